/*
 * Base class for the app's fragments. onCreateView runs a fixed sequence of subclass hooks:
 * beforeInitView, inflating the layout id from setContentLayout, ButterKnife binding, initView and
 * afterInitView. It then posts a 10 ms delayed message whose handler calls afterResizeView. Clicks
 * pass through a repeat-click guard before reaching onClickEvent. The rest wraps UserManager for
 * login state and user id lookups.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.zalrenex.yase.jiaju.jiajumaoapp.util.UserManager;

import org.jetbrains.annotations.Nullable;

/**
 * 所有fragment的基类  封装了常用方法
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        beforeInitView();
        int contextLayout = setContentLayout();
        view = inflater.inflate(contextLayout, container, false);

        // A clickable root consumes touches, so taps on empty areas do not fall through to views
        // beneath this fragment.
        view.setClickable(true);
        // Binding here, before initView, lets subclasses use their @Bind fields inside initView.
        ButterKnife.bind(this, view);


        initView();

        afterInitView();

        handler.sendEmptyMessageDelayed(0, 10);
        return view;
    }

    public boolean isLogin() {
        return new UserManager(getContext()).isLogin();
    }

    public boolean isLoginOnly() {
        return new UserManager(getContext()).isLoginOnly();
    }

    /**
     * 在加载布局前调用，用于初始化赋值
     */
    protected abstract void beforeInitView();


    /**
     * 控件初始化
     */
    protected abstract void initView();

    /**
     * 初始化完成，开启异步请求数据
     */
    protected abstract void afterInitView();


    /**
     * Root view set in onCreateView; it is null before that, so findViewById below must not be
     * called earlier.
     */
    public View view;

    //设置contextView， R.layout.xx
    protected abstract int setContentLayout();


    //点击回调方法
    public void onClickEvent(View v) {

    }

    //布局创建完成后延时回调
    public void afterResizeView() {

    }


    public void showNoData() {
    }

    View viewTime;
    long time = 0;


    //防止用户连续重复点击回调
    @Override
    public void onClick(View v) {
        // A second tap on the same view within 500 ms is dropped with a toast, while a tap on a
        // different view always passes. Example: tap A at 0 ms, and A again at 300 ms is blocked
        // without updating time, so A at 600 ms goes through.
        if (System.currentTimeMillis() - time < 500) {
            if (viewTime == v) {
                showToast("不能连续等点击");
                return;
            }
        }
        //执行点击事件
        onClickEvent(v);
        viewTime = v;
        time = System.currentTimeMillis();
    }

    /**
     * Handles the delayed message posted at the end of onCreateView by calling afterResizeView,
     * whatever the message's what value.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            afterResizeView();
        }
    };


    /**
     * The unchecked cast takes the caller's expected type, so a mismatched view type only fails
     * with ClassCastException where the result is assigned.
     */
    protected <T extends View> T findViewById(int i) {
        return (T) view.findViewById(i);
    }


    /**
     * Shows nothing once the fragment has no activity. Can be called from any thread because the
     * toast is posted to the UI thread.
     */
    public void showToast(final String message) {
        if (getActivity() != null) getActivity().runOnUiThread(() -> Toast.makeText(BaseFragment.this.getContext(), message, Toast.LENGTH_SHORT).show());
    }

    /**
     * Returns an empty string, not null, when not logged in; getUidOnly skips the login check and
     * always asks UserManager.
     */
    public String getUid() {
        if (isLogin()) {
            return new UserManager(getContext()).getId();
        } else {
            return "";
        }
    }

    public String getUidOnly() {
        return new UserManager(getContext()).getId();
    }


}
