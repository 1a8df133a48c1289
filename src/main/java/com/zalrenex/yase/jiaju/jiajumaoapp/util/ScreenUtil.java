/*
 * Reads the display width and height in pixels from the context's display metrics. The values are
 * fetched fresh on every call, so nothing is cached between calls.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {

    //屏幕宽度，单位px
    public static int getWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    //屏幕高度，单位px
    public static int getHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
