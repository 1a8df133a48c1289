package com.zalrenex.yase.jiaju.jiajumaoapp.widget;

import android.app.Activity;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.WebViewActivity;
import com.zalrenex.yase.jiaju.yasenet.yase.net.util.NetCommon;

/**
 * Span for the "隐私政策" link: a tap opens the privacy policy in WebViewActivity.
 */
public class MyClick2Text extends ClickableSpan {
    private Activity activity;

    public MyClick2Text(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        WebViewActivity.startAct(activity, NetCommon.BASE_URL_NO_API + "yszc.html");
    }
}
