/*
 * Shows refund and after-sale records in a list: each SalesServiceBean is bound into one inflated
 * item_sale_after row, and tapping a row opens the order detail screen for that record's oid. Data
 * comes in through the constructor, setData or addData, and each of these redraws the whole list.
 * List size and the per-position view type come from BaseRefreshAdapter.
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

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.OrderDetailActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.GlideUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ImageUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ScreenUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CarGoodList;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.SalesServiceBean;

import java.util.List;

public class AfterSaleListAdapter extends BaseRefreshAdapter<SalesServiceBean, AfterSaleListAdapter.ViewHolder> {

    AfterSaleListAdapter.OnItemClickListener onItemClickListener;
    String title;

    public AfterSaleListAdapter(Context context, List<SalesServiceBean> data) {
        super(context, data);
    }

    /**
     * Appends to the list instance the adapter already holds, which after the constructor or
     * setData is the caller's own list. It then rebinds every row, not just the new range.
     */
    public void addData(List<SalesServiceBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Swaps in the caller's list by reference, so later changes the caller makes to it show after
     * the next notify.
     */
    public void setData(List<SalesServiceBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AfterSaleListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sale_after, parent, false);
        return new AfterSaleListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AfterSaleListAdapter.ViewHolder holder, int position) {
        // The bean is read once per bind. In the switch below only "1" and "2" set a title, so any
        // other type leaves whatever text the recycled row held. A null type throws
        // NullPointerException, because a String switch calls hashCode on it.
        SalesServiceBean bean = data.get(position);
        //1：退款  2：售后
        switch (bean.type) {
            case "1":
                holder.tvTitle.setText("退款");
                break;
            case "2":
                holder.tvTitle.setText("售后");
                break;
        }

        holder.tvState.setText(bean.state);

        // With a photo, the image is loaded and ImageUtil.setView gets one third of the screen
        // width (a 1080-pixel screen passes 360). Without a photo the view is GONE so the row
        // collapses. VISIBLE has to be set again because a recycled row may have been hidden.
        if (!TextUtils.isEmpty(bean.photo)) {
            GlideUtil.show(context, bean.photo, holder.img);
            ImageUtil.setView(holder.img, ScreenUtil.getWidth(context) / 3);
            holder.img.setVisibility(View.VISIBLE);
        } else {
            holder.img.setVisibility(View.GONE);
        }

        holder.tvNum.setText(bean.returnno);
        holder.tvCreateTime.setText(bean.date);
        holder.tvRemark.setText(bean.remark);

        // A null or empty reason shows the placeholder "无" instead of a blank field.
        if(TextUtils.isEmpty(bean.salesType)){
            holder.tvReason.setText("无");
        }else {
            holder.tvReason.setText(bean.salesType);
        }

        // Each bind sets a fresh listener that captures this row's bean, replacing the one a
        // recycled holder carried.
        holder.itemView.setOnClickListener(v -> {
            OrderDetailActivity.startAct(context,bean.oid);
        });

    }

    public void setClickListener(AfterSaleListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Looks up the row's seven views once, when the row is inflated, so binding only has to set
     * content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvState;
        private TextView tvNum;
        private TextView tvCreateTime;
        private TextView tvReason;
        private TextView tvRemark;
        private ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.item_aftersale_title);
            tvState = itemView.findViewById(R.id.item_aftersale_state);
            tvNum = itemView.findViewById(R.id.item_aftersale_num);
            tvCreateTime = itemView.findViewById(R.id.item_aftersale_createtime);
            tvReason = itemView.findViewById(R.id.item_aftersale_reason);
            tvRemark = itemView.findViewById(R.id.item_aftersale_remark);
            img = itemView.findViewById(R.id.item_sale_after_img);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String key, CarGoodList bean);
    }
}
