/*
 * Sends the address add, edit/delete and list calls, and turns each reply into a YRequestCallBack
 * call. Every method fills a string map and takes one timestamp from UtilInterface.getTime. It
 * passes that timestamp, UtilInterface.getRequestCheck over the same timestamp and map, and the
 * map itself to a Request_Interface proxy built from BaseRequest's getRetrofit(). The call is
 * enqueued, so the method returns at once and the callback fires later. A reply counts as success
 * only when the HTTP status is 200 and the body code equals NetCommon.CODE_SUCCESS; any other
 * reply goes to onFailed, and a transport failure goes to onError.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.request;

import android.text.TextUtils;
import android.util.Log;

import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.AddressBean;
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
 * 地址相关请求
 */
public class AddressRequest extends BaseRequest {

    /**
     * @Summary 地址添加
     */
    public static void Add(String uid,String name,String phone,String cityId,String detail,final YRequestCallBack<YResponseBean> requestCallBack) {
        // A new service proxy is created from getRetrofit() on each call; this class keeps no
        // state between requests.
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String,String> params = new HashMap<>();
        params.put("uid" , uid);
        params.put("name" , name);
        params.put("phone" , phone);
        params.put("cityId" , cityId);
        // All five fields are put unconditionally, so a null argument ends up in the map as a null
        // value.
        params.put("detail" , detail);

        // The one timestamp is passed both as a request argument and into getRequestCheck, so both
        // describe the same instant; every parameter has to be in the map before the check is
        // computed.
        long time = UtilInterface.getTime();
        Call<ResponseBase<YResponseBean>> call;
        call = request.AddressAdd(time, UtilInterface.getRequestCheck(time,params),params);
        // enqueue runs the request asynchronously; Add returns before either callback method has
        // run.
        call.enqueue(new Callback<ResponseBase<YResponseBean>>() {
            @Override
            public void onResponse(Call<ResponseBase<YResponseBean>> call, Response<ResponseBase<YResponseBean>> response) {
                // The success test has two levels. For example, HTTP 200 with a body code other
                // than CODE_SUCCESS still goes to onFailed, reporting 200 and the body's message.
                if(response.code()==HttpURLConnection.HTTP_OK&&response.body().code == NetCommon.CODE_SUCCESS){
                    requestCallBack.onSuccess(response.body().data);
                }else{
                    // The server body's message is preferred. When Retrofit parsed no body, as it
                    // does for non-2xx statuses, the HTTP reason phrase from response.message() is
                    // used instead.
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                // Logged after the callback has returned, on both branches.
                Log.e("eee","response::"+response);
            }

            @Override
            public void onFailure(Call<ResponseBase<YResponseBean>> call, Throwable t) {
                Log.e("eee","连接失败");
                // The caller receives the Throwable's toString, which is its class name followed
                // by its message.
                requestCallBack.onError(t.toString());
            }
        });
    }

    /**
     * @Summary 编辑或者删除地址
     */
    public static void Edit(String uid,String aid,String name,String phone,String cityId,String detail,int isDefault,int isDelete,final YRequestCallBack<String> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String,String> params = new HashMap<>();
        params.put("uid" , uid);
        params.put("aid" , aid);

        // Null or empty name, phone, cityId and detail are left out of the map, so an edit can
        // send only the fields being changed; uid and aid are always sent.
        if(!TextUtils.isEmpty(name)){
            params.put("name" , name);
        }
        if(!TextUtils.isEmpty(phone)){
            params.put("phone" , phone);
        }
        if(!TextUtils.isEmpty(cityId)){
          params.put("cityId" , cityId);
        }
        if(!TextUtils.isEmpty(detail)){
          params.put("detail" , detail);
        }
        // The two int flags are always sent as decimal text; for example, isDefault 1 and isDelete
        // 0 become "1" and "0".
        params.put("isDefault" , String.valueOf(isDefault));
        params.put("isDelete" , String.valueOf(isDelete));

        long time = UtilInterface.getTime();
        Call<ResponseBase<String>> call;
        call = request.AddressEdit(time,UtilInterface.getRequestCheck(time,params),params);
        call.enqueue(new Callback<ResponseBase<String>>() {
            @Override
            public void onResponse(Call<ResponseBase<String>> call, Response<ResponseBase<String>> response) {
                if(response.code()==HttpURLConnection.HTTP_OK&&response.body().code == NetCommon.CODE_SUCCESS){
                    // Unlike Add and AddressList, success hands the caller the body's message, not
                    // its data.
                    requestCallBack.onSuccess(response.body().message);
                }else{
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee","response::"+response);
            }

            @Override
            public void onFailure(Call<ResponseBase<String>> call, Throwable t) {
                Log.e("eee","连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }

    /**
     * @Summary 地址列表
     */
    public static void AddressList(String uid,int page,final YRequestCallBack<List<AddressBean>> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String,String> params = new HashMap<>();
        params.put("uid" , uid);
        // page is converted to its decimal string, e.g. 3 becomes "3", before the check is
        // computed over the map.
        params.put("page" , String.valueOf(page));

        long time = UtilInterface.getTime();
        Call<ResponseBase<List<AddressBean>>> call;
        call = request.AddressList(time,UtilInterface.getRequestCheck(time,params),params);
        call.enqueue(new Callback<ResponseBase<List<AddressBean>>>() {
            @Override
            public void onResponse(Call<ResponseBase<List<AddressBean>>> call, Response<ResponseBase<List<AddressBean>>> response) {
                if(response.code()==HttpURLConnection.HTTP_OK&&response.body().code == NetCommon.CODE_SUCCESS){
                    // The parsed list is handed over as is; no null or empty check is made here.
                    requestCallBack.onSuccess(response.body().data);
                }else{
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee","response::"+response);
            }

            @Override
            public void onFailure(Call<ResponseBase<List<AddressBean>>> call, Throwable t) {
                Log.e("eee","连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }
}
