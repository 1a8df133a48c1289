/*
 * Handles the shopping cart fragment's server calls: loading the cart contents, changing one
 * entry's quantity and removing entries. Unlike the activity-based presenters, it toasts failures
 * only while the fragment is attached, taking the context from fragment.getContext(). Results of
 * loading and removal go back to BuyCartFragment, while a quantity change reports nothing back on
 * success. The fragment must be passed to the constructor, because every request reads the user id
 * from it.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.BuyCartFragment;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CarGoodList;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.GoodRequest;

import java.util.List;

public class BuyCartPresenter extends BasePresenter {
    BuyCartFragment fragment;

    @Override
    public void onDestory() {
        this.fragment=null;
    }

    @Override
    public boolean isDestory() {
        return fragment==null;
    }

    public BuyCartPresenter(BuyCartFragment fragment){
        this.fragment=fragment;
    }

    public void requestShopList(){
        // Sends only the user id; the list of cart goods goes to onSuccess.
        GoodRequest.GoodsListCar(fragment.getUid(), new YRequestCallBack<List<CarGoodList>>() {
            @Override
            public void onSuccess(List<CarGoodList> bean) {
                if (!isDestory()){
                    fragment.onSuccess(bean);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isDestory()) ToastUtil.showToast(fragment.getContext(),msg);            }

            @Override
            public void onError(String msg) {
                if (!isDestory()) ToastUtil.showToast(fragment.getContext(),msg);            }
        });
    }

    public void editCount(String scId,int count){
        // Sends the quantity for the cart entry scId as text, so count 3 goes out as "3"; the
        // success body is ignored and only errors reach the user.
        GoodRequest.EditCount(fragment.getUid(), scId, String.valueOf(count), new YRequestCallBack<String>() {
            @Override
            public void onSuccess(String bean) {
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isDestory()) ToastUtil.showToast(fragment.getContext(),msg);            }

            @Override
            public void onError(String msg) {
                if (!isDestory()) ToastUtil.showToast(fragment.getContext(),msg);            }
        });
    }

    public void remove(String scids) {
        // scids is passed through unchanged as a single string, and the server's reply string goes
        // to onSuccessRemove.
        GoodRequest.GoodsRemove(fragment.getUid(), scids, new YRequestCallBack<String>() {
            @Override
            public void onSuccess(String str) {
                if (!isDestory()){
                    fragment.onSuccessRemove(str);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isDestory()) ToastUtil.showToast(fragment.getContext(),msg);            }

            @Override
            public void onError(String msg) {
                if (!isDestory()) ToastUtil.showToast(fragment.getContext(),msg);            }
        });
    }
}
