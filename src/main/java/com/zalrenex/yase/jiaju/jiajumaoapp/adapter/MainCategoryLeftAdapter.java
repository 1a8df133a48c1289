/*
 * Draws the left category column and tracks which row is picked. The picked row is the index held
 * in selected. A bind paints that row with the highlight text colour and white background, and
 * every other row with the plain colours. A tap moves the index, repaints every row and then
 * reports the tapped bean. The listener is optional; without it a tap only moves the mark.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CategoryBean;

import java.util.List;

/**
 * Left column of top-level categories. The picked row is marked; the first row is picked at start
 * and again after setData, matching the fragment that opens data.get(0).
 */
public class MainCategoryLeftAdapter extends BaseRefreshAdapter<CategoryBean, MainCategoryLeftAdapter.ViewHolder> {
    OnItemClickListener listener;
    int selected = 0;

    public MainCategoryLeftAdapter(Context context, List<CategoryBean> data) {
        super(context, data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<CategoryBean> data) {
        this.data = data;
        // Without this reset the mark would stay at the old index. On a shorter list that index
        // may be past the end, and then no row would show as picked.
        selected = 0;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_main_category_left, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvName.setText(data.get(position).name);
        if (position == selected) {
            holder.tvName.setTextColor(Color.parseColor("#E4393C"));
            holder.itemView.setBackgroundColor(Color.WHITE);
        } else {
            holder.tvName.setTextColor(Color.parseColor("#333333"));
            holder.itemView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        }
        // The index is changed before the listener is called, so when the listener runs, selected
        // already holds the tapped row.
        holder.itemView.setOnClickListener((v) -> {
            selected = position;
            notifyDataSetChanged();
            if (listener != null)
                listener.onClick(data.get(position));
        });
    }

    public interface OnItemClickListener {
        void onClick(CategoryBean bean);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.item_main_category_left_name);
        }
    }
}
