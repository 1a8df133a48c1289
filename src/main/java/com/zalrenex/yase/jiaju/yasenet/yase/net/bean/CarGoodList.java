/*
 * Serializable holder for one store's share of an order: address, coupons, money amounts kept as
 * strings, and two lists of goods. setGoodList links those lists.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarGoodList implements Serializable {
    public AddressBean address;
    public List<GoodCouponBean> couponList;
    public String couponMoney;
    public String couponTitle;
    public String createDate;
    public String freight;
    public String id;
    public String orderNum;
    public String payDate;
    public String payMoney;
    public String platformPhone;
    public String state;
    public String storeId;
    public String storeName;
    public String storePhone;
    public String totalMoney;

    /**
     * Makes goods refer to the same list object as goodsList, so later changes through either
     * field show in both; the previous goods list is dropped.
     */
    public void setGoodList(){
        goods = goodsList;
    }


    /**
     * Both lists start empty rather than null, so they can be iterated before any data is filled
     * in.
     */
    public List<GoodBean> goods = new ArrayList<>() ;
    public List<GoodBean> goodsList = new ArrayList<>() ;
    public String couponId = "";

    public String remark = "";



}
