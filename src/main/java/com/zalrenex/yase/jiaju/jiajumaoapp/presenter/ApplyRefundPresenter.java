/*
 * Sends a refund application for one order, built from the user id, the order id and the text the
 * user typed, and passes the server's reply string to ApplyRefundActivity.onSuccess. The activity
 * must be attached through the constructor before request runs. Once onDestory nulls it, a late
 * success is ignored, while failures still show a toast.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ApplyRefundActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.OrderRequest;

public class ApplyRefundPresenter extends BasePresenter {
    ApplyRefundActivity activity;

    @Override
    public void onDestory() {
        this.activity=null;
    }


    @Override
    public boolean isDestory() {
        return activity==null;
    }

    public ApplyRefundPresenter(ApplyRefundActivity activity){
        this.activity=activity;
    }

    public void request(){

        OrderRequest.ApplyRefund(activity.getUid(), activity.getOid(), activity.getInput(), new YRequestCallBack<String>() {
            @Override
            public void onSuccess(String homeResponse) {
                if (!isDestory()){
                    activity.onSuccess(homeResponse);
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
