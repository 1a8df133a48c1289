/*
 * Shows orders grouped by store. Each row carries the store name, paid total and freight, a nested
 * list of the order's goods, and two action buttons. OrderViewUtil sets the state text and button
 * labels from the order's state. All taps go to one OnItemClickListener as a text key plus the
 * order bean: the row or any nested good sends "item", and a button sends its current label.
 * addData appends to the held list and setData replaces it.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.OrderViewUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CarGoodList;

import java.util.List;

public class OrderAdapter extends BaseRefreshAdapter<CarGoodList, OrderAdapter.ViewHolder> {

    public OrderAdapter(Context context, List<CarGoodList> data) {
        super(context, data);
    }

    /**
     * Appends into the list the adapter already holds, so that list must be mutable. The list
     * passed to the constructor or to setData is changed too.
     */
    public void addData(List<CarGoodList> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setData(List<CarGoodList> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        CarGoodList bean = data.get(position);
        holder.tvShopName.setText(bean.storeName);
        // The total and freight carry a yuan sign and a space; payMoney 120 shows as "¥ 120", and
        // freight 10 appears as "¥ 10" inside the bracketed freight note.
        holder.tvTotalPrice.setText("¥ " + bean.payMoney);
        holder.tvYunfei.setText("(含运费 ¥ " + bean.freight + ")");
        Log.i("tag", "状态" + bean.state + "storeName" + bean.storeName + "pay" + bean.payMoney);

        // A new goods adapter and layout manager are built on every bind, so a recycled row never
        // keeps the previous order's goods.
        EnsureOrderGoodAdapter adapter = new EnsureOrderGoodAdapter(context, data.get(position).goodsList);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        holder.recyclerView.setAdapter(adapter);
        // A tap on any good in the nested list reports the whole order with the key "item", the
        // same as a tap on the row.
        adapter.setClickListener((txt, goodBean) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick("item", bean);
            }
        });
        holder.itemView.setOnClickListener((v) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick("item", bean);
            }
        });

        holder.btnLeft.setOnClickListener((v) -> {
            if (onItemClickListener != null) {
                // The key is the button's label at tap time, which setViewTxt sets from the state,
                // so listeners must match on those label strings.
                onItemClickListener.onItemClick(holder.btnLeft.getText().toString(), bean);
            }
        });
        holder.btnRight.setOnClickListener((v) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.btnRight.getText().toString(), bean);
            }
        });
        // These listeners read the button labels only when tapped, so running setViewTxt after
        // attaching them does not change what they report.
        OrderViewUtil.setViewTxt(holder.tvState,holder.btnLeft,holder.btnRight, bean.state);
    }

    OnItemClickListener onItemClickListener;
    String title;

    public void setClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * txt names the action: "item" for the row or a good, otherwise the tapped button's label.
     */
    public interface OnItemClickListener {
        void onItemClick(String txt, CarGoodList bean);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView img;
        private TextView tvTitle;
        private TextView tvShopName;
        private TextView tvGuiGe;
        private TextView tvPrice;
        private TextView tvState;
        private View viewBottom;
        private TextView tvTotalPrice;
        private TextView tvYunfei;
        private Button btnLeft;
        private Button btnRight;
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.item_order_img);
            tvTitle = (TextView) itemView.findViewById(R.id.item_order_tv_title);
            tvGuiGe = (TextView) itemView.findViewById(R.id.item_order_tv_guige);
            tvPrice = (TextView) itemView.findViewById(R.id.item_order_tv_price);
            tvShopName = (TextView) itemView.findViewById(R.id.item_order_tv_shopname);
            viewBottom = itemView.findViewById(R.id.item_order_bottom);
            tvTotalPrice = (TextView) itemView.findViewById(R.id.item_order_totalprice);
            tvYunfei = (TextView) itemView.findViewById(R.id.item_order_yunfei);
            btnLeft = (Button) itemView.findViewById(R.id.item_order_btn_left);
            btnRight = (Button) itemView.findViewById(R.id.item_order_btn_right);
            tvState = (TextView) itemView.findViewById(R.id.item_order_tv_right);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview);
        }
    }
}
