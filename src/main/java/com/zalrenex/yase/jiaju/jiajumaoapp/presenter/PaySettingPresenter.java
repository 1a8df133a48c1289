/*
 * Sets a payment password for PaySettingActivity in two steps. getCode requests a verification
 * code for the activity's phone number. SetPayPwd then submits the uid, the code the user entered
 * and the new password. Both methods read their inputs from the activity when called and report
 * success only while onDestory has not cleared the reference. Failures and errors show the server
 * message as a toast.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.PaySettingActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.YResponseBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.MineInfoRequest;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.UserRequest;

public class PaySettingPresenter extends BasePresenter {

    PaySettingActivity activity;
    @Override
    public void onDestory() {
        activity=null;
    }

    @Override
    public boolean isDestory() {
        return activity==null;
    }

    public PaySettingPresenter(PaySettingActivity activity){
        this.activity=activity;
    }

    /**
     * The code is read from the activity's input, so a getCode round trip must have succeeded and
     * the code must be entered before this is called.
     */
    public void SetPayPwd(){
        MineInfoRequest.SetPayPwd(activity.getUid(), activity.getCode(), activity.getPwd(), new YRequestCallBack<String>() {
            @Override
            public void onSuccess(String homeResponse) {
                if (!isDestory()){
                    activity.onSuccess(homeResponse);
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

    /**
     * The fixed string "3" is passed as-is to getVerifyCode. The response body is ignored, and
     * only the fact of success reaches setGetCodeSuccess.
     */
    public void getCode() {
        UserRequest.getVerifyCode(activity.getPhone(), "3", new YRequestCallBack<YResponseBean>() {
            @Override
            public void onSuccess(YResponseBean yResponseBean) {
                if (!isDestory()){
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
}
