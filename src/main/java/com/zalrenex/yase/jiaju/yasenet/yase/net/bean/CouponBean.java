/*
 * Holds a coupon id with a numeric code and a message string.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

public class CouponBean {
    public String id ;
    public String msg;
    public int code ;
}
