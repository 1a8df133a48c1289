/*
 * Lists coupons in a RecyclerView in one of two row forms. A placeholder row, whose title is
 * exactly "不使用优惠券", shows only the no-use view. A normal coupon row shows the title, amount,
 * spending threshold and validity date. The type string given at construction picks the state look
 * for every normal row, and each coupon's geted flag decides whether its action text reports taps.
 * Both clickable paths hand the row's GoodCouponBean to the one OnClickListener set through
 * setOnClickListener; with no listener set, taps do nothing.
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
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodCouponBean;

import java.util.List;

public class YouHuiQuanAdapter extends BaseRefreshAdapter<GoodCouponBean, YouHuiQuanAdapter.ViewHolder> {
    String type;
    String shiyongTxt;

    /**
     * type is compared against "未使用", "已使用" and "已过期" on each bind; shiyongTxt is the action text
     * shown on unclaimed coupons.
     */
    public YouHuiQuanAdapter(Context context, List<GoodCouponBean> data,String type,String shiyongTxt) {
        super(context, data);
        this.type = type;
        this.shiyongTxt = shiyongTxt;
    }

    public void addData(List<GoodCouponBean> data){
        // Appends to the list already held, while setData replaces the reference; both redraw
        // every row.
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setData(List<GoodCouponBean> data){
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_youhuiquan_normal,parent,false);
        return new ViewHolder(view);
    }

    public void setOnClickListener(YouHuiQuanAdapter.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    OnClickListener onClickListener;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Matching is on the exact title text, so only the placeholder entry takes this branch,
        // and its whole row is the tap target.
        if (data.get(position).title.equals("不使用优惠券")){
            holder.viewYouhui.setVisibility(View.GONE);
            holder.tvNoData.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(v -> {
                if (onClickListener!=null)
                    onClickListener.onItemClick(data.get(position));
            });
        }else {
            // A recycled placeholder row loses its whole-row listener.
            holder.itemView.setOnClickListener(null);
            holder.viewYouhui.setVisibility(View.VISIBLE);
            holder.tvNoData.setVisibility(View.GONE);
            holder.tvTitle.setText(data.get(position).title);
            holder.tvPrice.setText("¥ "+data.get(position).minMoney);
            // maxMoney fills the threshold line, e.g. 100 gives "满 100可用", while minMoney is the
            // amount shown in tvPrice.
            holder.tvPriceBellow.setText("满 "+data.get(position).maxMoney+"可用");
            holder.tvTime.setText("有效期"+data.get(position).date);
            holder.tvShiYong.setText(shiyongTxt);
            // Unused coupons show the action text, while used and expired ones hide it and show
            // the matching stamp image. Any other type string leaves both views' visibility as the
            // recycled view had it.
            if (type.equals("未使用")){
                holder.imgState.setVisibility(View.GONE);
                holder.tvShiYong.setVisibility(View.VISIBLE);
            }else if (type.equals("已使用")){
                holder.imgState.setVisibility(View.VISIBLE);
                holder.tvShiYong.setVisibility(View.GONE);
                holder.imgState.setImageResource(R.mipmap.icon_youhuiquan_used);
            }else if (type.equals("已过期")){
                holder.imgState.setVisibility(View.VISIBLE);
                holder.tvShiYong.setVisibility(View.GONE);
                holder.imgState.setImageResource(R.mipmap.icon_youhuiquan_out);
            }

            // Claimed coupons show "已领取" and have their click listener cleared. Only unclaimed ones
            // report the tap.
            if (data.get(position).geted) {
                holder.tvShiYong.setText("已领取");
                holder.tvShiYong.setOnClickListener(null);
            }else {
                holder.tvShiYong.setText(shiyongTxt);
                holder.tvShiYong.setOnClickListener(v -> {
                    if (onClickListener!=null)
                        onClickListener.onItemClick(data.get(position));
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Delegates to BaseRefreshAdapter for the row count.
        return super.getItemCount();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPriceBellow,tvTitle,tvPrice,tvTime,tvShiYong;
        ImageView imgState;
        View viewYouhui;
        TextView tvNoData;
        public ViewHolder(View itemView) {
            super(itemView);
            tvPriceBellow = itemView.findViewById(R.id.item_youhuiquan_normal_price_bellow);
            tvTitle = itemView.findViewById(R.id.item_youhuiquan_normal_title);
            tvPrice = itemView.findViewById(R.id.item_youhuiquan_normal_price);
            tvTime = itemView.findViewById(R.id.item_youhuiquan_normal_time);
            tvShiYong = itemView.findViewById(R.id.item_youhuiquan_normal_shiyong);
            imgState = itemView.findViewById(R.id.item_youhuiquan_normal_state);
            viewYouhui = itemView.findViewById(R.id.layout_youhui);
            tvNoData = itemView.findViewById(R.id.item_no_use);
        }
    }

    /**
     * Receives the tapped coupon's bean, from the whole row for the placeholder and from tvShiYong
     * for an unclaimed coupon.
     */
    public interface OnClickListener{
        void onItemClick(GoodCouponBean bean);
    }
}
