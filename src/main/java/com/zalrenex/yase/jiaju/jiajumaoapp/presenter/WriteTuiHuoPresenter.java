/*
 * Requests one page of group-buy goods for the activity through GoodRequest.GroupGoodsList, using
 * the page number passed in. On failure or error it shows the server message as a toast with the
 * activity as context. The activity reference is the only state: onDestory clears it and isDestory
 * reports when it is null.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.WriteTuiHuoActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.GoodRequest;

import java.util.List;

public class WriteTuiHuoPresenter extends BasePresenter {

    /**
     * Null once onDestory has run, which is what isDestory checks.
     */
    WriteTuiHuoActivity activity;

    @Override
    public void onDestory() {
        activity = null;
    }

    @Override
    public boolean isDestory() {
        return activity == null;
    }

    public WriteTuiHuoPresenter(WriteTuiHuoActivity activity) {
        this.activity = activity;
    }

    /**
     * The page is forwarded unchanged, and no page counter is kept here, so the caller decides
     * which page to ask for.
     */
    public void GroupGoodsList(int page) {
        YRequestCallBack<List<GoodBean>> callBack = new YRequestCallBack<List<GoodBean>>() {
            @Override
            public void onSuccess(List<GoodBean> homeResponse) {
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
