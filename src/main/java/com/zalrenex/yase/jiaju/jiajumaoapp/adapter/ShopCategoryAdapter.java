/*
 * Lists second-level categories, each with a title row and a two-column grid of its third-level
 * categories below. Tapping the title reports the second-level id and name through onItemClick1.
 * Tapping a grid entry reports that third-level bean through onItemClick. Both go through the one
 * OnClickListener.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.RecycleViewDivider;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CategorySecondBean;

import java.util.List;

public class ShopCategoryAdapter extends BaseAdapter<CategorySecondBean, ShopCategoryAdapter.ViewHolder> {
    public ShopCategoryAdapter(Context context, List<CategorySecondBean> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_shop_category, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvUserName.setText(data.get(position).name);

        holder.viewLayout.setOnClickListener((v) -> {
            // The id and name are read from the bound position at tap time, and nothing is sent
            // while no listener is set.
            if (onClickListener != null)
                onClickListener.onItemClick1(data.get(position).id,data.get(position).name);
        });


        // A new grid adapter and layout manager are made on each bind, so a recycled row shows
        // only this category's sub entries.
        ShopCategoryThreeAdapter adapter = new ShopCategoryThreeAdapter(context, data.get(position).sub);
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // a recycled holder already has its divider
        if (holder.recyclerView.getItemDecorationCount() == 0) {
            holder.recyclerView.addItemDecoration(new RecycleViewDivider(
                    context, LinearLayoutManager.VERTICAL, 10, 10, Color.WHITE));
        }
        holder.recyclerView.setAdapter(adapter);
        // Inner grid taps are forwarded to this adapter's listener as read at tap time, so setting
        // it after binding still works.
        adapter.setOnClickListener(bean -> {
            if (onClickListener != null)
                onClickListener.onItemClick(bean);
        });
    }

    /**
     * Stays null until setOnClickListener is called; taps are ignored until then.
     */
    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Two callbacks let the host tell a title tap, which gives an id and name, from a third-level
     * entry tap, which gives the bean.
     */
    public interface OnClickListener {
        void onItemClick(CategorySecondBean.CategoryThirdBean data);
        void onItemClick1(String parentId,String name);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvUserName;
        private RecyclerView recyclerView;
        private View viewLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            tvUserName = (TextView) itemView.findViewById(R.id.tv_title);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview);
            viewLayout = itemView.findViewById(R.id.layout_base);
        }
    }
}
