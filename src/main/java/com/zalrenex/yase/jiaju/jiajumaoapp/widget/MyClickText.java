package com.zalrenex.yase.jiaju.jiajumaoapp.widget;

import android.app.Activity;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.WebViewActivity;
import com.zalrenex.yase.jiaju.yasenet.yase.net.util.NetCommon;

/**
 * Span for the "服务协议" link: a tap opens the service agreement in WebViewActivity.
 */
public class MyClickText extends ClickableSpan {
    private Activity activity;

    public MyClickText(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        WebViewActivity.startAct(activity, NetCommon.BASE_URL_NO_API + "Mobile/Service_Agreement.aspx");
    }
}
