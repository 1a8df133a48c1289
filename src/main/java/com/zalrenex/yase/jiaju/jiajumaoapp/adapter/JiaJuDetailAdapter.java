/*
 * Lists second-level categories, each row holding a nested grid. A row's bind sets the title and
 * gives the inner RecyclerView a new three-column GridLayoutManager and a new JiaJuDetail3Adapter
 * over that category's sub list.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CategorySecondBean;

import java.util.List;

/**
 * Each row is one second-level category: its name and a three-column grid of its sub categories.
 * A tile opens the goods list (JiaJuDetail3Adapter).
 */
public class JiaJuDetailAdapter extends BaseRefreshAdapter<CategorySecondBean, JiaJuDetailAdapter.ViewHolder> {
    public JiaJuDetailAdapter(Context context, List<CategorySecondBean> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_shop_category, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvTitle.setText(data.get(position).name);
        // A fresh layout manager and adapter are made on every bind, so a recycled row never keeps
        // the grid of the category it showed before; each bind pays for a new inner adapter.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        holder.recyclerView.setAdapter(new JiaJuDetail3Adapter(context, data.get(position).sub));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private RecyclerView recyclerView;

        /**
         * The title and the inner list are looked up once per inflated row, so binds only set
         * data.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview);
        }
    }
}
