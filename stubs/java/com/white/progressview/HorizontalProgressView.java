/*
 * Stand-in for the horizontal progress bar widget com.white.progressview.HorizontalProgressView,
 * which no registry serves. Written from this app's caller (TuanGouAdapter): a percentage
 * 0..100 drawn as a coloured "reached" bar followed by a grey "normal" bar, bar thicknesses in px.
 */
package com.white.progressview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class HorizontalProgressView extends View {

    private static final int NORMAL_COLOR = 0xFFCCCCCC;
    private static final int DEFAULT_REACH_COLOR = 0xFFFF5722;
    private static final int DEFAULT_BAR_DP = 2;

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint reachPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private int normalBarSize;
    private int reachBarSize;

    public HorizontalProgressView(Context context) {
        this(context, null);
    }

    public HorizontalProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Layout XML attributes are never read; attrs only reach View. Bars therefore always start 2dp
     * thick, grey and in the theme accent, whatever the layout sets. The TakePhoto-style library
     * widget reads its own styled attributes for sizes and colours instead.
     */
    public HorizontalProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int defaultSize = (int) (DEFAULT_BAR_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        normalBarSize = defaultSize;
        reachBarSize = defaultSize;
        normalPaint.setColor(NORMAL_COLOR);
        reachPaint.setColor(themeAccent(context));
    }

    /**
     * Percentage reached; values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /**
     * Thickness in px of the part not yet reached.
     */
    public void setNormalBarSize(int normalBarSize) {
        this.normalBarSize = Math.max(0, normalBarSize);
        requestLayout();
        invalidate();
    }

    /**
     * Thickness in px of the reached part.
     */
    public void setReachBarSize(int reachBarSize) {
        this.reachBarSize = Math.max(0, reachBarSize);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int wanted = Math.max(normalBarSize, reachBarSize) + getPaddingTop() + getPaddingBottom();
        int height = resolveSize(Math.max(wanted, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        if (right <= left) {
            return;
        }
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float reachEnd = left + (right - left) * progress / 100f;
        if (reachEnd > left && reachBarSize > 0) {
            canvas.drawRect(left, centerY - reachBarSize / 2f, reachEnd, centerY + reachBarSize / 2f, reachPaint);
        }
        if (reachEnd < right && normalBarSize > 0) {
            canvas.drawRect(reachEnd, centerY - normalBarSize / 2f, right, centerY + normalBarSize / 2f, normalPaint);
        }
    }

    private static int themeAccent(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        try {
            int color = a.getColor(0, DEFAULT_REACH_COLOR);
            return color == Color.TRANSPARENT ? DEFAULT_REACH_COLOR : color;
        } finally {
            a.recycle();
        }
    }
}
