/*
 * Sends three signed, asynchronous requests through the Retrofit service from the inherited
 * getRetrofit(): an upgrade check, the home data and a coupon claim. Each method puts its string
 * parameters in a map, takes a timestamp from UtilInterface.getTime, signs the timestamp with the
 * map, and passes all three to the matching Request_Interface method before enqueueing the call.
 * Each result is reported once through the caller's YRequestCallBack. HTTP 200 with
 * NetCommon.CODE_SUCCESS goes to onSuccess. Any other HTTP status or business code goes to
 * onFailed. A transport or conversion failure goes to onError.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.request;

import android.util.Log;

import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CouponBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.HomeResponse;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.ResponseBase;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.UpdateBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.util.NetCommon;
import com.zalrenex.yase.jiaju.yasenet.yase.net.yinterface.Request_Interface;
import com.zalrenex.yase.jiaju.yasenet.yase.net.yinterface.UtilInterface;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * * @Describe:首页
 */
public class HomeRequest extends BaseRequest {

    /**
     * 升级
     */
    public static void upgrade(String version, String deviceType, final YRequestCallBack<UpdateBean> requestCallBack) {
        // A new service proxy is created for every request; none is cached in this class.
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("version", version);
        params.put("deviceType", deviceType);
        long time = UtilInterface.getTime();
        // The signature covers this exact time and map, so every parameter must be put before
        // signing; one added afterwards would be sent but not covered by the sign value.
        String sign = UtilInterface.getRequestCheck(time, params);
        Call<ResponseBase<UpdateBean>> call = request.Upgrade(time, sign, params);
        call.enqueue(new Callback<ResponseBase<UpdateBean>>() {
            @Override
            public void onResponse(Call<ResponseBase<UpdateBean>> call, Response<ResponseBase<UpdateBean>> response) {
                // The HTTP status is checked first, and only a 200 reply is read for its business
                // code and message.
                if (response.code()==HttpURLConnection.HTTP_OK){
                    if (response.body().code==NetCommon.CODE_SUCCESS) {
                        requestCallBack.onSuccess(response.body().data);
                    } else {
                        // response.code() here is the HTTP status, always 200 in this branch, so
                        // the caller gets 200 with the server's message rather than the business
                        // code.
                        requestCallBack.onFailed(response.code(), response.body().message);
                    }
                }else {
                    // For non-200 replies Retrofit normally leaves body() null, hence the check;
                    // the callback may then get a null message.
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : null);
                }
                // Logging runs after the callback, for every delivered response whatever its
                // outcome.
                Log.e("eee", "response::" + response);

            }

            @Override
            public void onFailure(Call<ResponseBase<UpdateBean>> call, Throwable t) {
                Log.e("eee", "连接失败");
                // Only the throwable's text reaches the caller, so the exception type and stack
                // are lost.
                requestCallBack.onError(t.toString());
            }
        });
    }

    /**
     * 主页
     */
    public static void home(final YRequestCallBack<HomeResponse> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        // No parameters are sent, yet the empty map is still signed together with the timestamp.
        Map<String, String> params = new HashMap<>();

        long time = UtilInterface.getTime();
        String sign = UtilInterface.getRequestCheck(time, params);
        Call<ResponseBase<HomeResponse>> call = request.Home(time, sign, params);
        call.enqueue(new Callback<ResponseBase<HomeResponse>>() {
            @Override
            public void onResponse(Call<ResponseBase<HomeResponse>> call, Response<ResponseBase<HomeResponse>> response) {
                if (response.code()==HttpURLConnection.HTTP_OK){
                    if (response.body().code==NetCommon.CODE_SUCCESS) {
                        requestCallBack.onSuccess(response.body().data);
                    } else {
                        requestCallBack.onFailed(response.code(), response.body().message);
                    }
                }else {
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : null);
                }
                Log.e("eee", "response::" + response);

            }

            @Override
            public void onFailure(Call<ResponseBase<HomeResponse>> call, Throwable t) {
                Log.e("eee", "连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }

    /**
     *
     * @param uid 用户ID
     * @param cpid 优惠券Id
     */
    public static void CouponReceive(String uid, final String cpid, final YRequestCallBack<CouponBean> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("cpid", cpid);
        long time = UtilInterface.getTime();
        String sign = UtilInterface.getRequestCheck(time, params);
        // The server's data is a String, which is never read; success is reported with a
        // CouponBean built locally.
        Call<ResponseBase<String>> call = request.CouponReceive(time, sign, params);
        call.enqueue(new Callback<ResponseBase<String>>() {
            @Override
            public void onResponse(Call<ResponseBase<String>> call, Response<ResponseBase<String>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK ) {
                    if (response.body().code == NetCommon.CODE_SUCCESS) {
                        CouponBean couponBean = new CouponBean();
                        couponBean.code = response.body().code;
                        couponBean.msg = response.body().message;
                        // The id comes from the cpid argument captured by the callback, not from
                        // the reply, so the caller can tell which coupon claim succeeded.
                        couponBean.id = cpid;
                        requestCallBack.onSuccess(couponBean);
                    } else {
                        requestCallBack.onFailed(response.code(), response.body().message);
                    }
                }else {
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : null);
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
}
