/*
 * Submits a withdrawal request: tiXian reads the uid, the card getters and getWidthDraw from the
 * activity and passes them, with a callback, to MoneyRequest.tixian. A successful response string
 * goes to activity.onSuccess only while the activity is still set, and failure or error messages
 * are shown as toasts using the activity as context.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.TiXianActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.MoneyRequest;

public class TiXianPresenter extends BasePresenter {

    TiXianActivity activity;

    @Override
    public void onDestory() {
        activity = null;
    }

    @Override
    public boolean isDestory() {
        return activity == null;
    }

    public TiXianPresenter(TiXianActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds a fresh callback on every call, so each tap sends an independent request.
     */
    public void tiXian() {
        YRequestCallBack<String> callBack = new YRequestCallBack<String>() {
            @Override
            public void onSuccess(String homeResponse) {
                if (!isDestory()) {
                    // Guarded by isDestory, so a reply that arrives after onDestory is ignored.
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

        };
        // All six values are read when the request is built, in the order tixian takes them.
        MoneyRequest.tixian(activity.getUid(),
                activity.getCardNum(),
                activity.getCardP(),
                activity.getCardBank(),
                activity.getCardPhone(),
                activity.getWidthDraw(),
                callBack
        );
    }

}
