/*
 * Loads the category list for one shop into ShopCategoryFragment, using the shop id that getSid
 * returns. The fragment reference is cleared by onDestory and checked before every callback, the
 * toasts included, because the toast context comes from the fragment.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.ShopCategoryFragment;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CategorySecondBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.ShopRequest;

import java.util.List;

/**
 * Presenter for ShopCategoryFragment.
 */
public class ShopCategoryPresenter extends BasePresenter {
    /**
     * Null after onDestory; getContext is called on it only after a check that it is non-null.
     */
    ShopCategoryFragment fragment;

    @Override
    public void onDestory() {
        fragment = null;
    }

    @Override
    public boolean isDestory() {
        return fragment == null;
    }

    public ShopCategoryPresenter(ShopCategoryFragment fragment) {
        this.fragment = fragment;
    }

    public void requestList() {
        ShopRequest.storeCategory(fragment.getSid(), new YRequestCallBack<List<CategorySecondBean>>() {
            @Override
            public void onSuccess(List<CategorySecondBean> homeResponse) {
                if (!isDestory()) fragment.onSuccess(homeResponse);
            }

            @Override
            public void onFailed(int code, String msg) {
                // The guard keeps a failure that arrives after the fragment is gone from
                // dereferencing a null fragment to get a toast context.
                if (!isDestory()) ToastUtil.showToast(fragment.getContext(), msg);
            }

            @Override
            public void onError(String msg) {
                if (!isDestory()) ToastUtil.showToast(fragment.getContext(), msg);
            }
        });
    }
}
