/*
 * Base for the app's list adapters: it holds the item list and Context that subclasses bind from,
 * and counts one row per list element. The last position is marked with the footer view type. A
 * load state can be set from outside using three public constants, and each change redraws the
 * whole list.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRefreshAdapter<K, T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    protected List<K> data;
    protected Context context;

    protected OnItemClickListener onItemClickListener;
    protected final int TYPE_ITEM = 1;
    protected final int TYPE_FOOTER = 2;  //脚布局
    /**
     * Starts at 2, the same value as LOADING_COMPLETE.
     */
    protected int loadState = 2;//默认为隐藏脚布局
    public final int LOADING = 1;// 正在加载
    public final int LOADING_COMPLETE = 2;// 加载完成
    public final int LOADING_END = 3;// 加载到底

    public BaseRefreshAdapter(Context context, List<K> data) {
        this.data = data;
        this.context = context;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewtype) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The final element is reported as the footer type. With 5 items, position 4 returns
        // TYPE_FOOTER and positions 0 to 3 return TYPE_ITEM.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public interface OnItemClickListener<K> {
        void onItemClick(K bean, int position);
    }

}
