/*
 * Drives the password reset flow for ForgetPwdActivity. It first requests a verification code for
 * the entered phone. It then submits the phone, the code and the activity's MD5 password to reset
 * the password. The view is attached with setView rather than a constructor, so setView must run
 * before either request method. Success callbacks are delivered only while the view is attached,
 * and failures become toasts.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ForgetPwdActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.YResponseBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.UserRequest;

/**
 * 忘记密码
 */
public class ForgetPwdPresenter extends BasePresenter {

    /**
     * Null until setView is called, and null again after onDestory.
     */
    ForgetPwdActivity activity;


    public void setView(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDestory() {
        activity = null;
    }

    @Override
    public boolean isDestory() {
        return activity == null;
    }

    public void getForgetVerifyCode() {
        // Success only notifies the activity; nothing from the response bean is passed on.
        UserRequest.getVerifyCode(activity.getPhone(), "2", new YRequestCallBack<YResponseBean>() {
            @Override
            public void onSuccess(YResponseBean yResponseBean) {
                if (!isDestory()) {
                    activity.setGetCodeSuccess();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.showToast(activity, msg);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(activity, msg);
            }
        });

    }

    public void doFindPwd() {
        // The password comes from getMd5Pwd, so the activity supplies an already-hashed value. The
        // server's result string is forwarded to setFindPwdSuccess.
        UserRequest.findPwd(activity.getPhone(), activity.getCode(), activity.getMd5Pwd(), new YRequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (!isDestory()) {
                    activity.setFindPwdSuccess(result);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.showToast(activity, msg);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(activity, msg);
            }
        });
    }
}
