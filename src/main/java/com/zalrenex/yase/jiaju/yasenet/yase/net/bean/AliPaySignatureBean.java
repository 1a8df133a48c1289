/*
 * Holds an order id with the signature string for an Alipay payment.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

public class AliPaySignatureBean {
    public String oid;
    public String signature;
}
