/*
 * Wraps the wallet and payment endpoints of Request_Interface. Each static method puts its
 * arguments into a string map, stamps it with a timestamp and a check value, and sends the call
 * asynchronously through Retrofit. Results come back only through the YRequestCallBack passed in,
 * never as return values. Each reply becomes one of three outcomes: onSuccess with the body's data
 * when the HTTP status is 200 and the body's code equals NetCommon.CODE_SUCCESS, onFailed with the
 * status and a message otherwise, and onError when no response was produced. The class keeps no
 * state between calls; the only thing the methods have in common is the Retrofit instance from the
 * inherited getRetrofit().
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.request;

import android.util.Log;

import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.AliPaySignatureBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.MoneyRecordBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.MyBalanceBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.PayBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.RechargeBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.ResponseBase;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.WechatSignatureBean;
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
 * Declares no fields. Every method builds its own request object, parameter map and timestamp, so
 * calls share no data with one another.
 */
public class MoneyRequest extends BaseRequest {
    /**
     * 查询钱包余额
     */
    public static void MyBalance(String uid, final YRequestCallBack<MyBalanceBean> requestCallBack) {
        // A new Request_Interface is created from the Retrofit instance on every call rather than
        // being kept in a field.
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        // The time is read once into a local because the same value is both sent to the endpoint
        // and fed into getRequestCheck. The check is therefore computed over exactly the time that
        // goes out.
        long time = UtilInterface.getTime();
        // getRequestCheck runs only after the map is complete. A parameter added after this line
        // would be sent without having been part of the check.
        Call<ResponseBase<MyBalanceBean>> call = request.MyBalance(time, UtilInterface.getRequestCheck(time, params), params);
        // enqueue does not wait for the outcome. MyBalance returns without a result, which arrives
        // later in onResponse or onFailure.
        call.enqueue(new Callback<ResponseBase<MyBalanceBean>>() {
            @Override
            public void onResponse(Call<ResponseBase<MyBalanceBean>> call, Response<ResponseBase<MyBalanceBean>> response) {
                // Both tests must pass: a 200 status alone is not enough when the body's code
                // differs from NetCommon.CODE_SUCCESS. Because && short-circuits, body() is read
                // here only for a 200 status.
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    requestCallBack.onSuccess(response.body().data);
                }else {
                    // For example, a 500 reply fails the first test, and Retrofit leaves body()
                    // null for non-2xx statuses. onFailed then gets 500 with the reason phrase
                    // from response.message(). A 200 reply whose body code is not CODE_SUCCESS
                    // passes the body's own message instead.
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                // Logging runs after the callback has been invoked, for success and failure alike.
                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<MyBalanceBean>> call, Throwable t) {
                Log.e("eee", "连接失败");
                // Reached when no HTTP response exists, for example on a connection failure, so
                // there is no status code to report. Only the throwable's text is passed on.
                requestCallBack.onError(t.toString());
            }
        });
    }

    /**
     * 我的余额明细
     */
    public static void MyBalanceHistory(String uid, String page, final YRequestCallBack<List<MoneyRecordBean>> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        // page is forwarded as the caller's string; no default or range check is applied here.
        params.put("page", page);
        long time = UtilInterface.getTime();
        // Uses the RecordList endpoint. Its data field reaches onSuccess typed as a
        // List<MoneyRecordBean>, with no filtering in this method.
        Call<ResponseBase<List<MoneyRecordBean>>> call = request.RecordList(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<List<MoneyRecordBean>>>() {
            @Override
            public void onResponse(Call<ResponseBase<List<MoneyRecordBean>>> call, Response<ResponseBase<List<MoneyRecordBean>>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    requestCallBack.onSuccess(response.body().data);
                }else {
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<List<MoneyRecordBean>>> call, Throwable t) {
                Log.e("eee", "连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }

    /**
     * 我要提现
     */
    public static void tixian(String uid, String cardNum, String cardPerson, String cardBank, String cardPhone,
                              String withdraw, final YRequestCallBack<String> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("cardNum", cardNum);
        params.put("cardPerson", cardPerson);
        params.put("cardBank", cardBank);
        params.put("cardPhone", cardPhone);
        // All six withdrawal fields enter the map before the check is computed. Each is sent under
        // a key matching its argument name.
        params.put("withdraw", withdraw);
        long time = UtilInterface.getTime();
        // The withdrawal reply carries a plain String as data, and onSuccess receives it as is.
        Call<ResponseBase<String>> call = request.ApplyWithdraw(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<String>>() {
            @Override
            public void onResponse(Call<ResponseBase<String>> call, Response<ResponseBase<String>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    requestCallBack.onSuccess(response.body().data);
                }else {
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
     * 开通VIP   余额支付
     */
    public static void vipYue(String uid, String typeid, String pwd, final YRequestCallBack<PayBean> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("typeid", typeid);
        // The pwd argument is sent under the key payPwd, not pwd, and the check is computed with
        // that key.
        params.put("payPwd", pwd);
        long time = UtilInterface.getTime();
        // Paying from the balance replies with a PayBean directly, with no signature step in
        // between.
        Call<ResponseBase<PayBean>> call = request.VipYuePay(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<PayBean>>() {
            @Override
            public void onResponse(Call<ResponseBase<PayBean>> call, Response<ResponseBase<PayBean>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    requestCallBack.onSuccess(response.body().data);
                }else {
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<PayBean>> call, Throwable t) {
                Log.e("eee", "连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }

    /**
     * 开通VIP   支付宝支付
     */
    public static void vipAliyPay(String uid, String typeid, final YRequestCallBack<AliPaySignatureBean> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("typeid", typeid);
        long time = UtilInterface.getTime();
        // The reply is an AliPaySignatureBean. This method only fetches it and starts no payment
        // itself.
        Call<ResponseBase<AliPaySignatureBean>> call = request.VipAlipaySignature(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<AliPaySignatureBean>>() {
            @Override
            public void onResponse(Call<ResponseBase<AliPaySignatureBean>> call, Response<ResponseBase<AliPaySignatureBean>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    requestCallBack.onSuccess(response.body().data);
                }else {
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<AliPaySignatureBean>> call, Throwable t) {
                Log.e("eee", "连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }

    /**
     * 开通VIP   线下支付
     */
    public static void vipOffline(String uid, String typeid, final YRequestCallBack<AliPaySignatureBean> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("typeid", typeid);

        long time = UtilInterface.getTime();
        // Sends the same uid and typeid map to the same VipAlipaySignature endpoint as vipAliyPay.
        // Its request and reply handling are therefore identical to that method's.
        Call<ResponseBase<AliPaySignatureBean>> call = request.VipAlipaySignature(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<AliPaySignatureBean>>() {
            @Override
            public void onResponse(Call<ResponseBase<AliPaySignatureBean>> call, Response<ResponseBase<AliPaySignatureBean>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    requestCallBack.onSuccess(response.body().data);
                }else {
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<AliPaySignatureBean>> call, Throwable t) {
                Log.e("eee", "连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }

    /**
     * 余额充值   支付宝
     */
    public static void rechargeAliyPay(String uid, String money, final YRequestCallBack<RechargeBean> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        // money is passed as the caller's string with no parsing or validation here; the server
        // receives it as given, inside the checked map.
        params.put("money", money);
        long time = UtilInterface.getTime();
        // An Alipay balance top-up replies with a RechargeBean rather than the AliPaySignatureBean
        // that the VIP purchase methods receive.
        Call<ResponseBase<RechargeBean>> call = request.RechargeAliPaySignature(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<RechargeBean>>() {
            @Override
            public void onResponse(Call<ResponseBase<RechargeBean>> call, Response<ResponseBase<RechargeBean>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    requestCallBack.onSuccess(response.body().data);
                }else {
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<RechargeBean>> call, Throwable t) {
                Log.e("eee", "连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }

    /**
     * 余额充值   微信
     */
    public static void rechargeWechatPay(String uid, String money, final YRequestCallBack<WechatSignatureBean> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("money", money);
        long time = UtilInterface.getTime();
        // Differs from rechargeAliyPay only in the endpoint called and the reply type,
        // WechatSignatureBean; the parameters and check are built the same way.
        Call<ResponseBase<WechatSignatureBean>> call = request.RechargeWeChatPaySignature(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<WechatSignatureBean>>() {
            @Override
            public void onResponse(Call<ResponseBase<WechatSignatureBean>> call, Response<ResponseBase<WechatSignatureBean>> response) {
                // A reply whose body code is anything other than CODE_SUCCESS, even with status
                // 200, goes to onFailed rather than onSuccess.
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    requestCallBack.onSuccess(response.body().data);
                }else {
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<WechatSignatureBean>> call, Throwable t) {
                Log.e("eee", "连接失败");
                // Here as in every method, onError receives only a string, so the caller cannot
                // inspect the original throwable.
                requestCallBack.onError(t.toString());
            }
        });
    }
}
