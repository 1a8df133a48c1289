/*
 * Binds after-sale state entries into RecyclerView rows, one inflated item layout per row.
 * onCreateViewHolder inflates the row and ViewHolder caches its three text views. onBindViewHolder
 * then copies the title, content and time of the bean at that position.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.bean.AfterSaleStateBean;

import java.util.List;

/**
 * After-sale state entries: title, content and time.
 */
public class AfterSaleProcessAdapter extends BaseRefreshAdapter<AfterSaleStateBean, AfterSaleProcessAdapter.ViewHolder> {

    public AfterSaleProcessAdapter(Context context, List<AfterSaleStateBean> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_after_sale_process, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // All three texts are set on every bind, which overwrites whatever a recycled row still
        // shows from its previous bean.
        holder.tvTitle.setText(data.get(position).title);
        holder.tvContent.setText(data.get(position).content);
        holder.tvTime.setText(data.get(position).time);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle, tvContent, tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.item_after_sale_process_title);
            tvContent = itemView.findViewById(R.id.item_after_sale_process_content);
            tvTime = itemView.findViewById(R.id.item_after_sale_process_time);
        }
    }
}
