/*
 * Starts a balance top-up by asking the money service to prepare payment data for the amount
 * entered in ChongZhiActivity, through either Alipay or WeChat Pay. Each method gets back its own
 * bean type, RechargeBean for Alipay and WechatSignatureBean for WeChat, and delivers it to a
 * separate activity callback. The activity must be attached through the constructor. Results after
 * onDestory are dropped, and failures are toasted.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ChongZhiActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.RechargeBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.WechatSignatureBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.MoneyRequest;

public class ChongZhiPresenter extends BasePresenter {


    ChongZhiActivity activity;

    @Override
    public void onDestory() {
        this.activity=null;
    }

    @Override
    public boolean isDestory() {
        return activity==null;
    }

    public ChongZhiPresenter(ChongZhiActivity activity){
        this.activity=activity;
    }



/**--------------------------        余额          ------------------------------------------*/
    public void requestAlipaySingature() {
        // Sends the user id and the amount from getMoney as it is; the reply goes to
        // onAliPaySuccess.
        MoneyRequest.rechargeAliyPay(activity.getUid(), activity.getMoney(), new YRequestCallBack<RechargeBean>() {
            @Override
            public void onSuccess(RechargeBean homeResponse) {
                if (!isDestory()){
                    activity.onAliPaySuccess(homeResponse);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.showToast(activity,msg);            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(activity,msg);            }
        });
    }

    public void requestWechatSingature() {
        // Same inputs as the Alipay request, but the reply is a WechatSignatureBean delivered to
        // onWechatPaySuccess.
        MoneyRequest.rechargeWechatPay(activity.getUid(), activity.getMoney(), new YRequestCallBack<WechatSignatureBean>() {
            @Override
            public void onSuccess(WechatSignatureBean homeResponse) {
                if (!isDestory()){
                    activity.onWechatPaySuccess(homeResponse);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.showToast(activity,msg);            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(activity,msg);            }
        });
    }



}
