/*
 * Shows followed shops, each with name, fan count, avatar, an enter-shop button and a selection
 * checkbox whose state lives in its ShopBean. showCheck toggles checkbox visibility with a full
 * rebind. getData exposes the live list so callers can collect the selected shops. The enter
 * button opens ShopDetailActivity with the shop id. addData appends to the held list and setData
 * replaces it.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ShopDetailActivity;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.ShopBean;

import java.util.List;

public class ShouCangShopAdapter extends BaseRefreshAdapter<ShopBean, ShouCangShopAdapter.ViewHolder> {
    public ShouCangShopAdapter(Context context, List<ShopBean> data) {
        super(context, data);
    }


    public void addData(List<ShopBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setData(List<ShopBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Returns the held list itself, carrying each shop's current selection flag.
     */
    public List<ShopBean> getData() {
        return data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shoucang_shop, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvTitle.setText(data.get(position).name);
        // fansCount is turned into a String so setText shows it as text.
        holder.tvFollow.setText(data.get(position).fansCount+"");
        Glide.with(context).load(data.get(position).avatar).into(holder.img);
        holder.btnEnterShop.setOnClickListener(v -> {
            // The id is read at tap time through the position captured at bind.
            ShopDetailActivity.startAct(context, data.get(position).id);
        });
        // drop the listener of a recycled holder so setChecked does not trigger it
        holder.cb.setOnCheckedChangeListener(null);
        holder.cb.setChecked(data.get(position).isSelected());
        // Only visibility follows the mode; the checked state is restored from the bean in either
        // mode.
        holder.cb.setVisibility(isShowCheck?View.VISIBLE:View.GONE);
        // This listener is attached only after setChecked, so the bind itself never writes into
        // any bean. Later user taps store the new state on this row's ShopBean.
        holder.cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            data.get(position).setSelect(isChecked);
        });
    }

    boolean isShowCheck = false;

    /**
     * Rebinds all rows so every checkbox picks up the new visibility.
     */
    public void showCheck(boolean isShowCheck) {
        this.isShowCheck = isShowCheck;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return super.getItemCount();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView tvTitle;
        private TextView tvFollow;
        private CheckBox cb;
        private Button btnEnterShop;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_shoucang_shop_img);
            tvTitle = itemView.findViewById(R.id.item_shoucang_shop_title);
            tvFollow = itemView.findViewById(R.id.item_shoucang_shop_price);
            cb = itemView.findViewById(R.id.item_shoucang_shop_cb);
            btnEnterShop = itemView.findViewById(R.id.item_shoucang_shop_btn);
        }
    }
}
