/*
 * Opens a web page in an in-app WebView and copies the page's title into the screen title.
 * startAct puts the address under the "url" extra, and initView reads it back, configures the view
 * and then loads it. Because of that order, both clients are in place before the first request.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;

/**
 * Shows one web page inside the app. The title bar shows the page's own title.
 */
public class WebViewActivity extends BaseActivity {

    WebView webView;

    /**
     * The "url" key must match the one initView reads; with a different key, getStringExtra
     * returns null and null is what reaches loadUrl.
     */
    public static void startAct(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        showNormalTitle("");
        String url = getIntent().getStringExtra("url");
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面内的链接在本页打开，不跳转浏览器
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                showNormalTitle(title);
            }
        });
        webView.loadUrl(url);
    }
}
