/*
 * Plain data holder pairing an int state and a shop name with one GoodBean.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.bean;

import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;

/**
 * 订单bean
 */

public class OrderBean {
    public int state;
    public String shopName;
    public GoodBean goodBean;
}
