/*
 * Request form of one store's order entry; goods starts as an empty list, and couponId and remark
 * start as empty strings.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

import java.util.ArrayList;
import java.util.List;

public class CarGoodListRequest {
    public String storeId;
    public List<GoodBean> goods = new ArrayList<>() ;
    public String couponId = "";
    public String freight;
    public String remark = "";
}
