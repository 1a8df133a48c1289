/*
 * Sends the shop-related API calls: a store's home page, its goods list, its categories, following
 * a store, and a goods search with an optional recommendation flag. Each method builds a string
 * map of parameters, takes one timestamp from UtilInterface.getTime(), derives a check value from
 * that timestamp and the finished map, and passes all three to one Request_Interface method. The
 * call is enqueued asynchronously, so each method returns at once. The caller learns the outcome
 * only through YRequestCallBack: onSuccess with the body's data, onFailed with the HTTP status and
 * a message, or onError with the transport exception text.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.request;

import android.text.TextUtils;
import android.util.Log;

import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CategorySecondBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.ResponseBase;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.ShopBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.ShopSearchBean;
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
 * Holds only static methods. The Retrofit instance comes from the inherited getRetrofit(), and
 * each request creates its own Request_Interface proxy from it instead of keeping one in a field.
 */
public class ShopRequest extends BaseRequest {

    /**
     * 获取商家首页信息
     *
     * @param uid
     * @param sid
     * @param requestCallBack
     */
    public static void mainInfo(final String uid, final String sid, final YRequestCallBack<ShopBean> requestCallBack) {
        // A new service proxy is created on every call; both ids go into the map as plain strings.
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("sid", sid);

        // The same time value is sent with the request and used to compute the check. The check
        // covers the map as it stands at this point, so any parameter has to be put before this
        // line to be part of the computation.
        final long time = UtilInterface.getTime();
        Call<ResponseBase<ShopBean>> call = request.storeMainInfo(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<ShopBean>>() {
            @Override
            public void onResponse(Call<ResponseBase<ShopBean>> call, Response<ResponseBase<ShopBean>> response) {
                // Success needs both HTTP 200 and a body code equal to NetCommon.CODE_SUCCESS. A
                // 200 reply whose body code differs still goes to onFailed, carrying status 200
                // and the body's own message.
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    requestCallBack.onSuccess(response.body().data);
                } else {
                    // When there is no body, the HTTP reason phrase from response.message() is
                    // passed in place of a server message.
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<ShopBean>> call, Throwable t) {
                Log.e("eee", "连接失败");
                // Reached when no HTTP response was obtained, for example a connection or
                // conversion error. The caller gets only the throwable's toString(), which is its
                // class name followed by its message.
                requestCallBack.onError(t.toString());
            }
        });

    }

    /**
     * 获取商家商品列表
     *
     * @param sid
     * @param categoryId
     * @param search
     * @param page
     * @param sequence
     * @param requestCallBack
     */
    public static void GoodsList(final String sid, final String categoryId, final String search, final int page, final String sequence, final YRequestCallBack<List<GoodBean>> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("sid", sid);
        // The page number is sent as decimal text, so page 2 becomes "2".
        params.put("page", String.valueOf(page));
        // sequence is already a String. String.valueOf turns a null into the text "null", so the
        // key is sent in every case.
        params.put("sequence", String.valueOf(sequence));
        // TextUtils.isEmpty is true for both null and "", so a blank search term leaves the key
        // out instead of sending an empty value. categoryId below is handled the same way.
        if (!TextUtils.isEmpty(search)) {
            params.put("search", search);
        }
        if (!TextUtils.isEmpty(categoryId)) {
            params.put("categoryId", categoryId);
        }
        final long time = UtilInterface.getTime();
        // This follows the same time-then-check order as mainInfo, with the check computed after
        // the optional keys are in the map. On success the caller receives the list exactly as the
        // server returned it.
        Call<ResponseBase<List<GoodBean>>> call = request.storeGoodsList(time, UtilInterface.getRequestCheck(time, params), params);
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
    }

    /**
     * 获取商家商品分类
     *
     * @param sid
     * @param requestCallBack
     */
    public static void storeCategory(final String sid, final YRequestCallBack<List<CategorySecondBean>> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        // sid is the only parameter, so the check is computed over a one-entry map.
        params.put("sid", sid);

        final long time = UtilInterface.getTime();
        // The Request_Interface method shares the name of this method; on success the caller
        // receives the category list from the body's data.
        Call<ResponseBase<List<CategorySecondBean>>> call = request.storeCategory(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<List<CategorySecondBean>>>() {
            @Override
            public void onResponse(Call<ResponseBase<List<CategorySecondBean>>> call, Response<ResponseBase<List<CategorySecondBean>>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    requestCallBack.onSuccess(response.body().data);
                } else {
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<List<CategorySecondBean>>> call, Throwable t) {
                Log.e("eee", "连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }


    /**
     * 商家收藏
     *
     * @param uid
     * @param sid
     * @param action
     * @param requestCallBack
     */
    public static void Collect(final String uid, final String sid, final int action, final YRequestCallBack<String> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("sid", sid);
        params.put("uid", uid);
        // The int action is sent as its decimal text, e.g. 1 becomes "1". Which values are
        // accepted is decided by the server, not checked here.
        params.put("action", String.valueOf(action));

        final long time = UtilInterface.getTime();
        Call<ResponseBase<String>> call = request.Collect(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<String>>() {
            @Override
            public void onResponse(Call<ResponseBase<String>> call, Response<ResponseBase<String>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {

                    // The Collect result is passed on as the body's data string, not its message.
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
     * 商品搜索
     *
     * @param search
     * @param page
     * @param requestCallBack
     */
    public static void SearchGoodsList(final String search, final int page,final YRequestCallBack<List<ShopSearchBean>> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // The search term is put without an emptiness check, unlike GoodsList. A null or empty
        // term is still sent under the search key.
        params.put("search", search);

        final long time = UtilInterface.getTime();
        // This uses the searchShop endpoint, the same one SearchRecommendGoodsList uses. The two
        // methods differ only in the is_recommend key.
        Call<ResponseBase<List<ShopSearchBean>>> call = request.searchShop(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<List<ShopSearchBean>>>() {
            @Override
            public void onResponse(Call<ResponseBase<List<ShopSearchBean>>> call, Response<ResponseBase<List<ShopSearchBean>>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    requestCallBack.onSuccess(response.body().data);
                } else {
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<List<ShopSearchBean>>> call, Throwable t) {
                Log.e("eee", "连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }

    /**
     * 商品搜索（推荐）
     *
     * @param search
     * @param page
     * @param is_recommend
     * @param requestCallBack
     */
    public static void SearchRecommendGoodsList(final String search, final int page,final String is_recommend,final YRequestCallBack<List<ShopSearchBean>> requestCallBack) {
        Request_Interface request = getRetrofit().create(Request_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("search", search);

        // is_recommend is put before the timestamp and check are taken, so it is covered by the
        // check. It is passed through as given, and no value is checked here.
        params.put("is_recommend", is_recommend);

        final long time = UtilInterface.getTime();
        // This is the same searchShop call as in SearchGoodsList, now with three keys in the
        // signed map instead of two.
        Call<ResponseBase<List<ShopSearchBean>>> call = request.searchShop(time, UtilInterface.getRequestCheck(time, params), params);
        call.enqueue(new Callback<ResponseBase<List<ShopSearchBean>>>() {
            @Override
            public void onResponse(Call<ResponseBase<List<ShopSearchBean>>> call, Response<ResponseBase<List<ShopSearchBean>>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().code == NetCommon.CODE_SUCCESS) {
                    requestCallBack.onSuccess(response.body().data);
                } else {
                    requestCallBack.onFailed(response.code(), response.body() != null ? response.body().message : response.message());
                }
                Log.e("eee", "response::" + response);
            }

            @Override
            public void onFailure(Call<ResponseBase<List<ShopSearchBean>>> call, Throwable t) {
                Log.e("eee", "连接失败");
                requestCallBack.onError(t.toString());
            }
        });
    }
}
