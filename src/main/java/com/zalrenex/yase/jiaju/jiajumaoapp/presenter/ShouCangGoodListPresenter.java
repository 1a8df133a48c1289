/*
 * Connects a goods-list fragment to the network layer: requestList reads the fragment's uid and
 * page and asks MineInfoRequest.CollectGoods for that page, and requestDeleteList sends the
 * fragment's selected ids to DeleteCollectGoods. Each request builds its own callback, which hands
 * a successful result back to the fragment and shows the message as a toast on failure or error.
 * Every callback branch checks isDestory first, so a response that arrives after onDestory has
 * cleared the fragment is dropped.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.ShouCangGoodListFragment;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.MineInfoRequest;

import java.util.List;

/**
 * Presenter for ShouCangGoodListFragment. It loads one page of collected goods and deletes the
 * goods the fragment has selected. The fragment reference is its only lifecycle state.
 */
public class ShouCangGoodListPresenter extends BasePresenter {

    /**
     * Set once by the constructor and cleared only by onDestory, so null is the one signal
     * isDestory uses for the destroyed state.
     */
    ShouCangGoodListFragment fragment;

    @Override
    public void onDestory() {
        fragment = null;
    }

    @Override
    public boolean isDestory() {
        return fragment == null;
    }

    public ShouCangGoodListPresenter(ShouCangGoodListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The page number is taken from the fragment when this is called, so the fragment has to
     * advance or reset its page before calling again for the next or a refreshed page.
     */
    public void requestList() {
        YRequestCallBack<List<GoodBean>> callBack = new YRequestCallBack<List<GoodBean>>() {
            @Override
            public void onSuccess(List<GoodBean> homeResponse) {
                if (!isDestory()) {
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

        };
        // The fragment is read here without a null check, so this call is only valid before
        // onDestory.
        MineInfoRequest.CollectGoods(fragment.getUid(), fragment.getPage(), callBack);
    }

    /**
     * The selected ids are read once, when the request is built, so changing the selection
     * afterwards does not change what this request deletes.
     */
    public void requestDeleteList() {
        YRequestCallBack<String> callBack = new YRequestCallBack<String>() {
            @Override
            public void onSuccess(String homeResponse) {
                if (!isDestory()) {
                    // The raw response string is passed on unchanged, and the fragment decides
                    // what to do with it.
                    fragment.onDeleteSuccess(homeResponse);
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

        };
        MineInfoRequest.DeleteCollectGoods(fragment.getUid(), fragment.getSelectedIds(), callBack);
    }
}
