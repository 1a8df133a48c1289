/*
 * Opens a URL inside the app by passing the context and URL to WebViewActivity.startAct.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.util;

import android.content.Context;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.WebViewActivity;

public class RouteUtil   {


    public static void toUrl( final Context context, final String url) {
        WebViewActivity.startAct(context,url);
    }



}
