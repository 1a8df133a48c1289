/*
 * Connects a shop-list fragment to MineInfoRequest: requestList fetches the page the fragment
 * reports through CollectStoreList, and requestDeleteList sends the fragment's selected ids to
 * RemoveCollectStore. Results flow back through fragment.onSuccess or fragment.onDeleteSuccess,
 * and failures and errors become toasts shown with the fragment's context. Each callback branch
 * first checks isDestory, so nothing reaches the fragment once onDestory has set it to null.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.ShouCangShopFragment;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.ShopBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.MineInfoRequest;

import java.util.List;

public class ShouCangShopPresenter extends BasePresenter {

    /**
     * Null after onDestory, and isDestory reads exactly that.
     */
    ShouCangShopFragment fragment;

    @Override
    public void onDestory() {
        fragment = null;
    }

    @Override
    public boolean isDestory() {
        return fragment == null;
    }

    public ShouCangShopPresenter(ShouCangShopFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Uses the fragment's current page at call time, and keeps no counter of its own.
     */
    public void requestList() {
        YRequestCallBack<List<ShopBean>> callBack = new YRequestCallBack<List<ShopBean>>() {
            @Override
            public void onSuccess(List<ShopBean> homeResponse) {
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
        // The uid and page are read from the fragment here without a null check, so call this only
        // while the fragment is attached.
        MineInfoRequest.CollectStoreList(fragment.getUid(), fragment.getPage(), callBack);
    }

    /**
     * The same flow as requestList, but the selected ids replace the page and success goes to
     * onDeleteSuccess.
     */
    public void requestDeleteList() {
        YRequestCallBack<String> callBack = new YRequestCallBack<String>() {
            @Override
            public void onSuccess(String homeResponse) {
                if (!isDestory()) {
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
        // The ids are read at this point, so later selection changes do not affect this request.
        MineInfoRequest.RemoveCollectStore(fragment.getUid(), fragment.getSelectedIds(), callBack);
    }
}
