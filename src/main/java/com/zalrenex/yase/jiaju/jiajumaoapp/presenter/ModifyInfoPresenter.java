/*
 * Sends profile edits and profile lookups for ModifyInfoActivity and hands the replies back to it.
 * Each request method reads the form values through the activity's getters when it is called and
 * passes them to a static call on MineInfoRequest or ToolsRequest. The result comes back in an
 * anonymous YRequestCallBack. Success is forwarded only while onDestory has not cleared the
 * activity, so a reply that arrives later is dropped. Failures and errors show the message as a
 * toast.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ModifyInfoActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.UploadImg;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.UserInfoBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.MineInfoRequest;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.ToolsRequest;

public class ModifyInfoPresenter extends BasePresenter {

    /**
     * Doubles as the alive flag: the constructor sets it and onDestory sets it to null.
     */
    ModifyInfoActivity activity;

    @Override
    public void onDestory() {
        activity = null;
    }

    @Override
    public boolean isDestory() {
        return activity == null;
    }

    public ModifyInfoPresenter(ModifyInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * If neither getLocalFile nor getLicenseFile is set, the text-only call is used. If either one
     * is non-null, both files go to the image variant, so one of them may still be null there.
     */
    public void modify() {
        if (activity.getLocalFile() == null && activity.getLicenseFile() == null) {
            modifyNoImg();
        } else {
            modifyIMg();
        }
    }

    /**
     * Success goes to the same activity.onSuccess as modifyIMg, so the activity cannot tell which
     * path ran.
     */
    public void modifyNoImg() {
        MineInfoRequest.ModifyUserInfo(activity.getUid(), activity.getNick(), activity.getName(), activity.getCompany(), activity.getPaye(), activity.getPhone(), activity.getBankInfo(), new YRequestCallBack<String>() {
            @Override
            public void onSuccess(String homeResponse) {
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
     * The argument order is uid, local file, license file, then the same text fields as
     * modifyNoImg.
     */
    public void modifyIMg() {
        MineInfoRequest.ModifyUserInfoIMg(activity.getUid(), activity.getLocalFile(), activity.getLicenseFile(), activity.getNick(), activity.getName(), activity.getCompany(), activity.getPaye(), activity.getPhone(), activity.getBankInfo(), new YRequestCallBack<String>() {
            @Override
            public void onSuccess(String homeResponse) {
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
     * Uploads getLocalFile on its own, apart from modify. The UploadImg reply goes to
     * onUpLoadSuccess rather than to the profile success handler.
     */
    public void uploadImg() {
        ToolsRequest.uploadImg(activity.getUid(), activity.getLocalFile(), new YRequestCallBack<UploadImg>() {
            @Override
            public void onSuccess(UploadImg imageUpload) {
                if (!isDestory()) {
                    activity.onUpLoadSuccess(imageUpload);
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
     * Fetches the stored profile for getUid and delivers it through onInfoSuccess.
     */
    public void UserInfo() {
        MineInfoRequest.UserInfo(activity.getUid(), new YRequestCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfo) {
                if (!isDestory()) {
                    activity.onInfoSuccess(userInfo);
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
