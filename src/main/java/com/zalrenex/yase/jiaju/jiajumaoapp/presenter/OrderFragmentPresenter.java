/*
 * Pages through orders for an OrderFragment and performs per-order actions from the list.
 * orderList sends the uid, state filter and page number taken from the fragment, and returns a
 * List of CarGoodList to fragment.onSuccess. Every callback here checks isDestory, failures and
 * errors included, because the toast reads fragment.getContext() and the fragment field is null
 * after onDestory.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.OrderFragment;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CarGoodList;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.OrderRequest;

import java.util.List;

public class OrderFragmentPresenter extends BasePresenter {

    OrderFragment fragment;

    @Override
    public void onDestory() {
        fragment=null;
    }

    @Override
    public boolean isDestory() {
        return fragment==null;
    }

    public OrderFragmentPresenter(OrderFragment fragment){
        this.fragment=fragment;
    }

    /**
     * The page comes from fragment.getPage(), so the fragment must move its own page forward or
     * reset it before calling. This presenter keeps no paging state.
     */
    public void orderList(){
        OrderRequest.orderList(fragment.getUid(), fragment.getState(), fragment.getPage(), new YRequestCallBack<List<CarGoodList>>() {
            @Override
            public void onSuccess(List<CarGoodList> homeResponse) {
                if (!isDestory()){
                    fragment.onSuccess(homeResponse);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isDestory()) ToastUtil.showToast(fragment.getContext(), msg);
            }

            @Override
            public void onError(String msg) {
                if (!isDestory()) ToastUtil.showToast(fragment.getContext(), msg);
            }
        });
    }

    /**
     * The order id is an argument rather than a fragment getter, since the list holds many orders.
     * The reply and type reach onOperateSuccess in that order, the reverse of
     * OrderDetailPresenter.
     */
    public void orderOperate(final String orderId, final String type){
        OrderRequest.orderOperate(fragment.getUid(), orderId, type, new YRequestCallBack<String>() {
            @Override
            public void onSuccess(String homeResponse) {
                if (!isDestory()){
                    fragment.onOperateSuccess(homeResponse, type);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isDestory()) ToastUtil.showToast(fragment.getContext(), msg);
            }

            @Override
            public void onError(String msg) {
                if (!isDestory()) ToastUtil.showToast(fragment.getContext(), msg);
            }
        });
    }
}
