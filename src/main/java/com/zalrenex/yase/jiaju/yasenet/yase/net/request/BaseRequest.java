package com.zalrenex.yase.jiaju.yasenet.yase.net.request;

import android.text.TextUtils;

import com.zalrenex.yase.jiaju.yasenet.yase.net.util.NetCommon;

import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the request helpers. Holds one Retrofit built from NetCommon.BASE_URL, with Gson reading
 * the ResponseBase bodies.
 */
public class BaseRequest {

    // Setting this to null makes the next getRetrofit() build a new one from the current BASE_URL.
    public static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            init();
        }
        return retrofit;
    }

    //根据当前的BASE_URL重新创建Retrofit
    public static void init() {
        retrofit = new Retrofit.Builder()
                .baseUrl(NetCommon.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Puts the key only when value is not empty, so an empty field is left out of the request
     * (and of the check). Returns the same map.
     */
    public static Map<String, String> putIsNull(Map<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
        return params;
    }
}
