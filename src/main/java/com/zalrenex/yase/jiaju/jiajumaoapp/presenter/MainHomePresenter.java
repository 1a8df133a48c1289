/*
 * Loads the home page data for MainHomeFragment. homeRequest calls HomeRequest.home with no
 * parameters and forwards the HomeResponse to fragment.onSuccess. Failures and errors become
 * toasts shown with the fragment's context. Each callback checks isDestory, so responses that
 * arrive after onDestory has cleared the fragment are ignored.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.MainHomeFragment;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.HomeResponse;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.HomeRequest;

/**
 * 首页
 */
public class MainHomePresenter extends BasePresenter {

    MainHomeFragment fragment;

    @Override
    public void onDestory() {
        fragment = null;
    }

    @Override
    public boolean isDestory() {
        return fragment == null;
    }

    public MainHomePresenter(MainHomeFragment fragment) {
        this.fragment = fragment;
    }

    //首页请求
    public void homeRequest() {
        // The request takes no user or page input, so every call sends the same request.
        HomeRequest.home(new YRequestCallBack<HomeResponse>() {
            @Override
            public void onSuccess(HomeResponse homeResponse) {
                if (!isDestory()) {
                    fragment.onSuccess(homeResponse);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isDestory()) ToastUtil.showToast(fragment.getContext(), msg);

            }

            @Override
            public void onError(String msg) {
                if (!isDestory()) ToastUtil.showToast(fragment.getContext(), msg);
            }
        });
    }

}
