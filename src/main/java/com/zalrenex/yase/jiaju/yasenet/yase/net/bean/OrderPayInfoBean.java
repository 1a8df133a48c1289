/*
 * Holds an order id, the balance, the amount to pay and a list of payment type strings.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

import java.util.List;

public class OrderPayInfoBean {
    public String id;
    public String balance;
    public String payMoney;
    public List<String> payType;

}
