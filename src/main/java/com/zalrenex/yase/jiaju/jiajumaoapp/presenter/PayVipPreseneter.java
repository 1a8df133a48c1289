/*
 * Drives the VIP purchase screen: each request method reads the user id and the chosen type id
 * from the bound PayVipActivity (and, for balance payments, the password), starts one network
 * call, and hands the parsed result back to a matching activity callback. The activity reference
 * is the only state. onDestory clears it and isDestory reports that, so success replies that
 * arrive after the screen is gone are dropped instead of reaching a released view. Every failure
 * and error path toasts the server message. No call order is enforced here; the activity decides
 * when to check the pay password and which payment route to start.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.PayVipActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.AliPaySignatureBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.PayBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.SetPayPwdBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.WechatSignatureBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.MineInfoRequest;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.MoneyRequest;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.ToolsRequest;

public class PayVipPreseneter extends BasePresenter {
    /**
     * The view this presenter reports to; it becomes null once onDestory runs, and each success
     * callback checks that before calling back.
     */
    PayVipActivity activity;

    @Override
    public void onDestory() {
        // Dropping the reference marks the presenter as destroyed, and requests still in flight
        // then no longer reach the activity through it.
        activity = null;
    }

    @Override
    public boolean isDestory() {
        return activity == null;
    }

    public PayVipPreseneter(PayVipActivity activity) {
        this.activity = activity;
    }

    /**
     * Asks the server for an Alipay signature for this user and VIP type; the resulting bean is
     * passed unchanged to onAliPaySuccess.
     */
    public void requestAlipaySingature() {
        MoneyRequest.vipAliyPay(activity.getUid(), activity.getTypeId(), new YRequestCallBack<AliPaySignatureBean>() {
            @Override
            public void onSuccess(AliPaySignatureBean homeResponse) {
                if (!isDestory()) activity.onAliPaySuccess(homeResponse);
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
     * Same flow as requestAlipaySingature but for WeChat; it goes through ToolsRequest rather than
     * MoneyRequest and reports via onWechatSuccess.
     */
    public void requestWechatSingature() {
        ToolsRequest.vipWechat(activity.getUid(), activity.getTypeId(), new YRequestCallBack<WechatSignatureBean>() {
            @Override
            public void onSuccess(WechatSignatureBean homeResponse) {
                if (!isDestory()) activity.onWechatSuccess(homeResponse);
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
     * Registers an offline payment for the selected type; the server's plain string reply is
     * forwarded unchanged to onOfflineSuccess.
     */
    public void requestOffline() {
        ToolsRequest.vipOffline(activity.getUid(), activity.getTypeId(), new YRequestCallBack<String>() {
            @Override
            public void onSuccess(String homeResponse) {
                if (!isDestory()) activity.onOfflineSuccess(homeResponse);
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
     * Pays from the account balance with the password the activity holds when this is called, so
     * the activity must have collected the password first.
     */
    public void requestSubmitYue() {
        MoneyRequest.vipYue(activity.getUid(), activity.getTypeId(), activity.getPwd(), new YRequestCallBack<PayBean>() {
            @Override
            public void onSuccess(PayBean homeResponse) {
                if (!isDestory()) activity.onPayYueSuccess(homeResponse);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Unlike the other requests, a failed balance payment is also reported to the
                // activity through onPayFailed, before the toast.
                if (!isDestory()) activity.onPayFailed();
                ToastUtil.showToast(activity, msg);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(activity, msg);
            }
        });
    }

    public void requestPayCheck() {
        // Sends the same vipYue request, with the same arguments, as requestSubmitYue; the
        // difference is that success goes to onPaySuccess and a failure only toasts, with no
        // onPayFailed call.
        MoneyRequest.vipYue(activity.getUid(), activity.getTypeId(), activity.getPwd(), new YRequestCallBack<PayBean>() {
            @Override
            public void onSuccess(PayBean homeResponse) {
                if (!isDestory()) activity.onPaySuccess(homeResponse);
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



    public void requestIsSetPayPwd() {
        // Asks whether this user has set a pay password and passes the SetPayPwdBean to
        // onIsSetPwdSuccess.
        MineInfoRequest.IsSetPayPwd(activity.getUid(), new YRequestCallBack<SetPayPwdBean>() {
            @Override
            public void onSuccess(SetPayPwdBean homeResponse) {
                if (!isDestory()) activity.onIsSetPwdSuccess(homeResponse);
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
