/*
 * Serves two different list screens from one presenter: a shop search list and an all-business
 * list. Each constructor fills only one of the two view fields, and each request method reads only
 * its own field, so shopList pairs with the ShopSearchListActivity constructor and
 * shopRecommendList with the AllBusinessListActivity one. isDestory is true only when both fields
 * are null.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.AllBusinessListActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ShopSearchListActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.ShopSearchBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.ShopRequest;

import java.util.List;

public class ShopListPresenter extends BasePresenter {
    /**
     * Set only by the first constructor; it stays null when the presenter was built for
     * AllBusinessListActivity.
     */
    ShopSearchListActivity activity;
    /**
     * Set only by the second constructor; it stays null for a search-list presenter.
     */
    AllBusinessListActivity act;

    @Override
    public void onDestory() {
        activity = null;
        act = null;
    }

    @Override
    public boolean isDestory() {
        return activity == null && act == null;
    }

    public ShopListPresenter(ShopSearchListActivity activity) {
        this.activity = activity;
    }

    public ShopListPresenter(AllBusinessListActivity act) {
        this.act = act;
    }

    public void shopList() {
        // Searches with the activity's key and page. The success callback checks this field
        // directly, which for a presenter built with this constructor gives the same answer as
        // isDestory, because act is null.
        ShopRequest.SearchGoodsList(activity.getSearchKey(), activity.getPage(), new YRequestCallBack<List<ShopSearchBean>>() {
            @Override
            public void onSuccess(List<ShopSearchBean> homeResponse) {
                if (activity != null)
                    activity.onSuccess(homeResponse);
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

    public void shopRecommendList() {
        // Requests the recommended list with fixed first and third arguments; only the page number
        // comes from the activity.
        ShopRequest.SearchRecommendGoodsList("", act.getPage(), "1", new YRequestCallBack<List<ShopSearchBean>>() {
            @Override
            public void onSuccess(List<ShopSearchBean> homeResponse) {
                if (act != null)
                    act.onSuccess(homeResponse);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.showToast(act, msg);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(act, msg);
            }
        });
    }
}
