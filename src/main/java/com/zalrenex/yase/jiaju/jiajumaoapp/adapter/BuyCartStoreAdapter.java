/*
 * Builds the cart as one row per store, each holding a nested list of that store's goods. On every
 * bind it creates a BuyCartAdapter over the same goods list object, forwards that adapter's events
 * to its own OnUpdateListener, and passes down the showCheck flag. The nested adapters edit those
 * shared GoodBean objects, so setCheck, getSelectedData and the row bindings all see one selection
 * state.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CarGoodList;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */

public class BuyCartStoreAdapter extends BaseRefreshAdapter<CarGoodList, BuyCartStoreAdapter.ViewHolder> {

    OnUpdateListener addDesListener;

    public BuyCartStoreAdapter(Context context, List data) {
        super(context, data);
    }

    public void setData(List data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<CarGoodList> getData() {
        return data;
    }

    /**
     * Builds new CarGoodList entries that carry only storeId and the selected goods, leaving out
     * stores with nothing selected. For example, store A with goods 1, 2 and 3 (1 and 3 selected)
     * plus store B with none selected yields one entry: A with goods 1 and 3. The GoodBean objects
     * are the same instances.
     */
    public List<CarGoodList> getSelectedData(){
        List<CarGoodList> list = new ArrayList<>();
        for (CarGoodList b : getData()) {
            CarGoodList temp =new CarGoodList();
            temp.storeId = b.storeId;
            for (GoodBean bean : b.goods) {
                if(bean.isSelected()){
                    temp.goods.add(bean);
                }
            }
            if(temp.goods.size()>0){
                list.add(temp);
            }
        }
        return list;
    }

    /**
     * Sets every good in every store to the given value, then redraws so the rebuilt nested
     * adapters show the new checkbox states.
     */
    public void setCheck(boolean ischeck){
        for (int i = 0; i < data.size(); i++) {
            for (GoodBean goodBean : data.get(i).goods) {
                    goodBean.setSelect(ischeck);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BuyCartStoreAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_buy_cart_store, parent, false);
        return new BuyCartStoreAdapter.ViewHolder(view);
    }

    /**
     * Kept so that rows bound later also get the flag; showCheck redraws so existing rows pick it
     * up too.
     */
    boolean showCheck;

    public void showCheck(boolean b) {
        showCheck = b;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BuyCartStoreAdapter.ViewHolder holder, int position) {
        // A new nested adapter and layout manager are made on each bind, so a recycled row never
        // keeps the previous store's adapter. The goods list is passed by reference.
        holder.tvShopName.setText(data.get(position).storeName);
        BuyCartAdapter adapter = new BuyCartAdapter(context,data.get(position).goods);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        holder.recyclerView.setAdapter(adapter);
        // Each callback reads addDesListener when it fires, so a listener set after binding still
        // receives events.
        adapter.setAddDesListener(new BuyCartAdapter.OnUpdateListener() {
            @Override
            public void onUpdate(String scid, int count) {
                if (addDesListener!=null){
                    addDesListener.onUpdate(scid,count);
                }
            }

            @Override
            public void onItemClick(String gid) {
                if (addDesListener!=null){
                    addDesListener.onItemClick(gid);
                }
            }

            @Override
            public void onCheck(boolean check) {
                if (addDesListener!=null){
                    addDesListener.onCheck(check);
                }
            }
        });
        // Runs after setAdapter; it sets the nested adapter's flag and redraws it.
        adapter.showCheck(showCheck);

    }

    public void setAddDesListener(OnUpdateListener addDesListener) {
        this.addDesListener = addDesListener;
    }


    public interface OnUpdateListener {
        void onUpdate(String scid, int count);
        void onItemClick(String gid);
        void onCheck(boolean check);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvShopName;

        private RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            tvShopName = itemView.findViewById(R.id.item_buy_cart_tv_shopname);
            recyclerView = itemView.findViewById(R.id.recyclerview);
        }
    }

}
