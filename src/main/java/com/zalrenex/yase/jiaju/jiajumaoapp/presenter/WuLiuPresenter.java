/*
 * Fetches a WuLiuBean for one order: request reads getUid and getOid from the activity, calls
 * OrderRequest.wuLiu, and passes the result to activity.onSuccess unless onDestory has already
 * cleared the activity. Failure and error messages are shown as toasts with the activity as
 * context.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.WuliuActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.WuLiuBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.OrderRequest;

public class WuLiuPresenter extends BasePresenter {

    WuliuActivity activity;

    @Override
    public void onDestory() {
        activity = null;
    }

    @Override
    public boolean isDestory() {
        return activity == null;
    }

    public WuLiuPresenter(WuliuActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds a fresh callback on each call, so repeated calls send independent requests.
     */
    public void request() {
        YRequestCallBack<WuLiuBean> callBack = new YRequestCallBack<WuLiuBean>() {
            @Override
            public void onSuccess(WuLiuBean homeResponse) {
                if (!isDestory()) {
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
        // Both ids are read when the request is built, so the activity has to be attached at that
        // moment.
        OrderRequest.wuLiu(activity.getUid(), activity.getOid(),callBack);
    }

}
