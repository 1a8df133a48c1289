/*
 * Loads and clears the current user's footprint goods list for a FootActivity. It reads the uid
 * and page from that activity and hands server results back to it. Each request runs
 * asynchronously through MineInfoRequest. A success result reaches the activity only while the
 * activity reference is still set, and onDestory drops that reference so later success callbacks
 * skip the activity. Failure and error messages are shown as toasts.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.FootActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.YResponseBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.MineInfoRequest;

import java.util.List;

/**
 * 足迹
 */
public class FooterPresenter extends BasePresenter {

    /**
     * The bound view, set in the constructor and nulled by onDestory; isDestory tests exactly this
     * field.
     */
    FootActivity activity;

    public FooterPresenter(FootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDestory() {
        activity = null;
    }

    @Override
    public boolean isDestory() {
        // A null reference means the view has been released, and the request callbacks check this
        // before calling into it.
        return activity == null;
    }

    /**
     * Requests one page of footprint goods. The page number comes from activity.getPage() at call
     * time, so the activity must advance it before asking for the next page. This method must run
     * before onDestory, since activity is dereferenced immediately.
     */
    public void footGoodsList() {
        MineInfoRequest.FooterGoodList(
                activity.getUid(),
                activity.getPage(),
                new YRequestCallBack<List<GoodBean>>() {
                    @Override
                    public void onSuccess(List<GoodBean> homeResponse) {
                        // The response arrives later, and the activity may have been released in
                        // the meantime.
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

    /**
     * Clears the user's footprint on the server and passes the raw YResponseBean to
     * onClearSuccess.
     */
    public void footGoodsclear() {
        MineInfoRequest.ClearFooter(
                activity.getUid(),
                new YRequestCallBack<YResponseBean>() {
                    @Override
                    public void onSuccess(YResponseBean homeResponse) {
                        if (!isDestory()) {
                            activity.onClearSuccess(homeResponse);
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
