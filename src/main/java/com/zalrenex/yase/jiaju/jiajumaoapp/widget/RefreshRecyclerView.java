package com.zalrenex.yase.jiaju.jiajumaoapp.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.BaseRefreshAdapter;

/**
 * Vertical list that lays itself out (no caller sets a LayoutManager) and passes the load state
 * on to a BaseRefreshAdapter.
 */
public class RefreshRecyclerView extends RecyclerView {

    public RefreshRecyclerView(Context context) {
        super(context);
        init();
    }

    public RefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RefreshRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * One of BaseRefreshAdapter's LOADING(1) / LOADING_COMPLETE(2) / LOADING_END(3). Ignored for
     * other adapters or before setAdapter.
     */
    public void setLoadState(int loadState) {
        if (getAdapter() instanceof BaseRefreshAdapter) {
            ((BaseRefreshAdapter) getAdapter()).setLoadState(loadState);
        }
    }
}
