/*
 * Callback through which the request methods report a parsed payload, a connection error, or a
 * rejected reply.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.callback;

/**
 * 网络请求基础回调函数
 */
public interface YRequestCallBack<T> {
    void onSuccess(T t);//接口请求成功
    void onError(String msg);//接口请求失败
    /**
     * Also called on HTTP 200 when the body code differs from NetCommon.CODE_SUCCESS.
     */
    void onFailed(int code,String msg);//接口返回码非200
}
