/*
 * Shows the goods of an order being confirmed, binding each GoodBean to one item_shop_good row
 * with title, spec, deposit, price, image and quantity. A row tap is reported to an
 * OrderAdapter.OnItemClickListener set through setClickListener, with the key "item" and no bean.
 * List storage comes from BaseAdapter.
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
import com.zalrenex.yase.jiaju.jiajumaoapp.util.GlideUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CarGoodList;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;

import java.util.List;

public class EnsureOrderGoodAdapter extends BaseAdapter<GoodBean, EnsureOrderGoodAdapter.ViewHolder> {

    OrderAdapter.OnItemClickListener onItemClickListener;

    public EnsureOrderGoodAdapter(Context context, List<GoodBean> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public EnsureOrderGoodAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_good, parent, false);
        return new EnsureOrderGoodAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EnsureOrderGoodAdapter.ViewHolder holder, int position) {
        GoodBean bean = data.get(position);
        holder.tvUserName.setText(bean.title);

        // The spec line is hidden when the name is null or empty, and made visible again otherwise
        // because rows are recycled.
        if(TextUtils.isEmpty(bean.selectSkuName)){
            holder.tvGuiGe.setVisibility(View.GONE);
        }else {
            holder.tvGuiGe.setText(bean.selectSkuName);
            holder.tvGuiGe.setVisibility(View.VISIBLE);
        }

        // Deposit and price show as "¥ " plus the raw string; for example, a price of 1299 shows
        // "¥ 1299". A count of 2 shows as "x 2".
        holder.tvDingJin.setText("¥ " + bean.deposit);
        holder.tvPrice.setText("¥ " + bean.price);

        GlideUtil.show(context, bean.getImg(), holder.imgUser);
        holder.tvCount.setText("x " + bean.count);

        // The listener may be unset. When it is set, it learns only that a row was tapped, since
        // neither the position nor the bean is passed.
        holder.itemView.setOnClickListener(v -> {
            if(onItemClickListener !=null){
                onItemClickListener.onItemClick("item", null);
            }
        });

    }

    public void setClickListener(OrderAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvUserName, tvCount;
        private TextView tvPrice;
        private TextView tvGuiGe;
        private TextView tvDingJin;
        private ImageView imgUser;

        public ViewHolder(View itemView) {
            super(itemView);
            imgUser = itemView.findViewById(R.id.item_img);
            tvUserName = itemView.findViewById(R.id.item_title);
            tvCount = itemView.findViewById(R.id.item_count);
            tvPrice = itemView.findViewById(R.id.item_shop_good_tv_price);
            tvGuiGe = itemView.findViewById(R.id.item_sku);
            tvDingJin = itemView.findViewById(R.id.price1);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String key, CarGoodList bean);
    }
}
