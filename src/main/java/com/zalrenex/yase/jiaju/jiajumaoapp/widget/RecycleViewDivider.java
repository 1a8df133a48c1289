package com.zalrenex.yase.jiaju.jiajumaoapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between items, painted in one colour (-1 is Color.WHITE). Sizes are pixels.
 * The gap side follows the RecyclerView's LayoutManager, not the orientation argument (callers pass
 * VERTICAL for horizontal strips too): a vertical list gets a gap below each item, a horizontal list
 * one to the right, and a grid spreads the horizontal gap between its columns plus a gap below each row.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private int horizontalSize; // gap beside items (horizontal lists, grid columns)
    private int verticalSize;   // gap below items (vertical lists, grid rows)
    private Paint paint;
    private Rect bounds = new Rect();

    public RecycleViewDivider(Context context, int orientation, int size, int color) {
        this(context, orientation, size, size, color);
    }

    /**
     * @param horizontalSize 左右间距
     * @param verticalSize   上下间距
     */
    public RecycleViewDivider(Context context, int orientation, int horizontalSize, int verticalSize, int color) {
        this.horizontalSize = horizontalSize;
        this.verticalSize = verticalSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // Column k of n gets left = k*h/n and right = h-(k+1)*h/n, so every column has the same width.
            int spanCount = ((GridLayoutManager) manager).getSpanCount();
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int start = lp.getSpanIndex();
            int end = start + lp.getSpanSize();
            outRect.set(horizontalSize * start / spanCount, 0,
                    horizontalSize - horizontalSize * end / spanCount, verticalSize);
        } else if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, horizontalSize, 0);
        } else {
            outRect.set(0, 0, 0, verticalSize);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Paints the four strips between each child and its decorated bounds.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            c.drawRect(bounds.left, bounds.top, left, bounds.bottom, paint);
            c.drawRect(right, bounds.top, bounds.right, bounds.bottom, paint);
            c.drawRect(left, bounds.top, right, top, paint);
            c.drawRect(left, bottom, right, bounds.bottom, paint);
        }
    }
}
