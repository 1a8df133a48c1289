package com.zalrenex.yase.jiaju.jiajumaoapp.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base of the plain list adapters; it adds nothing to BaseRefreshAdapter.
 */
public abstract class BaseAdapter<K, VH extends RecyclerView.ViewHolder> extends BaseRefreshAdapter<K, VH> {

    public BaseAdapter(Context context, List<K> data) {
        super(context, data);
    }
}
