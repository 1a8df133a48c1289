/*
 * Fetches a page of goods for GoodListActivity, filtered by category and search key and sorted by
 * the activity's order. The query is read from the activity each time goodsList runs. The list
 * reaches activity.onSuccess only while the presenter still holds the activity. Messages from
 * failed or erroring requests appear as toasts.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.GoodListActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.GoodRequest;

import java.util.List;

public class GoodListPresenter extends BasePresenter {

    GoodListActivity activity;

    @Override
    public void onDestory() {
        activity = null;
    }

    @Override
    public boolean isDestory() {
        return activity == null;
    }

    public GoodListPresenter(GoodListActivity activity) {
        this.activity = activity;
    }

    //商品列表数据
    public void goodsList() {
        // Unlike the store-category list, no store id is sent, and the request goes through
        // GoodRequest rather than ShopRequest.
        GoodRequest.GoodsList(activity.getCategoryId(), activity.getSearchKey(), activity.getPage(),activity.getOrder(), new YRequestCallBack<List<GoodBean>>() {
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
