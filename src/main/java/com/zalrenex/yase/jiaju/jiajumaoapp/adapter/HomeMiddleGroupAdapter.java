/*
 * Shows horizontal cards with an image, a price and a struck-through old price, and reports taps
 * to onItemClickListener from the base adapter. Each bind resizes the image and the whole card:
 * both are a third of the screen width less 20dp wide, 95dp and 130dp tall. On a 1080px screen
 * where 1dp is 3px, that gives 300px wide, 285px for the image and 390px for the card. The last
 * position reports TYPE_FOOTER, but onCreateViewHolder ignores the type, so every row uses the
 * same card.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.GlideUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.MyUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ScreenUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.HomeGroupBean;

import java.util.List;

public class HomeMiddleGroupAdapter extends BaseRefreshAdapter<HomeGroupBean, HomeMiddleGroupAdapter.ViewHolder> {

    public HomeMiddleGroupAdapter(Context context, List<HomeGroupBean> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_middle_banner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Prices are shown as held, with a "¥" prefix; a null price shows as "¥null".
        holder.tvPrice.setText("¥" + data.get(position).price);
        holder.tvPriceOld.setText("¥" + data.get(position).oldPrice);
        // Adds strike-through to the view's paint flags, marking the old price.
        holder.tvPriceOld.setPaintFlags(holder.tvPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        GlideUtil.show(context, data.get(position).img, holder.img);

        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // Passes the item and the position fixed at bind time.
                onItemClickListener.onItemClick(data.get(position), position);
            }
        });

        // The cast requires the image's parent in item_home_middle_banner to be a LinearLayout,
        // otherwise binding throws ClassCastException.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) holder.img.getLayoutParams();
        params1.width = ScreenUtil.getWidth(context) / 3 - MyUtil.dpToPx(context, 20);
        params1.height = MyUtil.dpToPx(context, 95);
        holder.img.setLayoutParams(params1);

        // The params are non-null because the view was inflated with its parent, so the
        // RecyclerView has supplied layout params.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.width = ScreenUtil.getWidth(context) / 3 - MyUtil.dpToPx(context, 20);
        params.height = MyUtil.dpToPx(context, 130);
        holder.itemView.setLayoutParams(params);

    }

    @Override
    public int getItemCount() {
        // Counts only data items, so the footer position is the last real item.
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With three items, position 2 is the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private ImageView img;
        private TextView tvPrice, tvPriceOld;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.main_tuan_img1);
            tvPrice = (TextView) itemView.findViewById(R.id.main_tuan_price1);
            tvPriceOld = (TextView) itemView.findViewById(R.id.main_tuan_price1_old);
        }
    }
}
