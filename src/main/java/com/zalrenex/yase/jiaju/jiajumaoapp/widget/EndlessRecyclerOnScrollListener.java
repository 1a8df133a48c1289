package com.zalrenex.yase.jiaju.jiajumaoapp.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore when a scroll stops with the last item visible. Works with LinearLayoutManager
 * and GridLayoutManager (a subclass of it).
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && manager instanceof LinearLayoutManager) {
            int lastPosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
            if (lastPosition >= 0 && lastPosition == manager.getItemCount() - 1) {
                onLoadMore();
            }
        }
    }

    /**
     * 加载更多
     */
    public abstract void onLoadMore();
}
