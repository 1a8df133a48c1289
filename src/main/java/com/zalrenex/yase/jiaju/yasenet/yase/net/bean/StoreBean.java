/*
 * One store's id, name and freight together with its goods and coupon lists; both lists start
 * null.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

import java.util.List;

public class StoreBean {
    public String storeId;
    public String storeName;
    public String freight;
    public List<GoodBean> goodsList ;
    public List<GoodCouponBean> couponList ;
}
