/*
 * Wraps a set of account-related server calls (pay password, user profile, login by key, favourite
 * goods and shops, browsing footprints and coupons) as static methods that each send one
 * asynchronous Retrofit request and report back through a YRequestCallBack. Every method follows
 * the same path: build a String map of form fields, take a timestamp from UtilInterface.getTime(),
 * derive a check value from that timestamp and the map, pass all three to the matching
 * Request_Interface method, and enqueue the call. The inherited getRetrofit() supplies the
 * Retrofit instance, and no other state is kept between calls. onSuccess is chosen only when the
 * HTTP status is 200 and the body's code equals NetCommon.CODE_SUCCESS, onFailed for any other
 * response, and onError when no response was produced.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.request;

import android.util.Log;

import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.AuthUserBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodCouponBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.ResponseBase;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.SetPayPwdBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.ShopBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.UserInfoBean;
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
 * Has no fields and only static methods, so callers use it without an instance; getRetrofit() and
 * putIsNull, used by the two profile methods, come from BaseRequest.
 */
public class MineInfoRequest extends BaseRequest {

    /**
     * Asks the server about the pay password for uid and passes the parsed SetPayPwdBean from the
     * body's data field to onSuccess. The method returns at once; requestCallBack is invoked later
     * from Retrofit's callback through onSuccess, onFailed or onError.
     */
    public static void IsSetPayPwd(String uid,final YRequestCallBack<SetPayPwdBean> requestCallBack) {
        // A new interface proxy is created on every call; the Retrofit instance behind it is
        // whatever getRetrofit() returns.
        final Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);

        // The timestamp is read once and used both as the time argument and as input to the check
        // value, so within one request the two always agree.
        long requestTime = UtilInterface.getTime();

        // getRequestCheck is given the same map that is sent, which is why every field is put into
        // params before the check value is computed.
        Call<ResponseBase<SetPayPwdBean>> call = request.IsSetPayPwd(requestTime, UtilInterface.getRequestCheck(requestTime, params), params);
        // enqueue sends the request without blocking the calling thread; nothing in the anonymous
        // Callback runs until the server answers or the connection fails.
        call.enqueue(new Callback<ResponseBase<SetPayPwdBean>>() {
            @Override
            public void onResponse(Call<ResponseBase<SetPayPwdBean>> call, Response<ResponseBase<SetPayPwdBean>> response) {
                // Success needs both layers to agree. For example, a 200 reply whose body code
                // differs from CODE_SUCCESS goes to onFailed with 200 and the body's message,
                // while a 500 reply goes to onFailed with 500.
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    requestCallBack.onSuccess(response.body().data);
                } else {
                    // The first onFailed argument is the HTTP status, never the body's code. The
                    // text prefers the body's message; when Retrofit parsed no body, as it does
                    // not for non-2xx replies, the HTTP reason phrase from response.message() is
                    // used instead.
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }

                // Logged at error level under tag "eee" after the callback has returned, for
                // successful and failed responses alike.
                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<SetPayPwdBean>> call, Throwable t) {
                // onFailure covers requests that produced no usable response, such as a network
                // error or an exception while converting the body.
                Log.e("eee", "连接失败");
                // The caller gets only t.toString(), the exception's class name followed by its
                // message, not the Throwable itself, so the stack trace is not passed on.
                requestCallBack.onError(t.toString());
            }
        });
    }  //是否设置支付密码

    /**
     * Sends uid, a code and the new payPwd as form fields. On success the caller receives the
     * body's message text rather than its data, which is why the callback is typed String.
     */
    public static void SetPayPwd(String uid,String code,String payPwd,final YRequestCallBack<String> requestCallBack) {
        final Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("code", code);
        params.put("payPwd", payPwd);

        long requestTime = UtilInterface.getTime();

        Call<ResponseBase<String>> call = request.SetPayPwd(requestTime, UtilInterface.getRequestCheck(requestTime, params), params);
        call.enqueue(new Callback<ResponseBase<String>>() {
            @Override
            public void onResponse(Call<ResponseBase<String>> call, Response<ResponseBase<String>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    // Because message is forwarded here, a successful reply needs no data field
                    // for the caller to receive a result.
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
    }  //设置支付密码

    /**
     * Same flow as SetPayPwd with oldPayPwd and newPayPwd in place of code and payPwd; success
     * also forwards the body's message.
     */
    public static void ModifyPayPwd(String uid,String oldPayPwd,String newPayPwd,final YRequestCallBack<String> requestCallBack) {
        final Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("oldPayPwd", oldPayPwd);
        params.put("newPayPwd", newPayPwd);

        long requestTime = UtilInterface.getTime();

        Call<ResponseBase<String>> call = request.ModifyPayPwd(requestTime, UtilInterface.getRequestCheck(requestTime, params), params);
        call.enqueue(new Callback<ResponseBase<String>>() {
            @Override
            public void onResponse(Call<ResponseBase<String>> call, Response<ResponseBase<String>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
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
    }  //修改支付密码

    /**
     * Fetches a UserInfoBean for uid through request.MainInfo; its parameters and result type
     * match UserInfo below, and only the interface method called differs.
     */
    public static void MainInfo(String uid,final YRequestCallBack<UserInfoBean> requestCallBack) {
        final Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);

        long requestTime = UtilInterface.getTime();

        Call<ResponseBase<UserInfoBean>> call = request.MainInfo(requestTime, UtilInterface.getRequestCheck(requestTime, params), params);
        call.enqueue(new Callback<ResponseBase<UserInfoBean>>() {
            @Override
            public void onResponse(Call<ResponseBase<UserInfoBean>> call, Response<ResponseBase<UserInfoBean>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    // data is forwarded as parsed; no check is made here that it is non-null
                    // before onSuccess runs.
                    requestCallBack.onSuccess(response.body().data);
                } else {
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }

                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<UserInfoBean>> call, Throwable t) {
                Log.e("eee", "连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }

    /**
     * Sends key together with a fixed type value and forwards the body's AuthUserBean data. The
     * interface method called is authUser, not authLogin.
     */
    public static void authLogin(String key,final YRequestCallBack<AuthUserBean> requestCallBack) {
        final Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        // type is a constant "1" here; callers cannot choose another value through this method.
        params.put("type", "1");
        params.put("key", key);

        long requestTime = UtilInterface.getTime();

        Call<ResponseBase<AuthUserBean>> call = request.authUser(requestTime, UtilInterface.getRequestCheck(requestTime, params), params);
        call.enqueue(new Callback<ResponseBase<AuthUserBean>>() {
            @Override
            public void onResponse(Call<ResponseBase<AuthUserBean>> call, Response<ResponseBase<AuthUserBean>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    // The AuthUserBean reaches the caller unchanged; nothing from it is stored in
                    // this class.
                    requestCallBack.onSuccess(response.body().data);
                } else {
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }

                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<AuthUserBean>> call, Throwable t) {
                Log.e("eee", "连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }

    /**
     * Exchanges code for a String read from the body's data field, unlike the pay-password
     * methods, which forward the message.
     */
    public static void getUnionId(String code,final YRequestCallBack<String> requestCallBack) {
        final Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("code", code);

        long requestTime = UtilInterface.getTime();

        Call<ResponseBase<String>> call = request.getUnionId(requestTime, UtilInterface.getRequestCheck(requestTime, params), params);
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
     * Fetches a UserInfoBean for uid through request.UserInfo; apart from the interface method it
     * is identical to MainInfo.
     */
    public static void UserInfo(String uid,final YRequestCallBack<UserInfoBean> requestCallBack) {
        final Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);

        long requestTime = UtilInterface.getTime();

        Call<ResponseBase<UserInfoBean>> call = request.UserInfo(requestTime, UtilInterface.getRequestCheck(requestTime, params), params);
        call.enqueue(new Callback<ResponseBase<UserInfoBean>>() {
            @Override
            public void onResponse(Call<ResponseBase<UserInfoBean>> call, Response<ResponseBase<UserInfoBean>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    requestCallBack.onSuccess(response.body().data);
                } else {
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }

                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<UserInfoBean>> call, Throwable t) {
                Log.e("eee", "连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }

    /**
     * Sends uid plus six optional profile fields. uid is put directly, while each other field goes
     * through the inherited putIsNull. params is reassigned to the map each call returns, so the
     * map sent is the one returned by the last call.
     */
    public static void ModifyUserInfo(String uid,String nick,
            String name,
            String company,
            String payee,
            String phone,
            String bankAccountInfo,final YRequestCallBack<String> requestCallBack
    ) {
        final Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params = putIsNull(params, "nick", nick);
        params = putIsNull(params, "name", name);
        params = putIsNull(params, "company", company);
        params = putIsNull(params, "payee", payee);
        params = putIsNull(params, "phone", phone);
        // The key is sent with a leading capital, BankAccountInfo, while the parameter is named
        // bankAccountInfo; ModifyUserInfoIMg uses the same key spelling.
        params = putIsNull(params, "BankAccountInfo", bankAccountInfo);

        long requestTime = UtilInterface.getTime();

        // The response is declared as carrying UserInfoBean, but only its message is forwarded, so
        // the String callback type still fits.
        Call<ResponseBase<UserInfoBean>> call = request.ModifyUserInfo(requestTime, UtilInterface.getRequestCheck(requestTime, params), params);
        call.enqueue(new Callback<ResponseBase<UserInfoBean>>() {
            @Override
            public void onResponse(Call<ResponseBase<UserInfoBean>> call, Response<ResponseBase<UserInfoBean>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    requestCallBack.onSuccess(response.body().message);
                } else {
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }

                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<UserInfoBean>> call, Throwable t) {
                Log.e("eee", "连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }

    /**
     * Multipart form of ModifyUserInfo that can also upload an avatar and a license image. Text
     * fields go in params, which also feeds the check value, and again as text/plain parts in map;
     * the images travel as pre-built parts. All three are handed to ModifyUserInfoImg together.
     */
    public static void ModifyUserInfoIMg(String uid, File avatar, File license, String nick,
            String name,
            String company,
            String payee,
            String phone,
            String bankAccountInfo,final YRequestCallBack<String> requestCallBack) {
        final Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params = putIsNull(params, "nick", nick);
        params = putIsNull(params, "name", name);
        params = putIsNull(params, "company", company);
        params = putIsNull(params, "payee", payee);
        params = putIsNull(params, "phone", phone);
        params = putIsNull(params, "BankAccountInfo", bankAccountInfo);

        // Unlike params, map receives every text field without going through putIsNull, each
        // wrapped as a text/plain RequestBody.
        Map<String, RequestBody> map = new HashMap<>();
        final RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), uid);
        final RequestBody bodyNick = RequestBody.create(MediaType.parse("text/plain"), nick);
        final RequestBody bodyName = RequestBody.create(MediaType.parse("text/plain"), name);
        final RequestBody bodyCompany = RequestBody.create(MediaType.parse("text/plain"), company);
        final RequestBody bodyPayee = RequestBody.create(MediaType.parse("text/plain"), payee);
        final RequestBody bodyPhone = RequestBody.create(MediaType.parse("text/plain"), phone);
        final RequestBody bodyBankAccountInfo = RequestBody.create(MediaType.parse("text/plain"), bankAccountInfo);

        map.put("uid", userId);
        map.put("nick", bodyNick);
        map.put("name", bodyName);
        map.put("company", bodyCompany);
        map.put("payee", bodyPayee);
        map.put("phone", bodyPhone);
        map.put("BankAccountInfo", bodyBankAccountInfo);

        // The builder is only used to turn the optional files into MultipartBody.Part objects; the
        // body it builds is dropped once its parts are read.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Each file is added only when non-null, under the form names avatar and licenseImg, with
        // the file's own name as the part's filename.
        if (avatar != null) {
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), avatar);
            builder.addFormDataPart("avatar", avatar.getName(), imageBody);
        }
        if (license != null) {
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), license);
            builder.addFormDataPart("licenseImg", license.getName(), imageBody);
        }
        // OkHttp's MultipartBody.Builder.build() throws IllegalStateException when no part was
        // added, so at least one of avatar or license must be non-null for this method to reach
        // the network call.
        List<MultipartBody.Part> parts = builder.build().parts();

        long requestTime = UtilInterface.getTime();

        // params, map and parts share one requestTime, but the check value is derived only from
        // requestTime and params, not from map or the file parts.
        Call<ResponseBase<UserInfoBean>> call = request.ModifyUserInfoImg(requestTime, UtilInterface.getRequestCheck(requestTime, params), params, map, parts);
        call.enqueue(new Callback<ResponseBase<UserInfoBean>>() {
            @Override
            public void onResponse(Call<ResponseBase<UserInfoBean>> call, Response<ResponseBase<UserInfoBean>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    requestCallBack.onSuccess(response.body().message);
                } else {
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }

                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<UserInfoBean>> call, Throwable t) {
                Log.e("eee", "连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }

    /**
     * Loads one page of favourite goods. page is sent unchanged as a String, so its format and
     * numbering are up to the caller.
     */
    public static void CollectGoods(String uid,String page,final YRequestCallBack<List<GoodBean>> requestCallBack) {
        final Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("page", page);

        long requestTime = UtilInterface.getTime();

        Call<ResponseBase<List<GoodBean>>> call = request.CollectGoodsList(requestTime, UtilInterface.getRequestCheck(requestTime, params), params);
        call.enqueue(new Callback<ResponseBase<List<GoodBean>>>() {
            @Override
            public void onResponse(Call<ResponseBase<List<GoodBean>>> call, Response<ResponseBase<List<GoodBean>>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    // The list in data is forwarded as parsed, so an empty page reaches the caller
                    // as whatever the server sent for that field.
                    requestCallBack.onSuccess(response.body().data);
                } else {
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }

                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<List<GoodBean>>> call, Throwable t) {
                Log.e("eee", "连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }  //获取收藏的产品

    /**
     * Removes the favourite goods named in ids, a single String sent as is; how several ids are
     * joined is left to the caller. onSuccess receives the body's data field.
     */
    public static void DeleteCollectGoods(String uid,String ids,final YRequestCallBack<String> requestCallBack) {
        final Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("ids", ids);

        long requestTime = UtilInterface.getTime();

        Call<ResponseBase<String>> call = request.DeleteCollectGoods(requestTime, UtilInterface.getRequestCheck(requestTime, params), params);
        call.enqueue(new Callback<ResponseBase<String>>() {
            @Override
            public void onResponse(Call<ResponseBase<String>> call, Response<ResponseBase<String>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    // Unlike the pay-password methods, data rather than message is forwarded here
                    // even though both are Strings.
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
    }  //删除我的收藏

    /**
     * Same paging pattern as CollectGoods, but the reply is parsed into a list of ShopBean.
     */
    public static void CollectStoreList(String uid,String page,final YRequestCallBack<List<ShopBean>> requestCallBack) {
        final Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("page", page);

        long requestTime = UtilInterface.getTime();

        Call<ResponseBase<List<ShopBean>>> call = request.CollectStoreList(requestTime, UtilInterface.getRequestCheck(requestTime, params), params);
        call.enqueue(new Callback<ResponseBase<List<ShopBean>>>() {
            @Override
            public void onResponse(Call<ResponseBase<List<ShopBean>>> call, Response<ResponseBase<List<ShopBean>>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    requestCallBack.onSuccess(response.body().data);
                } else {
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }

                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<List<ShopBean>>> call, Throwable t) {
                Log.e("eee", "连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    } //获取收藏商店

    /**
     * Removes favourite shops named in ids through RemoveCollectStore; like DeleteCollectGoods it
     * forwards the body's data String.
     */
    public static void RemoveCollectStore(String uid,String ids,final YRequestCallBack<String> requestCallBack) {
        final Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("ids", ids);

        long requestTime = UtilInterface.getTime();

        Call<ResponseBase<String>> call = request.RemoveCollectStore(requestTime, UtilInterface.getRequestCheck(requestTime, params), params);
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
    }  //删除收藏的店铺

    /**
     * The only pager here that takes an int. It is turned into decimal text before being put into
     * the map, so page 3 is sent and checked as "3".
     */
    public static void FooterGoodList(String uid,int page,final YRequestCallBack<List<GoodBean>> requestCallBack) {
        final Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("page", String.valueOf(page));

        long requestTime = UtilInterface.getTime();

        Call<ResponseBase<List<GoodBean>>> call = request.FooterGoodsList(requestTime, UtilInterface.getRequestCheck(requestTime, params), params);
        call.enqueue(new Callback<ResponseBase<List<GoodBean>>>() {
            @Override
            public void onResponse(Call<ResponseBase<List<GoodBean>>> call, Response<ResponseBase<List<GoodBean>>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    requestCallBack.onSuccess(response.body().data);
                } else {
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }

                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<List<GoodBean>>> call, Throwable t) {
                Log.e("eee", "连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }  //获取我的足迹

    /**
     * Sends only uid to ClearGoodsFooter and forwards the body's YResponseBean data on success.
     */
    public static void ClearFooter(String uid,final YRequestCallBack<YResponseBean> requestCallBack) {
        final Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);

        long requestTime = UtilInterface.getTime();

        Call<ResponseBase<YResponseBean>> call = request.ClearGoodsFooter(requestTime, UtilInterface.getRequestCheck(requestTime, params), params);
        call.enqueue(new Callback<ResponseBase<YResponseBean>>() {
            @Override
            public void onResponse(Call<ResponseBase<YResponseBean>> call, Response<ResponseBase<YResponseBean>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    // The same HTTP 200 plus CODE_SUCCESS test applies, so a reply with any other
                    // body code reaches onFailed even though the request got through.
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
    }  //我的足迹

    /**
     * Sends uid, type and page exactly as given, with no checks or conversion here; HashMap
     * accepts null, so a null argument is put into the map as a null value.
     */
    public static void CouponList(String uid,String type,String page,final YRequestCallBack<List<GoodCouponBean>> requestCallBack) {
        final Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("type", type);
        params.put("page", page);

        long requestTime = UtilInterface.getTime();

        Call<ResponseBase<List<GoodCouponBean>>> call = request.CouponList(requestTime, UtilInterface.getRequestCheck(requestTime, params), params);
        call.enqueue(new Callback<ResponseBase<List<GoodCouponBean>>>() {
            @Override
            public void onResponse(Call<ResponseBase<List<GoodCouponBean>>> call, Response<ResponseBase<List<GoodCouponBean>>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    // The parsed list of GoodCouponBean is forwarded without filtering by type or
                    // page; both are applied only by what the server returns.
                    requestCallBack.onSuccess(response.body().data);
                } else {
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }

                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<List<GoodCouponBean>>> call, Throwable t) {
                Log.e("eee", "连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    } //优惠券
}
