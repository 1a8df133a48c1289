/*
 * Fetches the current user's information for MainMineFragment. request sends fragment.getUid() to
 * MineInfoRequest.MainInfo and passes the UserInfoBean to fragment.onSuccess. Failure and error
 * messages are toasted with the fragment's context. All three callbacks check isDestory first, so
 * nothing reaches the fragment after onDestory has set the reference to null.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.MainMineFragment;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.UserInfoBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.MineInfoRequest;

/**
 * 我的
 */
public class MainMinePresenter extends BasePresenter {

    MainMineFragment fragment;

    @Override
    public void onDestory() {
        fragment = null;
    }

    @Override
    public boolean isDestory() {
        return fragment == null;
    }

    public MainMinePresenter(MainMineFragment fragment) {
        this.fragment = fragment;
    }

    //获取用户信息
    public void request() {
        // The uid is read when the request starts, so a different user needs a fresh call.
        MineInfoRequest.MainInfo(fragment.getUid(), new YRequestCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean homeResponse) {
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
