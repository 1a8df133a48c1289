/*
 * Lets a RecyclerView show fixed header views above another adapter's rows. Positions below the
 * header count belong to headers. Every higher position maps to the inner adapter at that position
 * minus the count, for view types, holder creation and binding alike. An observer registered in
 * the constructor forwards the inner adapter's change events with the same offset, and
 * adjustSpanSize makes headers full width in a grid. Headers can only be added here, so an
 * existing header's position never shifts.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter and puts header views before its rows. Changes notified by the inner
 * adapter are forwarded, shifted by the header count.
 */
public class WrapRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // header view types start here, far from the inner adapter's own types
    private static final int TYPE_HEADER_BASE = 10000000;

    RecyclerView.Adapter adapter;
    List<View> headerViews = new ArrayList<>();

    public WrapRecyclerAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // The observer stays registered for the wrapper's lifetime and reads headerViews.size() at
        // each event, so headers added later shift forwarded positions too. With 2 headers, an
        // insert of 3 rows at inner position 0 is reported at positions 2 to 4.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition + headerViews.size(), toPosition + headerViews.size());
            }
        });
    }

    /**
     * A header without RecyclerView layout params gets match_parent x wrap_content grid params.
     */
    public void addHeaderView(View view) {
        if (!(view.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
            view.setLayoutParams(new GridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerViews.add(view);
        // The new header is the last one, so its position equals the old header count, and every
        // inner row below it moves down by one.
        notifyItemInserted(headerViews.size() - 1);
    }

    /**
     * With a GridLayoutManager, each header spans all columns and every other row one column.
     */
    public void adjustSpanSize(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The lookup reads the header count at layout time, so headers added after
                    // this call still span the full width.
                    return position < headerViews.size() ? layoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            // A header's type is the base plus its index, e.g. 10000002 for the third header, so
            // onCreateViewHolder can recover which view to wrap.
            return TYPE_HEADER_BASE + position;
        }
        return adapter.getItemViewType(position - headerViews.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A type in the header range maps back to its stored view; any other type goes to the
        // inner adapter unchanged.
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
            return new HeaderViewHolder(headerViews.get(viewType - TYPE_HEADER_BASE));
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < headerViews.size()) {
            // Header views come already built from the caller, so there is nothing to bind.
            return;
        }
        adapter.onBindViewHolder(holder, position - headerViews.size());
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + adapter.getItemCount();
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
