/*
 * Supplies a shop detail screen with three independent requests: the shop's main info, a collect
 * action on the shop, and a page of the shop's goods. Every argument is pulled from
 * ShopDetailActivity when the request starts, so changes to category, search text, page or sort
 * order take effect only on the next call. Replies go to separate activity callbacks and are
 * skipped once onDestory has cleared the activity.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ShopDetailActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.ShopBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.ShopRequest;

import java.util.List;

public class ShopDetailPresenter extends BasePresenter {
    ShopDetailActivity activity;

    @Override
    public void onDestory() {
        activity = null;
    }

    @Override
    public boolean isDestory() {
        return activity == null;
    }

    public ShopDetailPresenter(ShopDetailActivity activity) {
        this.activity = activity;
    }

    public void request() {
        // Fetches the ShopBean for the shop id, sending the user id with it, and delivers it to
        // onSuccess.
        ShopRequest.mainInfo(activity.getUid(), activity.getSid(), new YRequestCallBack<ShopBean>() {
            @Override
            public void onSuccess(ShopBean homeResponse) {
                if (!isDestory()) activity.onSuccess(homeResponse);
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

    public void requestCollect(int action) {
        // The action value is passed to the server unchanged and this class gives it no meaning,
        // so callers must supply values the collect endpoint accepts; the string reply goes to
        // onCollectSuccess.
        ShopRequest.Collect(activity.getUid(), activity.getSid(), action, new YRequestCallBack<String>() {
            @Override
            public void onSuccess(String homeResponse) {
                if (!isDestory()) activity.onCollectSuccess(homeResponse);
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

    public void requestGoodList() {
        // Loads one page of goods filtered by category and search text and ordered by getSequence,
        // and delivers the list to onSuccessGoodList. Paging state lives in the activity, which
        // must advance getPage itself between calls.
        ShopRequest.GoodsList(activity.getSid(), activity.getCategoryId(), activity.getSearch(), activity.getPage(), activity.getSequence(), new YRequestCallBack<List<GoodBean>>() {
            @Override
            public void onSuccess(List<GoodBean> homeResponse) {
                if (!isDestory()) activity.onSuccessGoodList(homeResponse);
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
