/*
 * Loads a page of group-buy goods for the activity: GroupGoodsList passes the given page to
 * GoodRequest.GroupGoodsList and hands the returned list to activity.onSuccess unless onDestory
 * has already cleared the activity. Failure and error messages are shown as toasts using the
 * activity as context.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.TuanGouActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.GoodRequest;

import java.util.List;

public class TuanGouPresenter extends BasePresenter {

    TuanGouActivity activity;

    @Override
    public void onDestory() {
        activity = null;
    }

    @Override
    public boolean isDestory() {
        return activity == null;
    }

    public TuanGouPresenter(TuanGouActivity activity) {
        this.activity = activity;
    }

    /**
     * The page is passed straight through, and this presenter keeps no page counter, so the caller
     * tracks which page to load next.
     */
    public void GroupGoodsList(int page) {
        YRequestCallBack<List<GoodBean>> callBack = new YRequestCallBack<List<GoodBean>>() {
            @Override
            public void onSuccess(List<GoodBean> homeResponse) {
                if (!isDestory()) {
                    // The list is forwarded as received, so appending or replacing the shown items
                    // is up to the activity.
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

        };
        GoodRequest.GroupGoodsList(page, callBack);
    }

}
