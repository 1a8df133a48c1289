/*
 * Coupon offered on a product; minMoney defaults to "0" and geted starts false.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

import java.io.Serializable;

public class GoodCouponBean implements Serializable {
    public String id;
    public String title;
    public String date;
    public String minMoney = "0";
    public String maxMoney;
    public boolean geted = false;

}
