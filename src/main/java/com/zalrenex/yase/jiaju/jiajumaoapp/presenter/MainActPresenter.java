/*
 * Checks for an app upgrade on behalf of MainActivity. update sends the activity's version,
 * together with the fixed string "1", to HomeRequest.upgrade. The resulting UpdateBean goes to
 * activity.onSuccess, provided onDestory has not cleared the activity reference. Failures are
 * shown as toasts.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.MainActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.UpdateBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.HomeRequest;

public class MainActPresenter extends BasePresenter {

    MainActivity activity;

    @Override
    public void onDestory() {
        activity = null;
    }

    @Override
    public boolean isDestory() {
        return activity == null;
    }

    public MainActPresenter(MainActivity activity) {
        this.activity = activity;
    }

    //检查版本更新
    public void update() {
        // The version is read from the activity when the check starts, and the activity decides
        // what to do with the returned UpdateBean.
        HomeRequest.upgrade(activity.getVersion(), "1", new YRequestCallBack<UpdateBean>() {
            @Override
            public void onSuccess(UpdateBean homeResponse) {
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
