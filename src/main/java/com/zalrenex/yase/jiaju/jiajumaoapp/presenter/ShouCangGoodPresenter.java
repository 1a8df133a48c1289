/*
 * Lists the user's collected goods page by page and deletes a selection of them for
 * ShouCangGoodFragment. Both requests read their inputs from the fragment when they are called.
 * Every callback, the failure toasts included, first checks that onDestory has not cleared the
 * fragment, because the toast needs the fragment's context.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.ShouCangGoodFragment;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.MineInfoRequest;

import java.util.List;

public class ShouCangGoodPresenter extends BasePresenter {
    ShouCangGoodFragment fragment;

    @Override
    public void onDestory() {
        fragment = null;
    }

    @Override
    public boolean isDestory() {
        return fragment == null;
    }

    public ShouCangGoodPresenter(ShouCangGoodFragment fragment) {
        this.fragment = fragment;
    }

    public void requestList() {
        // Loads the page that getPage reports and passes the list to onSuccess; advancing the page
        // is left to the fragment.
        MineInfoRequest.CollectGoods(fragment.getUid(), fragment.getPage(), new YRequestCallBack<List<GoodBean>>() {
            @Override
            public void onSuccess(List<GoodBean> homeResponse) {
                if (!isDestory()) fragment.onSuccess(homeResponse);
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

    public void requestDeleteList() {
        // Deletes the items getSelectedIds returns when the call starts, so the fragment must have
        // its selection ready before calling; the server's reply string is forwarded to
        // onDeleteSuccess.
        MineInfoRequest.DeleteCollectGoods(fragment.getUid(), fragment.getSelectedIds(), new YRequestCallBack<String>() {
            @Override
            public void onSuccess(String homeResponse) {
                if (!isDestory()) fragment.onDeleteSuccess(homeResponse);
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
