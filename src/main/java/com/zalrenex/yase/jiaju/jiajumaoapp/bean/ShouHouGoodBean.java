/*
 * Pairs a GoodBean with a guige string and an int num value.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.bean;

import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;

public class ShouHouGoodBean {
    public GoodBean goodBean;
    public String guige;
    public int num;
}
