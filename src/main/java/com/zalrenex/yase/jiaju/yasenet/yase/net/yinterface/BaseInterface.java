/*
 * Retrofit call that passes phone number and password as request headers; T types the response.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.yinterface;

import retrofit2.Call;
import retrofit2.http.Header;

/**
 * 封装所有的网路请求
 * Header 核心请求
 */
public interface BaseInterface<T> {

    Call<T> base(@Header("phonenum") String phonenum,@Header("password") String password);
}
