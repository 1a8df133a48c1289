package com.zalrenex.yase.jiaju.jiajumaoapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.GlideUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ImageUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.MyUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ScreenUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CategorySecondBean;

import java.util.List;

/**
 * Third-level category tiles (name + image, same layout as JiaJuDetail3Adapter). A tap is reported
 * through the listener.
 */
public class ShopCategoryThreeAdapter extends BaseRefreshAdapter<CategorySecondBean.CategoryThirdBean, ShopCategoryThreeAdapter.ViewHolder> {
    OnClickListener onClickListener;

    public ShopCategoryThreeAdapter(Context context, List<CategorySecondBean.CategoryThirdBean> data) {
        super(context, data);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_jiaju_detail3, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvTitle.setText(data.get(position).name);
        ImageUtil.setView(holder.img, ScreenUtil.getWidth(context) / 4 - MyUtil.dpToPx(context, 10));
        GlideUtil.show(context, data.get(position).imgUrl, holder.img);

        holder.itemView.setOnClickListener((v) -> {
            if (onClickListener != null)
                onClickListener.onItemClick(data.get(position));
        });
    }

    public interface OnClickListener {
        void onItemClick(CategorySecondBean.CategoryThirdBean bean);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.item_jiaju_detail_type);
            img = (ImageView) itemView.findViewById(R.id.item_jiaju3_img);
        }
    }
}
