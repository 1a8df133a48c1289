package com.zalrenex.yase.jiaju.jiajumaoapp.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtil {

    /**
     * Loads a url or a local file path into the view. The context may be an Activity.
     */
    public static void show(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
