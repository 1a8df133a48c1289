/*
 * Opens the about page by building its address from the network base URL and sending it to the web
 * view screen; this activity itself shows only a titled layout.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.Context;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.yasenet.yase.net.util.NetCommon;

public class AboutUsActivity extends BaseActivity {

    public static void startAct(Context context) {
        // startAct does not launch this activity; it opens the web view with this URL.
        String url = (NetCommon.BASE_URL_NO_API + "website/about.aspx");
        WebViewActivity.startAct(context, url);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        showNormalTitle("关于我们");
    }
}
