/*
 * Converts dp to pixels using the screen density; for example, 10 dp at density 1.5 gives 10 × 1.5
 * + 0.5 = 15.5, which truncates to 15 px.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.util;

import android.content.Context;

public class MyUtil {

    //dp转px，四舍五入
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
