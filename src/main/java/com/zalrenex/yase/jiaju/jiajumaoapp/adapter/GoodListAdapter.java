/*
 * Shows goods as cards with a title, a price, an old price and an image, and reports taps to
 * onItemClickListener from the base adapter. Each image is given a width of half the screen less
 * 20dp. The last position reports TYPE_FOOTER, but onCreateViewHolder ignores the type, so that
 * row gets the same card layout and real data.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ImageUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.MyUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ScreenUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;

import java.util.List;

public class GoodListAdapter extends BaseRefreshAdapter<GoodBean, GoodListAdapter.ViewHolder> {

    public GoodListAdapter(Context context, List<GoodBean> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Appends in place and redraws the whole list, so the current list must accept additions.
     */
    public void AddData(List<GoodBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference, and later AddData calls append to the caller's list.
     */
    public void setData(List<GoodBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvTitle.setText(data.get(position).title);
        holder.tvPrice.setText("¥" + data.get(position).price);
        // The old price is set when it is non-empty and cleared otherwise, so a recycled row drops
        // the previous item's.
        if (!TextUtils.isEmpty(data.get(position).getOldPrice()))
            holder.tvPriceOld.setText("¥" + data.get(position).getOldPrice());
        else
            holder.tvPriceOld.setText("");
        Glide.with(context).load(data.get(position).getImg()).into(holder.img);

        // On a 1080px screen where 1dp is 3px, the width is 540 − 60 = 480px.
        ImageUtil.setImg(holder.img, ScreenUtil.getWidth(context) / 2 - MyUtil.dpToPx(context, 20));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener!=null){
                // Passes the item and the position fixed at bind time.
                onItemClickListener.onItemClick(data.get(position),position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts only data items, so the footer position is the last real item.
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With five items, position 4 is the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView tvTitle, tvPrice, tvPriceOld;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.item_goods_img);
            tvTitle = (TextView) itemView.findViewById(R.id.item_goods_tv_title);
            tvPrice = (TextView) itemView.findViewById(R.id.item_goods_tv_price);
            tvPriceOld = (TextView) itemView.findViewById(R.id.item_goods_tv_price_old);
        }
    }
}
