/*
 * Loads one order and runs actions on it for OrderDetailActivity. Both request methods take the
 * uid and the order id from the activity at call time. orderDetail delivers a CarGoodList to
 * onSuccess. orderOperate delivers the server's string reply, together with the action type, to
 * onOperateSuccess. Success is forwarded only while the activity reference is still set, since
 * onDestory clears it; failures show a toast.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.OrderDetailActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CarGoodList;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.OrderRequest;

public class OrderDetailPresenter extends BasePresenter {

    OrderDetailActivity activity;
    @Override
    public void onDestory() {
        activity=null;
    }

    @Override
    public boolean isDestory() {
        return activity==null;
    }

    public OrderDetailPresenter(OrderDetailActivity activity){
        this.activity=activity;
    }


    public void orderDetail(){
        OrderRequest.orderDetail(activity.getUid(), activity.getOId(), new YRequestCallBack<CarGoodList>() {
            @Override
            public void onSuccess(CarGoodList bean) {
                if (!isDestory()){
                    activity.onSuccess(bean);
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
     * type is final so the anonymous callback can capture it and hand it back. That lets a single
     * onOperateSuccess handler tell which action completed.
     */
    public void orderOperate(final String type){
        OrderRequest.orderOperate(activity.getUid(), activity.getOId(), type, new YRequestCallBack<String>() {
            @Override
            public void onSuccess(String bean) {
                if (!isDestory()){
                    activity.onOperateSuccess(type, bean);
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
