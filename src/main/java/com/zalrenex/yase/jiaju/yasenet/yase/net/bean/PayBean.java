/*
 * Holds the payment state, the success time and the amount, all as strings.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

public class PayBean {
    public String payState;
    public String paySuccessDate;
    public String payMoney;
}
