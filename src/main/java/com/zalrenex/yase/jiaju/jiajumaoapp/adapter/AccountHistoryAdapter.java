/*
 * Binds balance records into rows for a RecyclerView, with the list held by BaseRefreshAdapter.
 * setData swaps in the caller's list, addData grows the current one, and both redraw every row
 * with notifyDataSetChanged. onBindViewHolder reads one bean per row and builds the signed amount.
 * ViewHolder looks up its three text views once per inflated row.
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
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.MoneyRecordBean;

import java.util.List;

/**
 * Balance records: title, date and money, signed + when isIncrease is "1", otherwise -.
 */
public class AccountHistoryAdapter extends BaseRefreshAdapter<MoneyRecordBean, AccountHistoryAdapter.ViewHolder> {

    public AccountHistoryAdapter(Context context, List<MoneyRecordBean> data) {
        super(context, data);
    }

    /**
     * Keeps the given list object itself, so a later addData appends to that same object.
     */
    public void setData(List<MoneyRecordBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list in place, so that list must be mutable.
     */
    public void addData(List<MoneyRecordBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_account_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MoneyRecordBean bean = data.get(position);
        holder.tvTitle.setText(bean.title);
        holder.tvDate.setText(bean.date);
        // Only the exact string "1" gives a plus; any other value, null included, gives a minus,
        // so money 20 with isIncrease "0" shows "-20".
        holder.tvMoney.setText(("1".equals(bean.isIncrease) ? "+" : "-") + bean.money);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle, tvDate, tvMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.item_account_history_title);
            tvDate = itemView.findViewById(R.id.item_account_history_date);
            tvMoney = itemView.findViewById(R.id.item_account_history_money);
        }
    }
}
