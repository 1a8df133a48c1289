/*
 * Loads the first-level categories for MainCategoryJiaJuFragment. request passes the fragment's
 * type to GoodRequest.FirstCategory and returns the CategoryBean list through fragment.onSuccess.
 * All callbacks check isDestory first. Once onDestory clears the reference, both responses and
 * error toasts are dropped.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.MainCategoryJiaJuFragment;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CategoryBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.GoodRequest;

import java.util.List;

/**
 * 分类
 */
public class MainCategoryPresenter extends BasePresenter {

    MainCategoryJiaJuFragment fragment;

    @Override
    public void onDestory() {
        fragment = null;
    }

    @Override
    public boolean isDestory() {
        return fragment == null;
    }

    public MainCategoryPresenter(MainCategoryJiaJuFragment fragment) {
        this.fragment = fragment;
    }

    //获取分类一级类型
    public void request() {
        // getType() is read at call time and sent unchanged; the list comes back whole to the
        // fragment.
        GoodRequest.FirstCategory(fragment.getType(), new YRequestCallBack<List<CategoryBean>>() {
            @Override
            public void onSuccess(List<CategoryBean> homeResponse) {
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
        });
    }

}
