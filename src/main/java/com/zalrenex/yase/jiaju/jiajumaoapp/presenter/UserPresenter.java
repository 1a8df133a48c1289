/*
 * Serves both the registration view and the login view from one presenter. setRegistView and
 * setLoginView attach whichever activity uses it. Each request method reads its inputs from one of
 * the two views and reports back to that same view. The registration methods use registActivity
 * and the login methods use loginActivity, so the matching setter has to run before any of them.
 * Every callback sends success to the view only when isDestory is false, and shows the server
 * message as a toast on failure or error. onDestory detaches both views at once.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.LoginActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.RegistActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.AuthUserBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CityBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.UserInfoBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.YResponseBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.MineInfoRequest;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.UserRequest;

import java.util.List;

public class UserPresenter extends BasePresenter {

    /**
     * Both views are optional fields with no constructor, so each stays null until its setter is
     * called.
     */
    RegistActivity registActivity;
    LoginActivity loginActivity;

    /**
     * Call this before any registration-side request, because those methods read the phone, code
     * and other inputs from this view when the request is built.
     */
    public void setRegistView(RegistActivity activity) {
        this.registActivity = activity;
    }

    /**
     * Call this before any login-side request, because those methods read their inputs from this
     * view.
     */
    public void setLoginView(LoginActivity activity) {
        this.loginActivity = activity;
    }

    @Override
    public void onDestory() {
        registActivity = null;
        loginActivity = null;
    }

    @Override
    public boolean isDestory() {
        // Returns true only when both views are null. For example, with loginActivity set and
        // registActivity null, it returns false.
        return registActivity == null && loginActivity == null;
    }
    /**
     * Sends the registration phone with the type literal "1". getLoginVerifyCode uses the same
     * request with "4".
     */
    public void getRegistVerifyCode() {
        YRequestCallBack<YResponseBean> callBack = new YRequestCallBack<YResponseBean>() {
            @Override
            public void onSuccess(YResponseBean yResponseBean) {
                if (!isDestory()) {
                    // Signals success only, and the response bean is not passed to the view.
                    registActivity.setGetCodeSuccess();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.showToast(registActivity, msg);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(registActivity, msg);
            }

        };
        UserRequest.getVerifyCode(registActivity.getPhone(), "1", callBack);
    }


    /**
     * Sends seven fields read from registActivity at call time. The password goes out as whatever
     * getMd5Pwd returns, and this presenter changes none of the fields.
     */
    public void doRegist() {
        YRequestCallBack<YResponseBean> callBack = new YRequestCallBack<YResponseBean>() {
            @Override
            public void onSuccess(YResponseBean yResponseBean) {
                if (!isDestory()) {
                    registActivity.setRegistSuccess();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.showToast(registActivity, msg);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(registActivity, msg);
            }

        };
        UserRequest.regist(registActivity.getPhone(),
                registActivity.getMd5Pwd(),
                registActivity.getCode(),
                registActivity.getCityId(),
                registActivity.getUserName(),
                registActivity.getLinkTel(),
                registActivity.getCompany(),
                callBack
        );
    }

    /**
     * Sends the same seven fields as doRegist plus registActivity.getUnionId, through bindPhone.
     * Unlike doRegist, success passes the whole response bean to BindSuccess.
     */
    public void doBind() {
        YRequestCallBack<YResponseBean> callBack = new YRequestCallBack<YResponseBean>() {
            @Override
            public void onSuccess(YResponseBean yResponseBean) {
                if (!isDestory()) {
                    registActivity.BindSuccess(yResponseBean);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.showToast(registActivity, msg);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(registActivity, msg);
            }

        };
        UserRequest.bindPhone(registActivity.getPhone(),
                registActivity.getMd5Pwd(),
                registActivity.getCode(),
                registActivity.getCityId(),
                registActivity.getUserName(),
                registActivity.getLinkTel(),
                registActivity.getCompany(),
                registActivity.getUnionId(),
                callBack
        );
    }

    /**
     * Password login and doLoginCode both report success through setLoginSuccess, so the activity
     * handles both kinds of login in one place.
     */
    public void doLoginPwd() {
        YRequestCallBack<YResponseBean> callBack = new YRequestCallBack<YResponseBean>() {
            @Override
            public void onSuccess(YResponseBean yResponseBean) {
                if (!isDestory()) {
                    loginActivity.setLoginSuccess(yResponseBean);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.showToast(loginActivity, msg);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(loginActivity, msg);
            }

        };
        // Reads only the phone and the getMd5Pwd value from loginActivity.
        UserRequest.loginPwd(loginActivity.getPhone(),
                loginActivity.getMd5Pwd(),
                callBack
        );
    }

    /**
     * Same request as getRegistVerifyCode, but with the phone from loginActivity and the type
     * literal "4".
     */
    public void getLoginVerifyCode() {
        YRequestCallBack<YResponseBean> callBack = new YRequestCallBack<YResponseBean>() {
            @Override
            public void onSuccess(YResponseBean yResponseBean) {
                if (!isDestory()) {
                    loginActivity.setGetCodeSuccess();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.showToast(loginActivity, msg);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(loginActivity, msg);
            }
        };
        UserRequest.getVerifyCode(loginActivity.getPhone(), "4", callBack);
    }

    /**
     * Sends the phone and code read from loginActivity, and success goes to the same
     * setLoginSuccess as password login.
     */
    public void doLoginCode() {
        YRequestCallBack<YResponseBean> callBack = new YRequestCallBack<YResponseBean>() {
            @Override
            public void onSuccess(YResponseBean yResponseBean) {
                if (!isDestory()) {
                    loginActivity.setLoginSuccess(yResponseBean);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.showToast(loginActivity, msg);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(loginActivity, msg);
            }

        };
        UserRequest.loginCode(loginActivity.getPhone(),
                loginActivity.getCode(),
                callBack
        );
    }

    /**
     * Takes no input, but the result goes to registActivity.setCityList, so registActivity must be
     * attached for the list to be shown.
     */
    public void getCityList() {
        YRequestCallBack<List<CityBean>> callBack = new YRequestCallBack<List<CityBean>>() {
            @Override
            public void onSuccess(List<CityBean> cityBeens) {
                if (!isDestory()) {
                    registActivity.setCityList(cityBeens);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.showToast(registActivity, msg);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(registActivity, msg);
            }

        };
        UserRequest.reigstCityList(callBack);
    }

    /**
     * Unlike requestUserInfo, the uid comes from the caller instead of a view, and the result goes
     * to registActivity.onInfoSuccess.
     */
    public void registUserInfo(String uid) {
        YRequestCallBack<UserInfoBean> callBack = new YRequestCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean homeResponse) {
                if (!isDestory()) {
                    registActivity.onInfoSuccess(homeResponse);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.showToast(registActivity, msg);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(registActivity, msg);
            }

        };
        MineInfoRequest.MainInfo(uid, callBack);
    }

    /**
     * Same MineInfoRequest.MainInfo call as registUserInfo, but the uid is read from loginActivity
     * and the result goes back to it.
     */
    public void requestUserInfo() {
        YRequestCallBack<UserInfoBean> callBack = new YRequestCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean homeResponse) {
                if (!isDestory()) {
                    loginActivity.onInfoSuccess(homeResponse);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.showToast(loginActivity, msg);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(loginActivity, msg);
            }

        };
        MineInfoRequest.MainInfo(loginActivity.getUid(), callBack);
    }
    /**
     * Forwards the given code unchanged to authLogin and passes the resulting AuthUserBean to
     * loginActivity.onAuthSuccess.
     */
    public void wxLogin_code(String code) {
        YRequestCallBack<AuthUserBean> callBack = new YRequestCallBack<AuthUserBean>() {
            @Override
            public void onSuccess(AuthUserBean homeResponse) {
                if (!isDestory()) {
                    loginActivity.onAuthSuccess(homeResponse);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.showToast(loginActivity, msg);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(loginActivity, msg);
            }

        };
        MineInfoRequest.authLogin(code, callBack);
    }

    /**
     * Passes the given openid to MineInfoRequest.getUnionId and hands the returned string to
     * loginActivity.getUIDSuccess.
     */
    public void getUnionId(String openid) {
        YRequestCallBack<String> callBack = new YRequestCallBack<String>() {
            @Override
            public void onSuccess(String homeResponse) {
                if (!isDestory()) {
                    loginActivity.getUIDSuccess(homeResponse);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.showToast(loginActivity, msg);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(loginActivity, msg);
            }

        };
        MineInfoRequest.getUnionId(openid, callBack);
    }
}
