/*
 * Drives the payment screen of PayActivity through several independent server calls. Each call is
 * keyed by the user id and, for the OrderRequest calls, by the order id, both read from the
 * activity when the call is made. MyBalance and request load the wallet balance and the order's
 * payment info. requestIsSetPayPwd reports whether a payment password exists, and requestSubmitYue
 * pays through OrderBalancePay using getPwd. The two signature methods fetch signed payloads for
 * the Alipay and WeChat channels, and requestCheckOrder queries the order's pay state. Each result
 * goes to its own activity handler while onDestory has not cleared the activity; failures and
 * errors become toasts.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.PayActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.AliPaySignatureBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.MyBalanceBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.OrderPayInfoBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.PayBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.SetPayPwdBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.WechatSignatureBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.MineInfoRequest;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.MoneyRequest;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.OrderRequest;

public class PayPreseneter extends BasePresenter {
    /**
     * The only field, and the view that receives every result. It is null after onDestory, which
     * is what isDestory reports.
     */
    PayActivity activity;

    @Override
    public void onDestory() {
        activity = null;
    }

    @Override
    public boolean isDestory() {
        return activity == null;
    }

    public PayPreseneter(PayActivity activity) {
        this.activity = activity;
    }

    /**
     * Depends only on the user, not on the order; the result goes to onBanlance.
     */
    public void MyBalance() {
        MoneyRequest.MyBalance(activity.getUid(), new YRequestCallBack<MyBalanceBean>() {
            @Override
            public void onSuccess(MyBalanceBean homeResponse) {
                if (!isDestory()) {
                    activity.onBanlance(homeResponse);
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
     * Fetches payment info for getOid and sends it to the generic onSuccess. Every other call here
     * has its own named handler.
     */
    public void request() {
        OrderRequest.OrderPayInfo(activity.getUid(), activity.getOid(), new YRequestCallBack<OrderPayInfoBean>() {
            @Override
            public void onSuccess(OrderPayInfoBean homeResponse) {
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
        });
    }

    /**
     * Needs only the uid; the SetPayPwdBean goes to onIsSetPwdSuccess.
     */
    public void requestIsSetPayPwd() {
        MineInfoRequest.IsSetPayPwd(activity.getUid(), new YRequestCallBack<SetPayPwdBean>() {
            @Override
            public void onSuccess(SetPayPwdBean homeResponse) {
                if (!isDestory()) {
                    activity.onIsSetPwdSuccess(homeResponse);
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
     * getPwd is read at call time, so the activity must already hold the entered password. The
     * reply is a PayBean, the same type as requestCheckOrder, but it is delivered to onPaySuccess.
     */
    public void requestSubmitYue() {
        OrderRequest.OrderBalancePay(activity.getUid(), activity.getOid(), activity.getPwd(), new YRequestCallBack<PayBean>() {
            @Override
            public void onSuccess(PayBean homeResponse) {
                if (!isDestory()) {
                    activity.onPaySuccess(homeResponse);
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
     * The signature bean is passed unchanged to onAliPaySuccess; this presenter does no signing
     * and makes no payment call itself.
     */
    public void requestAlipaySingature() {
        OrderRequest.OrderAliPaySignature(activity.getUid(), activity.getOid(), new YRequestCallBack<AliPaySignatureBean>() {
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
        });
    }

    /**
     * Same pattern as the Alipay call, delivering a WechatSignatureBean to onWechatSuccess.
     */
    public void requestWechatSingature() {
        OrderRequest.OrderWechatSignature(activity.getUid(), activity.getOid(), new YRequestCallBack<WechatSignatureBean>() {
            @Override
            public void onSuccess(WechatSignatureBean homeResponse) {
                if (!isDestory()) {
                    activity.onWechatSuccess(homeResponse);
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
     * Reuses the PayBean reply type of the balance payment but routes it to onCheckOrderSuccess.
     * That way the activity can tell a status check apart from a finished balance payment.
     */
    public void requestCheckOrder() {
        OrderRequest.OrderPayCheck(activity.getUid(), activity.getOid(), new YRequestCallBack<PayBean>() {
            @Override
            public void onSuccess(PayBean homeResponse) {
                if (!isDestory()) {
                    activity.onCheckOrderSuccess(homeResponse);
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
