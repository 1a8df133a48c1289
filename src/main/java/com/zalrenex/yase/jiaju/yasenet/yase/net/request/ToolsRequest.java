/*
 * Wraps six server calls that share the lazily built Retrofit from BaseRequest. Each method takes
 * a single timestamp and passes it both as its own argument and into
 * UtilInterface.getRequestCheck, together with the same string map that is sent. A call counts as
 * successful only when the HTTP status is 200 and the server's code in the body equals
 * NetCommon.CODE_SUCCESS. Everything else is split into onFailed, which gets a status and a
 * message, and onError, which gets only the text of a throwable.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.request;

import android.util.Log;

import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.ResponseBase;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.SalesServiceBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.SalesTypeBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.UploadImg;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.VipConfigBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.WechatSignatureBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.util.NetCommon;
import com.zalrenex.yase.jiaju.yasenet.yase.net.yinterface.Request_Interface;
import com.zalrenex.yase.jiaju.yasenet.yase.net.yinterface.UtilInterface;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Static helpers for the tool requests: VIP plans and VIP payment, image upload and after-sale
 * types and list. Same pattern as the other request classes: param map, time, check, enqueue,
 * then exactly one of onSuccess, onFailed or onError.
 */
public class ToolsRequest extends BaseRequest {

    /**
     * 会员配置
     */
    public static void VipConfig(final YRequestCallBack<List<VipConfigBean>> requestCallBack) {
        // getRetrofit() builds the instance from NetCommon.BASE_URL on first use, so if
        // BaseRequest.retrofit is set to null, the next call here picks up the current base URL.
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        // The one time value is passed both directly and into getRequestCheck, so the check is
        // computed over exactly the timestamp that is sent.
        long time = UtilInterface.getTime();
        // This call sends no fields, so the check is computed from the timestamp and an empty map.
        Call<ResponseBase<List<VipConfigBean>>> call = request.VipConfig(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<List<VipConfigBean>>>() {
            @Override
            public void onResponse(Call<ResponseBase<List<VipConfigBean>>> call, Response<ResponseBase<List<VipConfigBean>>> response) {
                // Both conditions must hold: an HTTP 200 whose body code is anything other than
                // CODE_SUCCESS goes to onFailed with code 200 and the body's own message.
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    requestCallBack.onSuccess(response.body().data);
                } else {
                    // For a non-2xx status, Retrofit leaves body() null, so the HTTP reason phrase
                    // from response.message() is reported instead.
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                // The log line runs after the callback has returned, whichever branch was taken.
                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<List<VipConfigBean>>> call, Throwable t) {
                Log.e("eee", "连接失败");
                // Network errors, timeouts and Gson conversion failures arrive here, so the caller
                // gets only the throwable's text and no HTTP code.
                requestCallBack.onError(t.toString());
            }
        });
    }

    /**
     * 开通VIP   微信支付
     */
    public static void vipWechat(String uid, String typeId, final YRequestCallBack<WechatSignatureBean> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        // The keys go out as uid and typeid. The check is computed from this map at the moment of
        // the call, so a key added after getRequestCheck would be sent but not covered by it.
        params.put("uid", uid);
        params.put("typeid", typeId);
        long time = UtilInterface.getTime();
        // The response carries only the signature data needed to start a WeChat payment for the
        // plan typeId. The outcome of the payment itself comes back separately, through
        // WXPayEntryActivity.
        Call<ResponseBase<WechatSignatureBean>> call = request.VipWechatSignature(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<WechatSignatureBean>>() {
            @Override
            public void onResponse(Call<ResponseBase<WechatSignatureBean>> call, Response<ResponseBase<WechatSignatureBean>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    requestCallBack.onSuccess(response.body().data);
                } else {
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<WechatSignatureBean>> call, Throwable t) {
                Log.e("eee", "连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }

    /**
     * 开通VIP   线下支付
     */
    public static void vipOffline(String uid, String typeId, final YRequestCallBack<String> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("typeid", typeId);
        long time = UtilInterface.getTime();
        // This takes the same parameters as vipWechat but uses a different endpoint, and on
        // success it yields a plain String as data.
        Call<ResponseBase<String>> call = request.Offline(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<String>>() {
            @Override
            public void onResponse(Call<ResponseBase<String>> call, Response<ResponseBase<String>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    requestCallBack.onSuccess(response.body().data);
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
     * 上传图片
     */
    public static void uploadImg(String uid, File file, final YRequestCallBack<UploadImg> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);

        // uid also travels as a text/plain part; only params is covered by the check.
        Map<String, RequestBody> map = new HashMap<>();
        // uid is sent twice: once in params and once as this text/plain part.
        RequestBody buid = RequestBody.create(MediaType.parse("text/plain"), uid);
        map.put("uid", buid);

        // OkHttp reads the file when it writes the request, not here, so the file must still exist
        // when the queued call runs. The part is named photo and keeps the file's own name.
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addFormDataPart("photo", file.getName(), imageBody);
        // Building a form body only to take its parts yields ready form-data parts, each with its
        // Content-Disposition header, which are passed to the interface method alongside map.
        List<MultipartBody.Part> parts = builder.build().parts();

        long time = UtilInterface.getTime();
        Call<ResponseBase<UploadImg>> call = request.UploadImage(time, UtilInterface.getRequestCheck(time, params), params, map, parts);
        call.enqueue(new Callback<ResponseBase<UploadImg>>() {
            @Override
            public void onResponse(Call<ResponseBase<UploadImg>> call, Response<ResponseBase<UploadImg>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    requestCallBack.onSuccess(response.body().data);
                } else {
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<UploadImg>> call, Throwable t) {
                Log.e("eee", "连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }

    /**
     * 查询售后服务类型
     */
    public static void SalesType(final YRequestCallBack<List<SalesTypeBean>> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        long time = UtilInterface.getTime();
        // No fields are sent; the list of after-sale types comes back as data, and it is null if
        // the body leaves that field out.
        Call<ResponseBase<List<SalesTypeBean>>> call = request.SalesType(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<List<SalesTypeBean>>>() {
            @Override
            public void onResponse(Call<ResponseBase<List<SalesTypeBean>>> call, Response<ResponseBase<List<SalesTypeBean>>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    requestCallBack.onSuccess(response.body().data);
                } else {
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<List<SalesTypeBean>>> call, Throwable t) {
                Log.e("eee", "连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }

    /**
     * 查询订单售后服务信息列表
     */
    public static void SalesServiceList(String uid, String page, final YRequestCallBack<List<SalesServiceBean>> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        // page is sent as the string the caller passes; this method keeps no paging state, so the
        // caller must advance the page and decide when a short or empty list means the end.
        params.put("page", page);
        long time = UtilInterface.getTime();
        Call<ResponseBase<List<SalesServiceBean>>> call = request.SalesServiceList(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<List<SalesServiceBean>>>() {
            @Override
            public void onResponse(Call<ResponseBase<List<SalesServiceBean>>> call, Response<ResponseBase<List<SalesServiceBean>>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    requestCallBack.onSuccess(response.body().data);
                } else {
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<List<SalesServiceBean>>> call, Throwable t) {
                Log.e("eee", "连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }
}
