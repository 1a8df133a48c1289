/*
 * Generic response envelope: a typed data payload with an int code and a message.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

public class ResponseBase<T> {
    public T data;
    public int code;
    public String message;
}
