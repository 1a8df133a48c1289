/*
 * Sends the account API calls: verification codes, registration and third-party phone binding,
 * login by password or by code, the registration city list, password recovery and change, and
 * account deletion. Each method fills a string map, takes one timestamp, computes a check from
 * that timestamp and the complete map, and enqueues the matching Request_Interface call. Replies
 * are judged the same way throughout. HTTP 200 plus a body code equal to NetCommon.CODE_SUCCESS
 * calls onSuccess. Any other reply calls onFailed with the HTTP status and the body's or the HTTP
 * message, and a transport failure calls onError. Most methods pass the body's data to onSuccess,
 * but findPwd, modifyPwd and deleteUser pass the body's message text instead.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.request;

import android.util.Log;

import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CityBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.ResponseBase;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.YResponseBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.util.NetCommon;
import com.zalrenex.yase.jiaju.yasenet.yase.net.yinterface.Request_Interface;
import com.zalrenex.yase.jiaju.yasenet.yase.net.yinterface.UtilInterface;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds only static methods built on the inherited getRetrofit(). Of these methods, only
 * reigstCityList calls the inherited init() first.
 */
public class UserRequest extends BaseRequest {

    /**
     * 发送手机验证码
     *
     * @param phone          手机号码
     * @param pwd            用途（purpose）
     * @param requestCallBack
     */
    public static void getVerifyCode(final String phone, final String pwd, final YRequestCallBack<YResponseBean> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        // Every key in these maps is put unconditionally. Null or empty arguments are not filtered
        // out here, unlike the optional keys in ShopRequest.GoodsList.
        params.put("phone", phone);
        // The pwd argument is sent under the key purpose, so here the second parameter describes
        // what the code is for rather than carrying a password.
        params.put("purpose", pwd);

        final long time = UtilInterface.getTime();
        // The check is stored in a local variable so the same value can be logged and then sent.
        // It must be computed after both keys are in the map.
        String requestCheck = UtilInterface.getRequestCheck(time, params);
        // Writes the computed check value to the log before the request is enqueued.
        Log.i("md5555", "end-->" + requestCheck);
        final Call<ResponseBase<YResponseBean>> call = request.VerifyCode(time, requestCheck, params);
        call.enqueue(new Callback<ResponseBase<YResponseBean>>() {
            @Override
            public void onResponse(Call<ResponseBase<YResponseBean>> call, Response<ResponseBase<YResponseBean>> response) {

                // On success the caller receives the body's data as a YResponseBean. A body code
                // other than CODE_SUCCESS goes to onFailed even when the HTTP status is 200.
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    requestCallBack.onSuccess(response.body().data);
                } else {
                    // With no body, the HTTP reason phrase is used so the caller still gets some
                    // message text.
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee", "response::" + response);

            }

            @Override
            public void onFailure(Call<ResponseBase<YResponseBean>> call, Throwable t) {
                Log.e("eee", "连接失败");
                // Only the throwable's toString() reaches the caller; the exception object itself
                // is not passed on.
                requestCallBack.onError(t.toString());
            }
        });
    }

    /**
     * 注册
     *
     * @param phone             // 手机号
     * @param pwd               // 密码
     * @param code              //  验证码
     * @param cityId            // 城市ID
     * @param username          // 用户名
     * @param linktel           // 联系方式
     * @param company           // 公司/组织
     * @param requestCallBack
     */
    public static void regist(final String phone, final String pwd, final String code, final String cityId, final String username, final String linktel, final String company,  final YRequestCallBack<YResponseBean> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        // regist always sends seven keys: phone, code, pwd, cityId, username, linktel and company.
        // Here the pwd key does carry the password argument.
        params.put("phone", phone);
        params.put("code", code);
        params.put("pwd", pwd);
        params.put("cityId", cityId);
        params.put("username", username);
        params.put("linktel", linktel);
        params.put("company", company);
        final long time = UtilInterface.getTime();
        // The Register endpoint is also called by bindPhone; requests from regist are the ones
        // without the type and key entries.
        Call<ResponseBase<YResponseBean>> call = request.Register(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<YResponseBean>>() {
            @Override
            public void onResponse(Call<ResponseBase<YResponseBean>> call, Response<ResponseBase<YResponseBean>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    requestCallBack.onSuccess(response.body().data);
                } else {
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<YResponseBean>> call, Throwable t) {
                Log.e("eee", "连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }

    /**
     * 第三方登录绑定手机号
     *
     * @param phone             // 手机号
     * @param pwd               // 密码
     * @param code              //  验证码
     * @param cityId            // 城市ID
     * @param username          // 用户名
     * @param linktel           // 电话
     * @param company           // 公司
     * @param key
     * @param requestCallBack
     */
    public static void bindPhone(final String phone, final String pwd, final String code, final String cityId, final String username, final String linktel, final String company, String key, final YRequestCallBack<YResponseBean> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("pwd", pwd);
        params.put("cityId", cityId);
        params.put("username", username);
        params.put("linktel", linktel);
        params.put("company", company);
        // These two extra keys, a fixed type of "1" and the caller's key, are all that separate
        // bindPhone's request from regist's. Both are put before the check is computed, so both
        // are covered by it.
        params.put("type", "1");
        params.put("key", key);

        final long time = UtilInterface.getTime();
        // The request goes to the same Register endpoint as regist, and on success the caller gets
        // the body's data as a YResponseBean.
        Call<ResponseBase<YResponseBean>> call = request.Register(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<YResponseBean>>() {
            @Override
            public void onResponse(Call<ResponseBase<YResponseBean>> call, Response<ResponseBase<YResponseBean>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    requestCallBack.onSuccess(response.body().data);
                } else {
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<YResponseBean>> call, Throwable t) {
                Log.e("eee", "连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }


    /**
     * 密码登陆
     *
     * @param phone              手机号码
     * @param pwd                密码
     * @param requestCallBack
     */
    public static void loginPwd(String phone, String pwd, final YRequestCallBack<YResponseBean> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("pwd", pwd);
        final long time = UtilInterface.getTime();
        // Password login sends just phone and pwd to LoginWithPwd. The call is held in a final
        // local but used only to enqueue.
        final Call<ResponseBase<YResponseBean>> call = request.LoginWithPwd(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<YResponseBean>>() {
            @Override
            public void onResponse(Call<ResponseBase<YResponseBean>> call, Response<ResponseBase<YResponseBean>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {

                    // The login result is passed on as the body's data object.
                    requestCallBack.onSuccess(response.body().data);
                } else {
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<YResponseBean>> call, Throwable t) {
                Log.e("eee", "连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }
    /**
     * 验证码登陆
     *
     * @param phone              手机号码
     * @param code               验证码
     * @param requestCallBack
     */
    public static void loginCode(String phone, String code, final YRequestCallBack<YResponseBean> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        final long time = UtilInterface.getTime();
        // Code login sends phone and code to LoginWithCode, a separate endpoint from password
        // login.
        final Call<ResponseBase<YResponseBean>> call = request.LoginWithCode(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<YResponseBean>>() {
            @Override
            public void onResponse(Call<ResponseBase<YResponseBean>> call, Response<ResponseBase<YResponseBean>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {

                    requestCallBack.onSuccess(response.body().data);
                } else {
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<YResponseBean>> call, Throwable t) {
                Log.e("eee", "连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }

    /**
     * 注册时城市列表
     *
     * @param requestCallBack
     */
    public static void reigstCityList(final YRequestCallBack<List<CityBean>> requestCallBack) {
        // The inherited init() runs before the service proxy is built.
        init();
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        // The map stays empty, so the check is computed from the timestamp and an empty map.
        Map<String, String> params = new HashMap<>();
        final long time = UtilInterface.getTime();
        Call<ResponseBase<List<CityBean>>> call = request.CityList(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<List<CityBean>>>() {
            @Override
            public void onResponse(Call<ResponseBase<List<CityBean>>> call, Response<ResponseBase<List<CityBean>>> response) {
                // As elsewhere, success needs HTTP 200 and a body code of 200; a body error code
                // goes to onFailed with the server's message.
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {

                    requestCallBack.onSuccess(response.body().data);
                } else {

                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                // Logs the body rather than the whole response. String.valueOf writes "null" when
                // there is no body.
                Log.e("eee", "response::" + String.valueOf(response.body()));
            }

            @Override
            public void onFailure(Call<ResponseBase<List<CityBean>>> call, Throwable t) {
                Log.e("eee", "连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }

    /**
     * 找回密码
     *
     * @param phone
     * @param code
     * @param pwd
     * @param requestCallBack
     */
    public static void findPwd(String phone, String code, String pwd, final YRequestCallBack<String> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        // Recovery sends phone, pwd (the new password) and code; the map's order does not matter
        // here because a HashMap is used.
        params.put("phone", phone);
        params.put("pwd", pwd);
        params.put("code", code);
        final long time = UtilInterface.getTime();
        final Call<ResponseBase<String>> call = request.FindPwd(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<String>>() {
            @Override
            public void onResponse(Call<ResponseBase<String>> call, Response<ResponseBase<String>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {

                    // The callback is typed for String, so success delivers the body's message
                    // text, not its data.
                    requestCallBack.onSuccess(response.body().message);
                } else {
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<String>> call, Throwable t) {
                Log.e("eee", "连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }

    /**
     * 修改密码
     *
     * @param uid
     * @param oldpwd
     * @param newpwd
     * @param requestCallBack
     */
    public static void modifyPwd(String uid, String oldpwd, String newpwd, final YRequestCallBack<String> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("oldpwd", oldpwd);
        params.put("newpwd", newpwd);
        final long time = UtilInterface.getTime();
        // The call's body is typed as YResponseBean while the callback expects a String. Only the
        // message field is forwarded, so that type never reaches the caller.
        final Call<ResponseBase<YResponseBean>> call = request.ModifyLoginPwd(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<YResponseBean>>() {
            @Override
            public void onResponse(Call<ResponseBase<YResponseBean>> call, Response<ResponseBase<YResponseBean>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {

                    // A successful change reports the server's message text through onSuccess.
                    requestCallBack.onSuccess(response.body().message);
                } else {
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<YResponseBean>> call, Throwable t) {
                Log.e("eee", "连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }
    /**
     * 注销用户
     *
     * @param uid
     * @param requestCallBack
     */
    public static void deleteUser(String uid, final YRequestCallBack<String> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        final long time = UtilInterface.getTime();
        // Deletion sends only uid, and the reply is handled the same way as in modifyPwd.
        final Call<ResponseBase<YResponseBean>> call = request.DeleteUser(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<YResponseBean>>() {
            @Override
            public void onResponse(Call<ResponseBase<YResponseBean>> call, Response<ResponseBase<YResponseBean>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    // As in modifyPwd, success passes the body's message rather than its data.
                    requestCallBack.onSuccess(response.body().message);
                } else {
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<YResponseBean>> call, Throwable t) {
                Log.e("eee", "连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }

}
