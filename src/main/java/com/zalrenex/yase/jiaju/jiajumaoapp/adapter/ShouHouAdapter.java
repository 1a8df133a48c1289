/*
 * Lists after-sales service orders. Each row shows the service number behind a fixed label, a
 * state, its description and a nested list of the goods in that order. Each bind builds a new
 * ShouHouGoodAdapter over the order's list and a new LinearLayoutManager for the row's
 * RecyclerView, so a recycled row drops the previous order's goods.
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
import com.zalrenex.yase.jiaju.jiajumaoapp.bean.ShouHouBean;

import java.util.List;

public class ShouHouAdapter extends BaseRefreshAdapter<ShouHouBean, ShouHouAdapter.ViewHolder> {

    public ShouHouAdapter(Context context, List<ShouHouBean> list) {
        super(context, list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_shouhou, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A fixed label is placed in front of serviceNum.
        holder.tvServiceNum.setText("服务单号:"+data.get(position).serviceNum);
        holder.tvState.setText(data.get(position).state);
        holder.tvStateDes.setText(data.get(position).stateDes);
        ShouHouGoodAdapter adapter = new ShouHouGoodAdapter(context, data.get(position).list);
        // LinearLayoutManager defaults to vertical, so the order's goods stack from top to bottom.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        holder.recyclerView.setAdapter(adapter);

    }

    @Override
    public int getItemCount() {
        // The count comes from BaseRefreshAdapter unchanged.
        return super.getItemCount();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvServiceNum;
        private TextView tvState;
        private TextView tvStateDes;
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            tvServiceNum = itemView.findViewById(R.id.item_shouhou_tv_servicenum);
            tvState = itemView.findViewById(R.id.item_shouhou_state);
            tvStateDes = itemView.findViewById(R.id.item_shouhou_state_des);
            recyclerView = itemView.findViewById(R.id.recyclerview);
        }
    }
}
