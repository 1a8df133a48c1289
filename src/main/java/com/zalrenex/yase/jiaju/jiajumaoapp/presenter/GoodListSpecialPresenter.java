/*
 * Fetches a page of goods belonging to one special topic for GoodListSpecialActivity.
 * specialGoodsList sends the activity's current page and special id through
 * GoodRequest.SpecialGoodsList. It forwards the returned list to activity.onSuccess unless
 * onDestory has cleared the activity. Failure and error messages become toasts.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.GoodListSpecialActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.GoodRequest;

import java.util.List;

public class GoodListSpecialPresenter extends BasePresenter {

    GoodListSpecialActivity activity;

    @Override
    public void onDestory() {
        activity = null;
    }

    @Override
    public boolean isDestory() {
        return activity == null;
    }

    public GoodListSpecialPresenter(GoodListSpecialActivity activity) {
        this.activity = activity;
    }

    //获取专题商品列表
    public void specialGoodsList(int page) {
        // Both the page and the special id sent here are read from the activity, and the returned
        // list is passed whole to onSuccess.
        GoodRequest.SpecialGoodsList(activity.getPage(),  activity.getSpecialId(), new YRequestCallBack<List<GoodBean>>() {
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
