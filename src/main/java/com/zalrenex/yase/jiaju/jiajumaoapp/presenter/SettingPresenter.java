/*
 * Backs the settings screen with two server calls keyed on the activity's user id: a check of
 * whether a pay password is set, and deletion of the user account. Each result reaches
 * SettingsActivity only while the presenter still holds the activity; onDestory clears that
 * reference, and failures surface as toasts.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.SettingsActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.SetPayPwdBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.MineInfoRequest;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.UserRequest;

public class SettingPresenter extends BasePresenter {
    SettingsActivity activity;

    @Override
    public void onDestory() {
        activity = null;
    }

    @Override
    public boolean isDestory() {
        return activity == null;
    }

    public SettingPresenter(SettingsActivity activity) {
        this.activity = activity;
    }

    public void request() {
        // This is the same pay-password query that PayVipPreseneter uses, but here the bean is
        // delivered to the generic onSuccess.
        MineInfoRequest.IsSetPayPwd(activity.getUid(), new YRequestCallBack<SetPayPwdBean>() {
            @Override
            public void onSuccess(SetPayPwdBean homeResponse) {
                if (!isDestory()) activity.onSuccess(homeResponse);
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

    public void requestDelUser() {
        // Deletes the user identified by getUid and hands the server's string reply to
        // onSuccessDel; this presenter does nothing else after deletion, so any follow-up belongs
        // to the activity.
        UserRequest.deleteUser(activity.getUid(), new YRequestCallBack<String>() {
            @Override
            public void onSuccess(String str) {
                if (!isDestory()) {
                    activity.onSuccessDel(str);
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
