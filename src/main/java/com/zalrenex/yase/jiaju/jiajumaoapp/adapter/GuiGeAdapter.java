/*
 * Shows sku chips and keeps one of them marked as chosen. The choice is stored as a list index in
 * selected, not as a bean, so it stays at the same index if the list is swapped. A tap stores the
 * index and redraws all chips so the old mark is cleared. It then passes the tapped bean to the
 * listener, if one is set.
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
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodSkuBean;

import java.util.List;

/**
 * Sku chips showing each sku's title. The chosen one is marked; the first starts chosen, as
 * SkuDialog preselects it.
 */
public class GuiGeAdapter extends BaseRefreshAdapter<GoodSkuBean, GuiGeAdapter.ViewHolder> {
    OnClickListener onClickListener;
    /**
     * Starts at 0 so the first chip is marked before any tap; an empty list simply draws no chip.
     */
    int selected = 0;

    public GuiGeAdapter(Context context, List<GoodSkuBean> data) {
        super(context, data);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gui_ge, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvTitle.setText(data.get(position).title);
        if (position == selected) {
            holder.tvTitle.setTextColor(Color.WHITE);
            holder.tvTitle.setBackgroundColor(Color.parseColor("#E4393C"));
        } else {
            holder.tvTitle.setTextColor(Color.parseColor("#333333"));
            holder.tvTitle.setBackgroundColor(Color.parseColor("#F5F5F5"));
        }
        // position is captured when the row is bound; notifyDataSetChanged rebinds every row, so
        // each listener gets its current index again.
        holder.itemView.setOnClickListener(v -> {
            selected = position;
            notifyDataSetChanged();
            if (onClickListener != null)
                onClickListener.onItemClick(data.get(position));
        });
    }

    public interface OnClickListener {
        void onItemClick(GoodSkuBean bean);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.item_gui_ge_title);
        }
    }
}
