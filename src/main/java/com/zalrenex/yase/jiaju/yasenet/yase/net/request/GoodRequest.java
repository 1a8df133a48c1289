/*
 * Sends the product, category and shopping-cart calls and reports each outcome through a
 * YRequestCallBack. Every method puts its arguments into a string map and reads one timestamp from
 * UtilInterface.getTime. It passes that timestamp, UtilInterface.getRequestCheck of the timestamp
 * and map, and the map to the matching Request_Interface method on a proxy built from
 * getRetrofit(). Calls are enqueued, so each method returns immediately and reports later. Success
 * needs HTTP 200 and a body code equal to NetCommon.CODE_SUCCESS; the caller then gets body.data
 * or body.message, depending on the method.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.request;

import android.text.TextUtils;
import android.util.Log;

import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CarGoodList;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CategoryBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CategorySecondBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodCommentBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.ResponseBase;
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
 * 商品相关请求
 */
public class GoodRequest extends BaseRequest{
    /**
     * @Summary 团购商品列表
     */
    public static void GroupGoodsList(int page, final YRequestCallBack<List<GoodBean>> requestCallBack) {
        // Each method builds its own proxy from getRetrofit(); the class holds no state between
        // calls.
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String,String> params = new HashMap<>();
        // page+"" gives its decimal text, e.g. 2 becomes "2"; page is the only parameter, so this
        // list carries no user id.
        params.put("page" , page+"");
        // One timestamp feeds both the time argument and getRequestCheck, so all parameters must
        // be in the map before the check is computed.
        long time = UtilInterface.getTime();
        Call<ResponseBase<List<GoodBean>>> call;
        call = request.GroupGoodsList(time,UtilInterface.getRequestCheck(time,params),params);
        // enqueue makes the call asynchronous; the result arrives only through onResponse or
        // onFailure.
        call.enqueue(new Callback<ResponseBase<List<GoodBean>>>() {
            @Override
            public void onResponse(Call<ResponseBase<List<GoodBean>>> call, Response<ResponseBase<List<GoodBean>>> response) {
                // For example, HTTP 200 with a body code other than CODE_SUCCESS ends in
                // onFailed(200, body message), not onSuccess.
                if(response.code()==HttpURLConnection.HTTP_OK&&response.body().code == NetCommon.CODE_SUCCESS){
                    requestCallBack.onSuccess(response.body().data);
                }else{
                    // Prefers the server's body message. For non-2xx statuses Retrofit leaves
                    // body() null, so the HTTP reason phrase from response.message() is reported
                    // instead.
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                // Logged after the callback returns, whichever branch ran.
                Log.e("eee","response::"+response);
            }

            @Override
            public void onFailure(Call<ResponseBase<List<GoodBean>>> call, Throwable t) {
                Log.e("eee","连接失败");
                // The Throwable's toString, its class name plus message, is the text the caller
                // receives.
                requestCallBack.onError(t.toString());
            }
        });
    }

    /**
     * @Summary 专题商品列表
     */
    public static void SpecialGoodsList(int page,String specialId, final YRequestCallBack<List<GoodBean>> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String,String> params = new HashMap<>();
        params.put("page" , page+"");
        // specialId is put even when null or empty; only GoodsDetail and GoodsList leave out empty
        // optional fields.
        params.put("specialId" , specialId);
        long time = UtilInterface.getTime();
        Call<ResponseBase<List<GoodBean>>> call;
        // The map is the same as in GroupGoodsList plus specialId, and it is sent to the
        // SpecialGoodsList endpoint.
        call = request.SpecialGoodsList(time,UtilInterface.getRequestCheck(time,params),params);
        call.enqueue(new Callback<ResponseBase<List<GoodBean>>>() {
            @Override
            public void onResponse(Call<ResponseBase<List<GoodBean>>> call, Response<ResponseBase<List<GoodBean>>> response) {
                if(response.code()==HttpURLConnection.HTTP_OK&&response.body().code == NetCommon.CODE_SUCCESS){
                    // The caller receives the GoodBean list exactly as parsed; an empty page is
                    // not treated specially here.
                    requestCallBack.onSuccess(response.body().data);
                }else{
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee","response::"+response);
            }

            @Override
            public void onFailure(Call<ResponseBase<List<GoodBean>>> call, Throwable t) {
                Log.e("eee","连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }

    /**
     * @Summary 商品详情
     */
    public static void GoodsDetail(String gId,String uId, final YRequestCallBack<GoodBean> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String,String> params = new HashMap<>();
        // gid is always sent. uid is added only when non-empty, so a call without a user sends the
        // detail request with no uid key at all.
        params.put("gid" , gId);
        if(!TextUtils.isEmpty(uId)){
            params.put("uid" , uId);
        }

        long time = UtilInterface.getTime();
        Call<ResponseBase<GoodBean>> call;
        call = request.GoodsDetail(time,UtilInterface.getRequestCheck(time,params),params);
        call.enqueue(new Callback<ResponseBase<GoodBean>>() {
            @Override
            public void onResponse(Call<ResponseBase<GoodBean>> call, Response<ResponseBase<GoodBean>> response) {
                if(response.code()==HttpURLConnection.HTTP_OK&&response.body().code == NetCommon.CODE_SUCCESS){
                    // A single GoodBean is delivered, not a list.
                    requestCallBack.onSuccess(response.body().data);
                }else{
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee","response::"+response);
            }

            @Override
            public void onFailure(Call<ResponseBase<GoodBean>> call, Throwable t) {
                Log.e("eee","连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }


    /**
     * @Summary 商品评价列表
     */
    public static void GoodsJudgeList(String gId,String page, final YRequestCallBack<List<GoodCommentBean.GoodCommentDetail>> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String,String> params = new HashMap<>();
        params.put("gid" , gId);
        // page arrives already as a String and is put as given, unlike the int page of the other
        // list methods; a null page becomes a null map value.
        params.put("page" , page);

        long time = UtilInterface.getTime();
        Call<ResponseBase<List<GoodCommentBean.GoodCommentDetail>>> call;
        call = request.GoodsJudgeList(time,UtilInterface.getRequestCheck(time,params),params);
        call.enqueue(new Callback<ResponseBase<List<GoodCommentBean.GoodCommentDetail>>>() {
            @Override
            public void onResponse(Call<ResponseBase<List<GoodCommentBean.GoodCommentDetail>>> call, Response<ResponseBase<List<GoodCommentBean.GoodCommentDetail>>> response) {
                if(response.code()==HttpURLConnection.HTTP_OK&&response.body().code == NetCommon.CODE_SUCCESS){
                    // The payload is the list of nested GoodCommentBean.GoodCommentDetail entries.
                    requestCallBack.onSuccess(response.body().data);
                }else{
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee","response::"+response);
            }

            @Override
            public void onFailure(Call<ResponseBase<List<GoodCommentBean.GoodCommentDetail>>> call, Throwable t) {
                Log.e("eee","连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }

    /**
     * @Summary 商品收藏/取消收藏
     */
    public static void GoodsCollect(String gId,String uid,int action, final YRequestCallBack<String> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String,String> params = new HashMap<>();
        params.put("gid" , gId);
        params.put("uid",uid);
        // action is sent as decimal text; this method passes it through without checking its
        // value.
        params.put("action",String.valueOf(action));

        long time = UtilInterface.getTime();
        Call<ResponseBase<String>> call;
        call = request.GoodsCollect(time,UtilInterface.getRequestCheck(time,params),params);
        call.enqueue(new Callback<ResponseBase<String>>() {
            @Override
            public void onResponse(Call<ResponseBase<String>> call, Response<ResponseBase<String>> response) {
                if(response.code()==HttpURLConnection.HTTP_OK&&response.body().code == NetCommon.CODE_SUCCESS){
                    // Success reports body.data here. ShopCarAdd and GoodsRemove, which also take
                    // String callbacks, report body.message instead.
                    requestCallBack.onSuccess(response.body().data);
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
     * @Summary 添加购物车
     */
    public static void ShopCarAdd(String gId,String uid,String skuId,int count,final YRequestCallBack<String> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String,String> params = new HashMap<>();
        params.put("gid" , gId);
        params.put("uid" , uid);
        params.put("skuId" , skuId);
        // All four keys are always put; count is sent as decimal text, e.g. 2 becomes "2".
        params.put("count" , String.valueOf(count));

        long time = UtilInterface.getTime();
        Call<ResponseBase<String>> call;
        call = request.ShopCarAdd(time,UtilInterface.getRequestCheck(time,params),params);
        call.enqueue(new Callback<ResponseBase<String>>() {
            @Override
            public void onResponse(Call<ResponseBase<String>> call, Response<ResponseBase<String>> response) {
                if(response.code()==HttpURLConnection.HTTP_OK&&response.body().code == NetCommon.CODE_SUCCESS){
                    // The caller receives the body's message, not its data.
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
     * @Summary 一级分类列表
     */
    public static void FirstCategory(int type,  final YRequestCallBack<List<CategoryBean>> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String,String> params = new HashMap<>();
        // type is the only parameter and is sent as decimal text, e.g. 1 becomes "1".
        params.put("type" , String.valueOf(type));
        long time = UtilInterface.getTime();
        Call<ResponseBase<List<CategoryBean>>> call;
        call = request.FirstCategory(time,UtilInterface.getRequestCheck(time,params),params);
        call.enqueue(new Callback<ResponseBase<List<CategoryBean>>>() {
            @Override
            public void onResponse(Call<ResponseBase<List<CategoryBean>>> call, Response<ResponseBase<List<CategoryBean>>> response) {
                if(response.code()==HttpURLConnection.HTTP_OK&&response.body().code == NetCommon.CODE_SUCCESS){
                    // Delivers the list of CategoryBean parsed from body.data.
                    requestCallBack.onSuccess(response.body().data);
                }else{
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee","response::"+response);
            }

            @Override
            public void onFailure(Call<ResponseBase<List<CategoryBean>>> call, Throwable t) {
                Log.e("eee","连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }

    /**
     * @Summary 二、三级分类列表
     */
    public static void SecondThirdCategory(String id, final YRequestCallBack<List<CategorySecondBean>> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String,String> params = new HashMap<>();
        // Only the id key is sent; the reply is parsed as a list of CategorySecondBean.
        params.put("id" , id);
        long time = UtilInterface.getTime();
        Call<ResponseBase<List<CategorySecondBean>>> call;
        call = request.SecondThirdCategory(time,UtilInterface.getRequestCheck(time,params),params);
        call.enqueue(new Callback<ResponseBase<List<CategorySecondBean>>>() {
            @Override
            public void onResponse(Call<ResponseBase<List<CategorySecondBean>>> call, Response<ResponseBase<List<CategorySecondBean>>> response) {
                if(response.code()==HttpURLConnection.HTTP_OK&&response.body().code == NetCommon.CODE_SUCCESS){
                    // The list is passed on unchanged; no filtering by level happens here.
                    requestCallBack.onSuccess(response.body().data);
                }else{
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee","response::"+response);
            }

            @Override
            public void onFailure(Call<ResponseBase<List<CategorySecondBean>>> call, Throwable t) {
                Log.e("eee","连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }

    /**
     * @Summary 商品列表
     */
    public static void GoodsList(String categoryId,String search,int page,String sequence, final YRequestCallBack<List<GoodBean>> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String,String> params = new HashMap<>();
        params.put("page" , String.valueOf(page));
        // String.valueOf returns a String argument unchanged but turns null into the text "null",
        // so the sequence key is always present in the map.
        params.put("sequence" , String.valueOf(sequence));
        // For example, with search "sofa" and an empty categoryId, the map holds only page,
        // sequence and search.
        if(!TextUtils.isEmpty(search)){
           params.put("search" , search);
        }
        if(!TextUtils.isEmpty(categoryId)){
            params.put("categoryId" , categoryId);
        }
        long time = UtilInterface.getTime();
        Call<ResponseBase<List<GoodBean>>> call;
        call = request.GoodsList(time,UtilInterface.getRequestCheck(time,params),params);
        call.enqueue(new Callback<ResponseBase<List<GoodBean>>>() {
            @Override
            public void onResponse(Call<ResponseBase<List<GoodBean>>> call, Response<ResponseBase<List<GoodBean>>> response) {
                if(response.code()==HttpURLConnection.HTTP_OK&&response.body().code == NetCommon.CODE_SUCCESS){
                    // Same GoodBean list shape as the group and special lists.
                    requestCallBack.onSuccess(response.body().data);
                }else{
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee","response::"+response);
            }

            @Override
            public void onFailure(Call<ResponseBase<List<GoodBean>>> call, Throwable t) {
                Log.e("eee","连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }

    /**
     * @Summary 购物车商品列表
     */
    public static void GoodsListCar(String uid, final YRequestCallBack<List<CarGoodList>> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String,String> params = new HashMap<>();
        params.put("uid" , uid);
        long time = UtilInterface.getTime();
        Call<ResponseBase<List<CarGoodList>>> call;
        // The Request_Interface method called here is GoodsListShopCar, and uid is the only
        // parameter.
        call = request.GoodsListShopCar(time,UtilInterface.getRequestCheck(time,params),params);
        call.enqueue(new Callback<ResponseBase<List<CarGoodList>>>() {
            @Override
            public void onResponse(Call<ResponseBase<List<CarGoodList>>> call, Response<ResponseBase<List<CarGoodList>>> response) {
                if(response.code()==HttpURLConnection.HTTP_OK&&response.body().code == NetCommon.CODE_SUCCESS){
                    // Delivers the list of CarGoodList parsed from body.data.
                    requestCallBack.onSuccess(response.body().data);
                }else{
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee","response::"+response);
            }

            @Override
            public void onFailure(Call<ResponseBase<List<CarGoodList>>> call, Throwable t) {
                Log.e("eee","连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }

    /**
     * @Summary 购物车商品修改数量
     */
    public static void EditCount(String uid, String scid,String count, final YRequestCallBack<String> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String,String> params = new HashMap<>();
        params.put("uid" , uid);
        params.put("scid" , scid);
        // count arrives as a String and is sent exactly as passed; no range check is made here.
        params.put("count" , count);
        long time = UtilInterface.getTime();
        Call<ResponseBase<String>> call;
        call = request.EditCount(time,UtilInterface.getRequestCheck(time,params),params);
        call.enqueue(new Callback<ResponseBase<String>>() {
            @Override
            public void onResponse(Call<ResponseBase<String>> call, Response<ResponseBase<String>> response) {
                if(response.code()==HttpURLConnection.HTTP_OK&&response.body().code == NetCommon.CODE_SUCCESS){
                    // Success reports body.data, unlike GoodsRemove, which reports body.message.
                    requestCallBack.onSuccess(response.body().data);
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
     * @Summary 移出购物车
     */
    public static void GoodsRemove(String uid, String scids, final YRequestCallBack<String> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String,String> params = new HashMap<>();
        params.put("uid" , uid);
        // scids is sent as a single value, exactly as passed.
        params.put("scids" , scids);
        long time = UtilInterface.getTime();
        Call<ResponseBase<String>> call;
        call = request.GoodsRemove(time,UtilInterface.getRequestCheck(time,params),params);
        call.enqueue(new Callback<ResponseBase<String>>() {
            @Override
            public void onResponse(Call<ResponseBase<String>> call, Response<ResponseBase<String>> response) {
                if(response.code()==HttpURLConnection.HTTP_OK&&response.body().code == NetCommon.CODE_SUCCESS){
                    // The caller receives the body's message, not its data.
                    requestCallBack.onSuccess(response.body().message);
                }else{
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee","response::"+response);
            }

            @Override
            public void onFailure(Call<ResponseBase<String>> call, Throwable t) {
                Log.e("eee","连接失败");
                // Transport failures reach the caller only through onError, never onFailed.
                requestCallBack.onError(t.toString());
            }
        });
    }

}
