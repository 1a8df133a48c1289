/*
 * Base class for the plain activities. onCreate can make the window full screen, removes the
 * title, places the subclass layout inside activity_base under a shared title bar, binds views
 * with ButterKnife and only then calls initView. onClick drops a repeat click on the same view
 * within 500 ms, closes the screen on title_img_back, and passes every other click to
 * onClickEvent.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.UserManager;

public abstract class BaseActivity extends Activity implements View.OnClickListener {

    TextView tvTitle;
    TextView tvRight;

    long time = 0;
    View titleNormal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Must come before setContentView, which setContent calls.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The subclass layout has to be in the view tree before ButterKnife.bind, or the required
        // views would not be found.
        setContent();
        ButterKnife.bind(this);
        initView();
    }

    //是否全屏，默认 不是
    public boolean isFullScreen(){
        return false;
    }

    View view;

    //设置content的view，有title和简单类容
    protected void setContent() {
        setContentView(R.layout.activity_base);
        titleNormal = findViewById(R.id.title_normal);
        ViewGroup content = (ViewGroup) findViewById(R.id.base_content);
        tvRight = (TextView) findViewById(R.id.title_right_tv);
        Log.i("tag", "this:" + this);
        int layout = getLayout();
        // Inflated with no parent and then added to base_content.
        View v = View.inflate(this, layout, null);
        tvTitle = (TextView) findViewById(R.id.title_center_tv);
        content.addView(v);

    }

    //设置默认标题，显示标题并设置标题的内容
    public void showNormalTitle(String title) {
        titleNormal.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
    }

    //不显示标题
    public void showNoTitle(){
        titleNormal.setVisibility(View.GONE);
    }

    /**
     * Registers this activity as the listener, so clicks on the right text go through onClick to
     * onClickEvent.
     */
    public void showRightTitle(String title){
        tvRight.setText(title);
        tvRight.setOnClickListener(this);
    }

    public void showTitle(View view) {

    }

    public abstract int getLayout();

    public abstract void initView();

    @Override
    public void onClick(View v) {
        // For example, clicking the same view at 1000 ms and again at 1300 ms gives 300 < 500, so
        // the second click only shows a toast; a different view is not blocked. The back button
        // returns before time and view are updated.
        if (System.currentTimeMillis() - time < 500 && this.view == v) {
            showToast("不能连续等点击");
            return;
        }
        if (v.getId() == R.id.title_img_back) {
            finish();
            return;
        }
        onClickEvent(v);
        view = v;
        time = System.currentTimeMillis();
    }


    public void onClickEvent(View view) {

    }

    public void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }


    public boolean isLogin() {
        return new UserManager(this).isLogin();
    }

    /**
     * Returns an empty string, not null, when nobody is logged in.
     */
    public String getUid() {
        if (isLogin()) {
            return new UserManager(this).getId();
        }
        return "";
    }
}
