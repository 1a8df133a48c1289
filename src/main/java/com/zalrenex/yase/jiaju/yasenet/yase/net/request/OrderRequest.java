/*
 * Sends order calls to the server through a Retrofit service taken from the base class's
 * getRetrofit(), and reports each outcome to a YRequestCallBack. Every static method follows the
 * same path. It fills a string map of form values, reads a timestamp from UtilInterface.getTime(),
 * and derives a check value from that timestamp and the filled map. It then passes all three to
 * the matching Request_Interface method and enqueues the call. The callbacks split results three
 * ways: onSuccess when the HTTP status is 200 and the body's code equals NetCommon.CODE_SUCCESS,
 * onFailed with the status and a message otherwise, and onError with the throwable's text when no
 * response is delivered.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.request;

import android.text.TextUtils;
import android.util.Log;

import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.AliPaySignatureBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CarGoodList;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.OrderConfirmBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.OrderPayInfoBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.PayBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.ResponseBase;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.WechatSignatureBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.WuLiuBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.YResponseBean;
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
 * Holds only static methods and declares no fields of its own, so callers never create an
 * instance. Each call builds its own map, timestamp and Call, and no request depends on an earlier
 * one.
 */
public class OrderRequest extends BaseRequest {

    /**
     * Sends uid and the goods string to the ConfirmOrderInfo endpoint and delivers the body's data
     * as an OrderConfirmBean. The goods text is forwarded in whatever form the caller built it;
     * nothing here parses or checks it.
     */
    public static void ConfirmOrderInfo(String uid, String goods,final YRequestCallBack<OrderConfirmBean> requestCallBack) {
        // A fresh service proxy is created from the Retrofit instance on every call; nothing is
        // cached between requests here.
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("goods", goods);
        // The timestamp is read once and used twice, as its own argument and as input to
        // getRequestCheck, so both values sent come from the same instant.
        long time = UtilInterface.getTime();
        // The check value is computed only after every entry is in the map, since it is derived
        // from the map's contents at this point; an entry added after this line would not be part
        // of it.
        Call<ResponseBase<OrderConfirmBean>> call = request.ConfirmOrderInfo(time, UtilInterface.getRequestCheck(time, params), params);
        // enqueue returns at once, and the result reaches requestCallBack later through onResponse
        // or onFailure, never both for one call.
        call.enqueue(new Callback<ResponseBase<OrderConfirmBean>>() {
            @Override
            public void onResponse(Call<ResponseBase<OrderConfirmBean>> call, Response<ResponseBase<OrderConfirmBean>> response) {
                // Both tests must pass for success. Status 200 with a body code equal to
                // CODE_SUCCESS goes to onSuccess, while status 200 with any other body code goes
                // to onFailed(200, body message).
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    requestCallBack.onSuccess(response.body().data);
                } else {
                    // Retrofit leaves body() null for a non-2xx status, so for a 404 the caller
                    // gets onFailed(404, reason phrase), with response.message() used instead of a
                    // server message.
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                // The whole response is logged at error level after the callback has run, for
                // successful and failed outcomes alike.
                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<OrderConfirmBean>> call, Throwable t) {
                // onFailure covers cases where no usable response is delivered, such as a network
                // exception or a conversion error. The caller receives only the throwable's
                // toString text, not the Throwable itself.
                Log.e("eee", "连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }

    /**
     * Submits the order with four string fields; addrId and total are sent exactly as given, with
     * no number formatting here. The result is the body's data as a YResponseBean.
     */
    public static void ConfirmOrderCommit(String uid, String goods, String addrId,String total,final YRequestCallBack<YResponseBean> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("goods", goods);
        params.put("addrId", addrId);
        params.put("total", total);
        long time = UtilInterface.getTime();
        // All four fields, including total, are inputs to the check value, so each must be in the
        // map before this line.
        Call<ResponseBase<YResponseBean>> call = request.ConfirmOrderCommit(time, UtilInterface.getRequestCheck(time, params), params);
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

    //订单支付详情
    public static void OrderPayInfo(String uid, String oid,final YRequestCallBack<OrderPayInfoBean> requestCallBack) {
        // Fetches the payment details of one order identified by oid, delivering the body's data
        // as an OrderPayInfoBean.
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("oid", oid);

        long time = UtilInterface.getTime();
        // Only uid and oid feed the check here, since the map holds nothing else.
        Call<ResponseBase<OrderPayInfoBean>> call = request.OrderPayInfo(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<OrderPayInfoBean>>() {
            @Override
            public void onResponse(Call<ResponseBase<OrderPayInfoBean>> call, Response<ResponseBase<OrderPayInfoBean>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    requestCallBack.onSuccess(response.body().data);
                } else {
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<OrderPayInfoBean>> call, Throwable t) {
                Log.e("eee", "连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }

    //订单余额支付
    public static void OrderBalancePay(String uid, String oid, String pwd,final YRequestCallBack<PayBean> requestCallBack) {
        // The password argument is named pwd but travels under the form key payPwd, so a
        // server-side key change must be made here and not in the parameter name.
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("oid", oid);
        params.put("payPwd", pwd);
        long time = UtilInterface.getTime();
        // The password sits in the same map as the other fields, so it is also an input to the
        // check value.
        Call<ResponseBase<PayBean>> call = request.OrderBalancePay(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<PayBean>>() {
            @Override
            public void onResponse(Call<ResponseBase<PayBean>> call, Response<ResponseBase<PayBean>> response) {
                // A wrong password or other refusal that still arrives with status 200 lands in
                // onFailed with the server's message, as long as the body code differs from
                // CODE_SUCCESS.
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    requestCallBack.onSuccess(response.body().data);
                } else {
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

    //订单 阿里 支付
    public static void OrderAliPaySignature(String uid, String oid,final YRequestCallBack<AliPaySignatureBean> requestCallBack) {
        // Only requests signature data for the order; nothing here starts a payment, so the caller
        // must pass the returned AliPaySignatureBean on itself.
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("oid", oid);
        long time = UtilInterface.getTime();
        // The interface method OrderAliPaySignature gets the same two-field map as the WeChat
        // variant below.
        Call<ResponseBase<AliPaySignatureBean>> call = request.OrderAliPaySignature(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<AliPaySignatureBean>>() {
            @Override
            public void onResponse(Call<ResponseBase<AliPaySignatureBean>> call, Response<ResponseBase<AliPaySignatureBean>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    requestCallBack.onSuccess(response.body().data);
                } else {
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

    //订单 微信 支付
    public static void OrderWechatSignature(String uid, String oid,final YRequestCallBack<WechatSignatureBean> requestCallBack) {
        // The method is named OrderWechatSignature but calls OrderWeChatPaySignature on the
        // interface; a search for one name will not find the other.
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("oid", oid);
        long time = UtilInterface.getTime();
        Call<ResponseBase<WechatSignatureBean>> call = request.OrderWeChatPaySignature(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<WechatSignatureBean>>() {
            @Override
            public void onResponse(Call<ResponseBase<WechatSignatureBean>> call, Response<ResponseBase<WechatSignatureBean>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    // The body's data arrives as a WechatSignatureBean, and as with the Alipay
                    // variant nothing is done with it here beyond handing it on.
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

    //订单支付状态查询
    public static void OrderPayCheck(String uid, String oid,final YRequestCallBack<PayBean> requestCallBack) {
        // Queries the payment state of an order and returns the same PayBean type as
        // OrderBalancePay, so one result handler can serve both.
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("oid", oid);
        long time = UtilInterface.getTime();
        Call<ResponseBase<PayBean>> call = request.OrderPayCheck(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<PayBean>>() {
            @Override
            public void onResponse(Call<ResponseBase<PayBean>> call, Response<ResponseBase<PayBean>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    requestCallBack.onSuccess(response.body().data);
                } else {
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

    //订单列表
    public static void orderList(String uid, String state, int page,final YRequestCallBack<List<CarGoodList>> requestCallBack) {
        // Lists orders for a user, filtered by the state string and paged by page. state is
        // forwarded untouched, and no range check is made on page.
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("state", state);
        // The map holds only strings, so the page number is turned into its decimal text; for
        // example, 3 becomes "3" and 0 becomes "0".
        params.put("page", String.valueOf(page));
        long time = UtilInterface.getTime();
        Call<ResponseBase<List<CarGoodList>>> call = request.orderList(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<List<CarGoodList>>>() {
            @Override
            public void onResponse(Call<ResponseBase<List<CarGoodList>>> call, Response<ResponseBase<List<CarGoodList>>> response) {
                // On success the list in data is handed on as it is; no empty list is put in its
                // place when data is null.
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    requestCallBack.onSuccess(response.body().data);
                } else {
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<List<CarGoodList>>> call, Throwable t) {
                Log.e("eee", "连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }

    //订单详情
    public static void orderDetail(String uid, String oid,final YRequestCallBack<CarGoodList> requestCallBack) {
        // Returns a single CarGoodList for oid, the same type whose list form orderList yields.
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("oid", oid);
        long time = UtilInterface.getTime();
        Call<ResponseBase<CarGoodList>> call = request.orderDetail(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<CarGoodList>>() {
            @Override
            public void onResponse(Call<ResponseBase<CarGoodList>> call, Response<ResponseBase<CarGoodList>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    requestCallBack.onSuccess(response.body().data);
                } else {
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<CarGoodList>> call, Throwable t) {
                Log.e("eee", "连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }

    //订单操作
    public static void orderOperate(String uid, String oid, String type,final YRequestCallBack<String> requestCallBack) {
        // Sends an operation on one order; type is forwarded untouched, and no value is checked on
        // this side.
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("oid", oid);
        params.put("type", type);
        long time = UtilInterface.getTime();
        Call<ResponseBase<String>> call = request.orderOperate(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<String>>() {
            @Override
            public void onResponse(Call<ResponseBase<String>> call, Response<ResponseBase<String>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    // Unlike most methods here, success hands over the body's message text rather
                    // than data, to match the String callback.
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
     * The Call is typed with YResponseBean while the callback takes a String, so only the message
     * field reaches onSuccess and the YResponseBean data is dropped.
     */
    public static void ApplyRefund(String uid, String oid, String reason,final YRequestCallBack<String> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("oid", oid);
        params.put("reason", reason);
        long time = UtilInterface.getTime();
        // reason is sent as given, with no emptiness test, unlike remark in the after-sales
        // methods.
        Call<ResponseBase<YResponseBean>> call = request.orderApplyRefund(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<YResponseBean>>() {
            @Override
            public void onResponse(Call<ResponseBase<YResponseBean>> call, Response<ResponseBase<YResponseBean>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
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

//物流
public static void wuLiu(String uid, String oid,final YRequestCallBack<WuLiuBean> requestCallBack) {
    // Fetches logistics information for the order through orderLogisticsInfo and delivers the
    // body's data as a WuLiuBean.
    Request_Interface request = getRetrofit().create(Request_Interface.class);
    Map<String, String> params = new HashMap<>();
    params.put("uid", uid);
    params.put("oid", oid);
    long time = UtilInterface.getTime();
    // uid and oid are the only fields, so the check is derived from those two and the timestamp.
    Call<ResponseBase<WuLiuBean>> call = request.orderLogisticsInfo(time, UtilInterface.getRequestCheck(time, params), params);
    call.enqueue(new Callback<ResponseBase<WuLiuBean>>() {
        @Override
        public void onResponse(Call<ResponseBase<WuLiuBean>> call, Response<ResponseBase<WuLiuBean>> response) {
            if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                requestCallBack.onSuccess(response.body().data);
            } else {
                requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
            }
            Log.e("eee", "response::" + response);
        }

        @Override
        public void onFailure(Call<ResponseBase<WuLiuBean>> call, Throwable t) {
            Log.e("eee", "连接失败");
            requestCallBack.onError(t.toString());
        }
    });
}

    /**
     * photo must be a non-null File, because its name is read to label the upload part. The other
     * text fields go out twice, once in params and once as text/plain parts.
     */
    public static void orderApplySalesServiceImg(String uid, String oid, String salesType, String remark,File photo,final YRequestCallBack<String> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        // params feeds the check value and the plain map argument. TextUtils.isEmpty is true for
        // null or "", so remark is added, and covered by the check, only when it has at least one
        // character.
        Map<String, String> params = new HashMap<>();
        params.put("salesType", salesType);
        if (!TextUtils.isEmpty(remark)){
            params.put("remark", remark);
        }
        params.put("uid", uid);
        params.put("oid", oid);

        // map carries the same four fields as text/plain request bodies, under the same keys as
        // params.
        Map<String,RequestBody> map = new HashMap<>();
        RequestBody bsalesType = RequestBody.create(MediaType.parse("text/plain"), salesType);
        // This part holds the remark regardless of the emptiness test used for params; a null
        // remark goes out empty.
        RequestBody bremark = RequestBody.create(MediaType.parse("text/plain"), remark == null ? "" : remark);
        RequestBody buid = RequestBody.create(MediaType.parse("text/plain"), uid);
        RequestBody boid = RequestBody.create(MediaType.parse("text/plain"), oid);

        // remark is always put here, even when params left it out, so the form parts and the
        // checked fields can differ by that one key.
        map.put("salesType", bsalesType);
        map.put("remark", bremark);
        map.put("uid", buid);
        map.put("oid", boid);

        //2:构造RequestBody
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), photo);
        //3:将RequestBody封装为MultipartBody.Part这种类型
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        //4:添加文件
                //"photo"对应后台参数
        builder.addFormDataPart("photo", photo.getName(), imageBody);
        // Building the MultipartBody and taking its parts yields a one-element list holding the
        // photo part. That list is passed to the interface separately from map.
        List<MultipartBody.Part> parts = builder.build().parts();


        // The check is built from params alone, so neither the file contents nor the text parts in
        // map take part in it.
        long time = UtilInterface.getTime();
        Call<ResponseBase<String>> call = request.orderApplySalesServiceImg(time, UtilInterface.getRequestCheck(time, params), params,map,parts);
        call.enqueue(new Callback<ResponseBase<String>>() {
            @Override
            public void onResponse(Call<ResponseBase<String>> call, Response<ResponseBase<String>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    // This upload variant passes data on success, not message as orderOperate
                    // does, even though both callbacks take a String.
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

    //售后服务
    public static void orderApplySalesService(String uid, String oid, String salesType, String remark,final YRequestCallBack<String> requestCallBack) {
        // Uses the same fields and the same remark rule as the upload variant but sends no
        // multipart data; only params goes to orderApplySalesService.
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("salesType", salesType);
        if (!TextUtils.isEmpty(remark)){
            params.put("remark", remark);
        }
        params.put("uid", uid);
        params.put("oid", oid);


        // With an empty remark, the check covers salesType, uid and oid alone.
        long time = UtilInterface.getTime();
        Call<ResponseBase<String>> call = request.orderApplySalesService(time, UtilInterface.getRequestCheck(time, params), params);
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
     * All six values, including the two scores and the anonymous flag, go as strings exactly as
     * the caller formats them; for example, a score of 5 must already be "5".
     */
    public static void OrderJudge(String uid, String oid,String FWScore, String FHScore, String goodsJudge, String anonymous,final YRequestCallBack<YResponseBean> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("oid", oid);
        params.put("FWScore", FWScore);
        params.put("FHScore", FHScore);
        params.put("goodsJudge", goodsJudge);
        params.put("anonymous", anonymous);
        long time = UtilInterface.getTime();
        // The interface method here is named Judge, not OrderJudge.
        Call<ResponseBase<YResponseBean>> call = request.Judge(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<YResponseBean>>() {
            @Override
            public void onResponse(Call<ResponseBase<YResponseBean>> call, Response<ResponseBase<YResponseBean>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    // The YResponseBean in data is passed on, unlike ApplyRefund, which hands over
                    // only the message.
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
}
