/*
 * Sets an ImageView to one of five star drawables by parsing a rating string through IntUtil.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.util;

import android.widget.ImageView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;

public class RatingBarUtil {


    static  int[] imgs = {R.mipmap.icon_star1 , R.mipmap.icon_star2 , R.mipmap.icon_star3 , R.mipmap.icon_star4
    , R.mipmap.icon_star5};


    public static void showStar(ImageView img , String num) {


        int pos = IntUtil.parseInt(num) - 1 ;
        // Ratings of zero or below clamp to index 0, so "0" shows the first star.
        pos = pos < 0 ? 0 : pos;
        img.setImageResource( imgs[ pos] );

    }
}
