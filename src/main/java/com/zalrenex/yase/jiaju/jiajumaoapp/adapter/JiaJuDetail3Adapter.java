/*
 * Lists third-level categories as tiles of name and image, each sized from a quarter of the screen
 * width. Tapping a tile opens the goods list for that category's id through
 * GoodListActivity.startAct.
 */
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
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.GoodListActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.GlideUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ImageUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.MyUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ScreenUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CategorySecondBean;

import java.util.List;

public class JiaJuDetail3Adapter extends BaseRefreshAdapter<CategorySecondBean.CategoryThirdBean, JiaJuDetail3Adapter.ViewHolder> {
    public JiaJuDetail3Adapter(Context context, List<CategorySecondBean.CategoryThirdBean> data) {
        super(context, data);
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

        // The image is sized to a quarter of the screen width minus 10dp before Glide loads into
        // it. On a 1080px screen at 3x density that is 270 - 30 = 240px.
        ImageUtil.setView(holder.img,ScreenUtil.getWidth(context) / 4 - MyUtil.dpToPx(context, 10));
        GlideUtil.show(context,data.get(position).imgUrl,holder.img);

        holder.itemView.setOnClickListener((v) -> {
            // The click reads the list at the bound position only when tapped, so it uses whatever
            // entry sits at that index at that moment.
            GoodListActivity.startAct(context,data.get(position).id);
        });
    }

    @Override
    public int getItemCount() {
        // The count comes unchanged from BaseRefreshAdapter, and the override adds nothing to it.
        return super.getItemCount();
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
