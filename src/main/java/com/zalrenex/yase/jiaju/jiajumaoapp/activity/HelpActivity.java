/*
 * Opens the help center page in WebViewActivity; this activity's own setup in initView is empty.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.Context;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.yasenet.yase.net.util.NetCommon;

public class HelpActivity extends BaseActivity {


    public static void StartAct(Context context){
        // The page path is added straight after NetCommon.BASE_URL_NO_API, so that constant must
        // end with a path separator.
        String url = NetCommon.BASE_URL_NO_API + "website/help_center.aspx";
        WebViewActivity.startAct(context,url);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_help;
    }

    @Override
    public void initView() {

    }
}
