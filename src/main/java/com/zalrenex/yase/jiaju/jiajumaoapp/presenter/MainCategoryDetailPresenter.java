/*
 * Loads the second- and third-level categories under one parent for
 * MainCategoryJiaJuDetailFragment. request takes the parent id from the fragment, calls
 * GoodRequest.SecondThirdCategory and hands the list of CategorySecondBean to fragment.onSuccess.
 * Every callback checks isDestory first, so after onDestory nulls the fragment no result or toast
 * reaches it.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.MainCategoryJiaJuDetailFragment;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CategorySecondBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.GoodRequest;

import java.util.List;

/**
 * 分类详情
 */
public class MainCategoryDetailPresenter extends BasePresenter {

    MainCategoryJiaJuDetailFragment fragment;

    @Override
    public void onDestory() {
        fragment = null;
    }

    @Override
    public boolean isDestory() {
        return fragment == null;
    }

    public MainCategoryDetailPresenter(MainCategoryJiaJuDetailFragment fragment) {
        this.fragment = fragment;
    }

    //获取二级、三级分类
    public void request() {
        // The parent id is read once, when the request is made, so a later change in the fragment
        // needs another call.
        GoodRequest.SecondThirdCategory(fragment.getParentId(), new YRequestCallBack<List<CategorySecondBean>>() {
            @Override
            public void onSuccess(List<CategorySecondBean> homeResponse) {
                if (!isDestory()) {
                    fragment.onSuccess(homeResponse);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // The guard is needed because getContext is called on the fragment itself.
                if (!isDestory()) ToastUtil.showToast(fragment.getContext(), msg);

            }

            @Override
            public void onError(String msg) {
                if (!isDestory()) ToastUtil.showToast(fragment.getContext(), msg);
            }
        });
    }

}
