/*
 * Binds the goods of one shop's cart as rows showing title, chosen spec, deposit, price, image, a
 * select box and a quantity picker. Checkbox and quantity changes are written straight into the
 * GoodBean objects of the held list and then reported through OnUpdateListener.
 * BuyCartStoreAdapter hands each instance its store's goods list, so those edits land in the beans
 * that the store adapter later reads. Tapping a row opens the goods detail screen for that bean.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.GoodDetailActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.GlideUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.NumSelectView;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;

import java.util.List;

/**
 * 购物车
 */

public class BuyCartAdapter extends BaseRefreshAdapter<GoodBean, BuyCartAdapter.ViewHolder> {

    /**
     * Receives check and quantity events. It may stay null, and each callback checks it before
     * use.
     */
    OnUpdateListener addDesListener;

    /**
     * Takes a raw List, so callers can pass a store's goods list without a cast; items are still
     * read as GoodBean.
     */
    public BuyCartAdapter(Context context, List data) {
        super(context, data);
    }

    public void setData(List data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Returns the held list itself, so edits made during binding show through it.
     */
    public List getData() {
        return data;
    }

    @NonNull
    @Override
    public BuyCartAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_buy_cart, parent, false);
        return new BuyCartAdapter.ViewHolder(view);
    }

    boolean showCheck;
    public void showCheck(boolean b){
        showCheck=b;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BuyCartAdapter.ViewHolder holder, int position) {
        holder.tvTitle.setText(data.get(position).title);

        // A null or empty spec name hides the spec line. The VISIBLE branch is needed because a
        // recycled row may have been hidden.
        if(TextUtils.isEmpty(data.get(position).selectSkuName)){
            holder.tvGuiGe.setVisibility(View.GONE);
        }else {
            holder.tvGuiGe.setText(data.get(position).selectSkuName);
            holder.tvGuiGe.setVisibility(View.VISIBLE);
        }
        // The deposit goes in tvPrice and the bean's price goes in tvPriceAll. Both are shown
        // exactly as given, with no currency prefix.
        holder.tvPrice.setText(data.get(position).deposit);
        holder.tvPriceAll.setText(data.get(position).price);

        GlideUtil.show(context, data.get(position).getImg(), holder.img);

        // This listener is attached before setChecked below. Restoring the stored state therefore
        // also fires it whenever the recycled box held the other value; the bean is then set to
        // its own value and onCheck reports it.
        holder.cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.data.get(position).setSelect(isChecked);
            if(addDesListener!= null){
                addDesListener.onCheck(isChecked);
            }
        });


        // Logs the whole list, then opens the detail screen with 0 and this row's bean.
        holder.itemView.setOnClickListener(v -> {
            Log.i("tag","data"+ data);
            GoodDetailActivity.startAct(context,0, data.get(position));
        });

        holder.cb.setChecked(data.get(position).isSelected());
        // Shows the stored count. On each change the new value is written back to the bean before
        // scid and count go to the listener, so the list matches what onUpdate receives.
        holder.numSelectView.setValue(data.get(position).count);
        holder.numSelectView.setValueChangeListener(val -> {
            this.data.get(position).count = val;
            if (addDesListener!=null){
                addDesListener.onUpdate(this.data.get(position).scid,val);
            }

        });

    }

    public void setAddDesListener(OnUpdateListener addDesListener) {
        this.addDesListener = addDesListener;
    }


    public interface OnUpdateListener {
        void onUpdate(String scid, int count);
        void onItemClick(String gid);
        void onCheck(boolean check);
    }

    /**
     * Finds the row's views once, when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;

        private TextView tvGuiGe;

        private TextView tvPrice;
        private TextView tvPriceAll; //总价

        private NumSelectView numSelectView;

        private ImageView img;
        private CheckBox cb;

        private TextView tvShopName;
        private View bottomLine;

        public ViewHolder(View itemView) {
            super(itemView);

            img = itemView.findViewById(R.id.item_buy_cart_img);
            tvTitle = itemView.findViewById(R.id.item_buy_cart_tv_title);
            tvGuiGe = itemView.findViewById(R.id.item_buy_cart_tv_guige);
            tvPrice = itemView.findViewById(R.id.item_buy_cart_tv_price_dingjin);
            cb = itemView.findViewById(R.id.item_buy_cart_cb);
            tvShopName = itemView.findViewById(R.id.item_buy_cart_tv_shopname);
            bottomLine = itemView.findViewById(R.id.item_buy_cart_bottom);
            numSelectView = itemView.findViewById(R.id.item_buy_cart_numselect);
            tvPriceAll = itemView.findViewById(R.id.item_buy_cart_tv_price_all);
        }
    }

}
