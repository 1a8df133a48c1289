/*
 * Submits an order review and uploads images for it on behalf of ShaiDanActivity. request collects
 * the user id, the order id and the values of getFWScore, getFHScore, getGoodJudge and
 * getAnonymous from the activity at call time, so the activity's inputs must be filled in before
 * it is called. uploadImg sends one file per call. Results reach the activity only while it is
 * still attached, and failures are toasted.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ShaiDanActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.UploadImg;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.YResponseBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.OrderRequest;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.ToolsRequest;

import java.io.File;

public class ShaiDanPresenter extends BasePresenter {
    ShaiDanActivity activity;

    @Override
    public void onDestory() {
        activity = null;
    }

    @Override
    public boolean isDestory() {
        return activity == null;
    }

    public ShaiDanPresenter(ShaiDanActivity activity) {
        this.activity = activity;
    }

    public void request(){
        // All arguments are read when the call starts, not when it returns, so later edits in the
        // activity do not change a review that has already been sent.
        OrderRequest.OrderJudge(activity.getUid(), activity.getOid(), activity.getFWScore(), activity.getFHScore(), activity.getGoodJudge(), activity.getAnonymous(), new YRequestCallBack<YResponseBean>() {
            @Override
            public void onSuccess(YResponseBean homeResponse) {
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

    public void uploadImg(File file) {
        // Uploads a single file per call; the file is captured by the callback so the reply can be
        // tied back to it.
        ToolsRequest.uploadImg(activity.getUid(), file, new YRequestCallBack<UploadImg>() {
            @Override
            public void onSuccess(UploadImg imageUpload) {
                if (!isDestory()) {
                    // The captured file supplies the local path, so the activity can match each
                    // upload result to the file it came from even when several uploads overlap.
                    activity.onUploadImgSuccess(file.getPath(), imageUpload);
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
