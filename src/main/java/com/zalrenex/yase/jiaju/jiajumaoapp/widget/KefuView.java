/*
 * A floating text button that can be dragged within the bounds set by initEdge; it gets an orange
 * circle and a 客服 label when XML provides none. onTouchEvent records the raw touch point and the
 * view's position on down. On move, once the finger passes the touch slop, it shifts the view with
 * layout() and clamps it to the edges. On up it saves the new position into the margin layout
 * params, or fires performClick if the view never moved.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 客服悬浮按钮: dragged inside the edges given to initEdge; a tap without a drag performs click.
 * Its place is kept as leftMargin/topMargin of its LayoutParams (the parent is a RelativeLayout).
 */
@SuppressLint("AppCompatCustomView")
public class KefuView extends TextView {
    private int edgeLeft, edgeTop, edgeRight, edgeBottom;
    private float downX, downY;
    private int startLeft, startTop;
    private boolean moved;
    private int touchSlop;

    public KefuView(Context context) {
        super(context);
        init();
    }

    public KefuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KefuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Device-scaled distance in px that a touch must travel before it counts as a drag.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Text and background from XML are kept.
        if (TextUtils.isEmpty(getText())) {
            setText("客服");
            setGravity(Gravity.CENTER);
            setTextColor(Color.WHITE);
        }
        if (getBackground() == null) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(0xFFFF6A00);
            setBackground(drawable);
        }
    }

    /**
     * Drag bounds in the parent's coordinates: the view stays between left..right and top..bottom.
     */
    public void initEdge(int left, int top, int right, int bottom) {
        edgeLeft = left;
        edgeTop = top;
        edgeRight = right;
        edgeBottom = bottom;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startLeft = getLeft();
                startTop = getTop();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because the view moves under the finger, which
                // would shift view-local coordinates on every event.
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Small jitter inside the slop square is ignored. Once moved is set, every later
                // move repositions the view, even if the finger comes back inside the slop.
                if (!moved && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    break;
                }
                moved = true;
                // Clamps so the whole view fits; e.g. edges 0..1080, width 120, start 1000 and dx
                // 100 give min(1100, 960) = 960, then max(0, 960) = 960.
                int left = Math.max(edgeLeft, Math.min((int) (startLeft + dx), edgeRight - getWidth()));
                int top = Math.max(edgeTop, Math.min((int) (startTop + dy), edgeBottom - getHeight()));
                layout(left, top, left + getWidth(), top + getHeight());
                break;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    // Keeps the new place across the parent's next layout pass.
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
                    params.leftMargin = getLeft();
                    params.topMargin = getTop();
                    setLayoutParams(params);
                } else {
                    performClick();
                }
                break;
        }
        // Consuming every event keeps the following move and up events coming to this view.
        return true;
    }
}
