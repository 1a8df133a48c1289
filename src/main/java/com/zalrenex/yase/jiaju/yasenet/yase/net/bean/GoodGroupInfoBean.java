/*
 * Group-sale counts kept as strings; GoodBean.hasGoodNum subtracts soldCount from totalCount.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

import java.io.Serializable;

public class GoodGroupInfoBean implements Serializable {
    public String duration;
    public String soldCount;
    public String totalCount;
}
