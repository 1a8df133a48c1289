/*
 * Same frame as BaseActivity, but for FragmentActivity screens with activity_base_fragment and no
 * full-screen option. onCreate removes the title, adds the subclass layout to base_content, binds
 * with ButterKnife and then calls initView. onClick drops a repeat click on the same view within
 * 500 ms, finishes the screen on title_img_back and passes every other click to onClickEvent.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.UserManager;

public abstract class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener {

    TextView tvTitle;

    long time = 0;
    View titleNormal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView inside setContent.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContent();
        ButterKnife.bind(this);
        initView();
    }

    View view;

    protected void setContent() {
        setContentView(R.layout.activity_base_fragment);
        titleNormal = findViewById(R.id.title_normal);
        ViewGroup content = (ViewGroup) findViewById(R.id.base_content);
        content.addView(View.inflate(this,getLayout(),null));
        tvTitle = (TextView) findViewById(R.id.title_center_tv);
    }

    //设置默认标题，显示标题并设置标题的内容
    public void showNormalTitle(String title) {
        titleNormal.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
    }

    public void showRightImg(int id){
        // Expects title_img_right to be present in activity_base_fragment.
        ImageView img = (ImageView) findViewById(R.id.title_img_right);
        img.setImageResource(id);
    }


    //不显示标题
    public void showNoTitle(){
        titleNormal.setVisibility(View.GONE);
    }

    public abstract int getLayout();

    public abstract void initView();

    @Override
    public void onClick(View v) {
        // A second click on the same view less than 500 ms after the last handled click shows a
        // toast and is dropped.
        if (System.currentTimeMillis() - time < 500 && this.view == v) {
            showToast("不能连续等点击");
            return;
        }
        if (v.getId() == R.id.title_img_back) {
            finish();
            return;
        }
        // The only case is default, so every click other than back reaches onClickEvent.
        switch (v.getId()){
            default:onClickEvent(v);
        }

        view = v;
        time = System.currentTimeMillis();
    }

    public void onClickEvent(View v){

    }

    public void showToast(String content){
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }


    /**
     * Checks isLoginOnly rather than isLogin, unlike BaseActivity, and returns "" when that check
     * fails.
     */
    public String getUid() {
        if (isLoginOnly()) {
            return new UserManager(this).getId();
        }
        return "";
    }

    public boolean isLogin() {
        return new UserManager(this).isLogin();
    }

    public boolean isLoginOnly() {
        return new UserManager(this).isLoginOnly();
    }
}
