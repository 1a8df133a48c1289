/*
 * Loads a page of goods within a store category for GoodListStoreCategoryActivity. requestGoodList
 * reads the store id, category id, search key, page and order from the activity at call time and
 * sends them through ShopRequest.GoodsList. The returned list goes to activity.onSuccess only if
 * onDestory has not released the activity. Failures and errors are reported by toast.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.GoodListStoreCategoryActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.ShopRequest;

import java.util.List;

public class GoodListCategoryPresenter extends BasePresenter {

    GoodListStoreCategoryActivity activity;

    @Override
    public void onDestory() {
        activity = null;
    }

    @Override
    public boolean isDestory() {
        return activity == null;
    }

    public GoodListCategoryPresenter(GoodListStoreCategoryActivity activity) {
        this.activity = activity;
    }

    //商品列表数据
    public void requestGoodList() {
        // All five query values are pulled from the activity now, so paging or re-sorting means
        // updating the activity first and calling again.
        ShopRequest.GoodsList(activity.getSid(), activity.getCategoryId(), activity.getSearchKey(), activity.getPage(),activity.getOrder(), new YRequestCallBack<List<GoodBean>>() {
            @Override
            public void onSuccess(List<GoodBean> homeResponse) {
                if (!isDestory()) {
                    activity.onSuccess(homeResponse);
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
