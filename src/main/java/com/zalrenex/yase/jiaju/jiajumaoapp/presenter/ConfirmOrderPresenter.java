/*
 * Runs the two server steps of order confirmation for ConfirmOrderActivity. First it fetches the
 * confirmation details for the goods, then it commits the order with an address id and the total
 * to pay. The view is attached through setView after the no-argument constructor, and both methods
 * read their inputs from it, so setView must come first. Each success callback returns early once
 * onDestory has cleared the view, and failures show the server's message as a toast.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ConfirmOrderActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.OrderConfirmBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.YResponseBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.OrderRequest;

public class ConfirmOrderPresenter extends BasePresenter {

    ConfirmOrderActivity activity;

    public ConfirmOrderPresenter(){

    }

    public void setView(ConfirmOrderActivity activity){
        this.activity=activity;
    }
    @Override
    public void onDestory() {
        this.activity=null;
    }

    @Override
    public boolean isDestory() {
        return activity==null;
    }

    public void confirmOrderInfo(){
        // Sends only the user id and the goods description from getGoodInfo; the OrderConfirmBean
        // reply goes to onSuccess.
        OrderRequest.ConfirmOrderInfo(activity.getUid(), activity.getGoodInfo(), new YRequestCallBack<OrderConfirmBean>() {
            @Override
            public void onSuccess(OrderConfirmBean yResponseBean) {
                if (isDestory()) return;
                activity.onSuccess(yResponseBean);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.showToast(activity,msg);            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(activity,msg);            }
        });
    }

    public void ConfirmOrderCommit(){
        // Uses getGoodInfoCommit rather than getGoodInfo. The total is turned into text by
        // concatenating it with an empty string, so a value such as 99.5 is sent as "99.5", and
        // the reply goes to onCommitSuccess.
        OrderRequest.ConfirmOrderCommit(activity.getUid(), activity.getGoodInfoCommit(), activity.getAddressId(),
                ""+activity.getTotalPay(), new YRequestCallBack<YResponseBean>() {
            @Override
            public void onSuccess(YResponseBean yResponseBean) {
                if (isDestory()) return;
                activity.onCommitSuccess(yResponseBean);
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
