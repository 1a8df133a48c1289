/*
 * Holds the signature and the id of a recharge order.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

public class RechargeBean {
    public String signature;
    public String rechargeOrderId;
}
