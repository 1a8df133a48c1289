package com.zalrenex.yase.jiaju.jiajumaoapp.bean;

/**
 * 优惠券
 */

public class YouHuiQuanBean {
    /**
     * state 0没使用  -1 已过期
     */
    public int state;
    public String shopId;

    public String shopName;//适合的商铺

    /**
     * moneyBelow and money are Strings and must be parsed before any numeric comparison.
     */
    public String moneyBelow;//优惠下限

    public String money;//优惠金额

    public String endTime;//过期时间
}
