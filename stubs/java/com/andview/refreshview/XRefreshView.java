/*
 * Stand-in for the XRefreshView pull-to-refresh container (com.andview.refreshview.XRefreshView),
 * which no registry serves. Written from this app's callers only: a FrameLayout inflated from XML
 * whose one content child is the list (a RecyclerView). It draws no header or footer; the content
 * itself is moved while it is pulled and while a refresh or a load-more is running.
 */
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class XRefreshView extends FrameLayout {

    /**
     * What the container reports. isPullDown is true for a refresh started by pulling down;
     * isSilence is false for a load-more the user asked for (pull-up or scrolling to the end).
     */
    public interface XRefreshViewListener {
        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);
    }

    /**
     * Empty listener, so callers override only what they need.
     */
    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;
    // The content follows the finger at half speed.
    private static final float DRAG_RATE = 0.5f;
    private static final int TRIGGER_DP = 60;
    private static final int SETTLE_MS = 200;

    private final int touchSlop;
    private final int triggerDistance;

    private XRefreshViewListener listener;
    private int pinnedTime;
    private boolean moveForHorizontal;
    private boolean pullLoadEnable;
    private boolean autoLoadMore = true;
    private boolean releaseToLoadMore;
    private boolean recyclerViewPullUp = true;
    private boolean pullUpWhenLoadCompleted = true;

    private boolean refreshing;
    private boolean loading;
    private boolean loadComplete;

    private int dragState = DRAG_NONE;
    private boolean horizontalGesture;
    private float downX;
    private float downY;
    private float dragStartY;
    private float dragStartOffset;

    private final Runnable settleRunnable = new Runnable() {
        @Override
        public void run() {
            // A drag that is under way settles the content itself when it ends.
            if (dragState == DRAG_NONE) {
                settle();
            }
        }
    };

    private final RecyclerView.OnScrollListener autoLoadListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && autoLoadMore && isAtLastItem(recyclerView)) {
                beginLoadMore();
            }
        }
    };

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (TRIGGER_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getContent();
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(autoLoadListener);
        }
    }

    /**
     * How long (ms) the content stays pulled down after stopRefresh before it springs back.
     */
    public void setPinnedTime(int pinnedTime) {
        this.pinnedTime = Math.max(0, pinnedTime);
    }

    /**
     * When true, a gesture that starts sideways is left to the child until the finger is lifted,
     * so it can never turn into a pull.
     */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        this.moveForHorizontal = moveForHorizontal;
    }

    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnable = enable;
    }

    /**
     * When true, scrolling the list to its last item loads more without any pull.
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /**
     * When true, a pull-up loads more only when it is released past the trigger distance;
     * when false, it loads as soon as the pull reaches that distance.
     */
    public void enableReleaseToLoadMore(boolean enable) {
        this.releaseToLoadMore = enable;
    }

    /**
     * Whether the list can be pulled up past its end at all.
     */
    public void enableRecyclerViewPullUp(boolean enable) {
        this.recyclerViewPullUp = enable;
    }

    /**
     * Whether the list can still be pulled up (without loading) after setLoadComplete(true).
     */
    public void enablePullUpWhenLoadCompleted(boolean enable) {
        this.pullUpWhenLoadCompleted = enable;
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    /**
     * Ends a refresh. The content springs back after the pinned time.
     */
    public void stopRefresh() {
        boolean wasRefreshing = refreshing;
        refreshing = false;
        if (wasRefreshing) {
            removeCallbacks(settleRunnable);
            postDelayed(settleRunnable, pinnedTime);
        }
    }

    public void stopLoadMore() {
        loading = false;
        settle();
    }

    /**
     * The flag only concerns the footer of the original widget. This stand-in draws no footer,
     * so both forms end the load-more the same way.
     */
    public void stopLoadMore(boolean hideFooter) {
        stopLoadMore();
    }

    /**
     * true: there is nothing more to load; load-more is not reported again until this is set back
     * to false or a new pull-down refresh starts. false: load-more is possible again.
     */
    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
        if (complete) {
            loading = false;
            settle();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null || !isEnabled()) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragState = DRAG_NONE;
                horizontalGesture = false;
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragState == DRAG_NONE) {
                    if (horizontalGesture || !startDrag(ev, content)) {
                        break;
                    }
                }
                moveContent(ev, content);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragState != DRAG_NONE) {
                    release(content);
                    dragState = DRAG_NONE;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Decides whether this move begins a pull. The child gets the touch cancelled when it does.
     */
    private boolean startDrag(MotionEvent ev, View content) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            horizontalGesture = moveForHorizontal;
            return false;
        }
        if (dy > touchSlop && canPullDown(content)) {
            dragState = DRAG_DOWN;
        } else if (dy < -touchSlop && canPullUp(content)) {
            dragState = DRAG_UP;
        } else {
            if (Math.abs(dy) > touchSlop) {
                // The list scrolls itself; a pull starts from where it reaches its edge.
                downY = ev.getY();
            }
            return false;
        }
        dragStartY = ev.getY();
        content.animate().cancel();
        removeCallbacks(settleRunnable);
        dragStartOffset = content.getTranslationY();
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        return true;
    }

    private void moveContent(MotionEvent ev, View content) {
        float offset = dragStartOffset + (ev.getY() - dragStartY) * DRAG_RATE;
        if (dragState == DRAG_DOWN) {
            offset = Math.max(0, offset);
        } else {
            offset = Math.min(0, offset);
        }
        content.setTranslationY(offset);
        if (dragState == DRAG_UP && !releaseToLoadMore && -offset >= triggerDistance) {
            beginLoadMore();
        }
    }

    private void release(View content) {
        float offset = content.getTranslationY();
        if (dragState == DRAG_DOWN && offset >= triggerDistance) {
            beginRefresh();
        } else if (dragState == DRAG_UP && releaseToLoadMore && -offset >= triggerDistance) {
            beginLoadMore();
        }
        settle();
    }

    private boolean canPullDown(View content) {
        return !refreshing && !loading && !content.canScrollVertically(-1);
    }

    private boolean canPullUp(View content) {
        return pullLoadEnable && recyclerViewPullUp && !refreshing && !loading
                && (!loadComplete || pullUpWhenLoadCompleted)
                && !content.canScrollVertically(1);
    }

    private void beginRefresh() {
        if (refreshing || loading) {
            return;
        }
        refreshing = true;
        // A refresh reloads the list from its start, so later pages may exist again.
        loadComplete = false;
        if (listener != null) {
            listener.onRefresh(true);
        }
    }

    private void beginLoadMore() {
        if (!pullLoadEnable || refreshing || loading || loadComplete) {
            return;
        }
        loading = true;
        if (listener != null) {
            listener.onLoadMore(false);
        }
    }

    /**
     * Moves the content to where the current state holds it: pulled down while refreshing,
     * pulled up while loading more, otherwise back in place.
     */
    private void settle() {
        View content = getContent();
        if (content == null) {
            return;
        }
        float target = refreshing ? triggerDistance : (loading ? -triggerDistance : 0);
        if (content.getTranslationY() != target) {
            content.animate().translationY(target).setDuration(SETTLE_MS).start();
        }
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private static boolean isAtLastItem(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null || layoutManager.getItemCount() == 0) {
            return false;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition()
                    >= layoutManager.getItemCount() - 1;
        }
        return !recyclerView.canScrollVertically(1);
    }
}
