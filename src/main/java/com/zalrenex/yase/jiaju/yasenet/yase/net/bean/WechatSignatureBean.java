/*
 * Fields of a WeChat Pay request: app, partner and prepay ids, nonce, package, timestamp and sign,
 * plus the order id oid.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

public class WechatSignatureBean {
    public String nonceStr;
    public String packageValue;
    public String partnerId;
    public String appId;
    public String timeStamp;
    public String prepayId;
    public String sign;
    public String oid;
}
