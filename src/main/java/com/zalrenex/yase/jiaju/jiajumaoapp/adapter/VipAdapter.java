/*
 * Shows VIP plans as selectable cards in a RecyclerView and tracks which one the user tapped. A
 * tap clears isSelected on every VipConfigBean, marks the tapped one and stores its id and bean in
 * the adapter's fields. It then redraws all cards, so only that card gets the selected background.
 * getSelectId and getSelectBean report that choice and fall back to the first plan until a card is
 * tapped.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ImageUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.MyUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ScreenUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.VipConfigBean;

import java.util.List;

public class VipAdapter extends BaseAdapter<VipConfigBean, VipAdapter.ViewHolder>{

    String id;
    VipConfigBean bean;

    public VipAdapter(Context context, List<VipConfigBean> data) {
        super(context, data);
    }

    /**
     * Before any tap the first plan counts as chosen, so the list must hold at least one item when
     * this is called.
     */
    public String getSelectId() {
        if (id==null)
            return data.get(0).Id;
        return id;
    }

    public VipConfigBean getSelectBean() {
        if (bean == null)
            return data.get(0);
        return bean;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vip,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvTitle.setText(data.get(position).Name);
        holder.tvPrice.setText(data.get(position).Price);
        holder.root.setOnClickListener(v -> {
            // The loop variable shadows the bean field; the field is set only after every flag is
            // cleared.
            for (VipConfigBean bean : data)
                bean.isSelected = false;
            id = data.get(position).Id;
            bean = data.get(position);
            data.get(position).isSelected = true;
            notifyDataSetChanged();

        });
        // The background follows the isSelected flag in the data, not the id field, so a flag
        // already set in the beans shows even before a tap.
        if (data.get(position).isSelected){
            holder.root.setBackgroundResource(R.mipmap.ic_vip_bg_selected);
        }else {
            holder.root.setBackgroundResource(R.mipmap.ic_vip_bg);
        }
        //计算布局的宽度------屏幕宽度-10dp 每行均摊三个
        int width = (ScreenUtil.getWidth(context)-MyUtil.dpToPx(context,10))/3;
        // Multiplying by 5 before dividing by 12 keeps integer precision; on a 1080px screen where
        // 30dp is 90px, the height is 990*5/12 = 412.
        int height = (ScreenUtil.getWidth(context)-MyUtil.dpToPx(context,30))*5/12;
        ImageUtil.setView(holder.root,width,height);
        Log.i("adapter","adapter-->"+holder.itemView.getLayoutParams());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle,tvPrice;
        private LinearLayout root;
        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPrice = itemView.findViewById(R.id.tv_price);
            root = itemView.findViewById(R.id.layout1);
        }
    }
}
