/*
 * Submits a password change for ModifyPwdActivity. SetPayPwd reads the uid and the old and new
 * passwords from the activity, calls UserRequest.modifyPwd, and forwards the string reply to
 * activity.onSuccess unless onDestory has already cleared the reference. Failures and errors
 * surface as toasts.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ModifyPwdActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.UserRequest;

public class ModifyPwdPresenter extends BasePresenter {

    ModifyPwdActivity activity;
    @Override
    public void onDestory() {
        activity=null;
    }

    @Override
    public boolean isDestory() {
        return activity==null;
    }

    public ModifyPwdPresenter(ModifyPwdActivity activity){
        this.activity=activity;
    }

    /**
     * The old and new passwords are read at call time, so the activity must still be attached when
     * this runs.
     */
    public void SetPayPwd(){
        UserRequest.modifyPwd(activity.getUid(), activity.getOldPwd(), activity.getNewPwd(), new YRequestCallBack<String>() {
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
}
