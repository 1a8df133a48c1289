/*
 * Backs the VIP purchase screen with three requests. request loads the list of VipConfigBean
 * options through ToolsRequest.VipConfig. requestAliPay asks MoneyRequest.vipAliyPay for an
 * AliPaySignatureBean. requestOffline calls ToolsRequest.vipOffline. Both payment calls read the
 * activity's getUid and getId at call time, so they use whatever option the activity reports at
 * that moment. Each success goes to its own activity method unless onDestory has cleared the
 * activity, and failures and errors are shown as toasts with the activity as context.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.KaiTongVipActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.AliPaySignatureBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.VipConfigBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.MoneyRequest;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.ToolsRequest;

import java.util.List;

public class VipPresenter extends BasePresenter {

    /**
     * The only lifecycle state: onDestory nulls it and isDestory tests for null.
     */
    KaiTongVipActivity activity;

    @Override
    public void onDestory() {
        activity = null;
    }

    @Override
    public boolean isDestory() {
        return activity == null;
    }

    public VipPresenter(KaiTongVipActivity activity) {
        this.activity = activity;
    }

    /**
     * Takes no input, and the option list is forwarded unchanged to activity.onSuccess.
     */
    public void request() {
        YRequestCallBack<List<VipConfigBean>> callBack = new YRequestCallBack<List<VipConfigBean>>() {
            @Override
            public void onSuccess(List<VipConfigBean> homeResponse) {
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
        ToolsRequest.VipConfig(callBack);
    }

    /**
     * The signature bean is only passed to onAliPaySuccess, and this presenter does nothing else
     * with it.
     */
    public void requestAliPay() {
        YRequestCallBack<AliPaySignatureBean> callBack = new YRequestCallBack<AliPaySignatureBean>() {
            @Override
            public void onSuccess(AliPaySignatureBean homeResponse) {
                if (!isDestory()) {
                    activity.onAliPaySuccess(homeResponse);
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
        // The uid and id are read when the request is built, so a selection changed afterwards
        // does not affect it.
        MoneyRequest.vipAliyPay(activity.getUid(), activity.getId(),callBack);
    }

    /**
     * Sends the same uid and id pair as requestAliPay, but through ToolsRequest, and success goes
     * to onOffLineSuccess with the raw response string.
     */
    public void requestOffline() {
        YRequestCallBack<String> callBack = new YRequestCallBack<String>() {
            @Override
            public void onSuccess(String homeResponse) {
                if (!isDestory()) {
                    activity.onOffLineSuccess(homeResponse);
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
        ToolsRequest.vipOffline(activity.getUid(), activity.getId(),callBack);
    }

}
