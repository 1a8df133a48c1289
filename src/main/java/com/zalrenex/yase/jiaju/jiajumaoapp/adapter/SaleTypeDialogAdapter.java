/*
 * Lists after-sale type choices for a RecyclerView and hands the tapped choice back to the caller.
 * onBindViewHolder fills the title and attaches a click handler that looks up the bean only when
 * the tap happens. setOnClickListener can therefore be called before or after binding, because the
 * field is read at tap time.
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
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.SalesTypeBean;

import java.util.List;

/**
 * After-sale type rows showing each title; a tap reports the row's bean. type is stored but not
 * used for display.
 */
public class SaleTypeDialogAdapter extends BaseRefreshAdapter<SalesTypeBean, SaleTypeDialogAdapter.ViewHolder> {
    String type;
    OnClickListener onClickListener;

    public SaleTypeDialogAdapter(Context context, List<SalesTypeBean> data, String type) {
        super(context, data);
        this.type = type;
    }

    public void setOnClickListener(SaleTypeDialogAdapter.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sale_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvTitle.setText(data.get(position).title);
        // With no listener set, a tap does nothing; with one, the bean at the row's bound position
        // is passed, so tapping the second row reports data.get(1).
        holder.itemView.setOnClickListener(v -> {
            if (onClickListener != null)
                onClickListener.onItemClick(data.get(position));
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;

        /**
         * The title view is found once per inflated row.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.item_sale_type_title);
        }
    }

    public interface OnClickListener {
        void onItemClick(SalesTypeBean bean);
    }
}
