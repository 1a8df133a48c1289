/*
 * Plain data holder pairing a GoodBean with time and percentage strings.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.bean;

import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;

/**
 * 团购
 */

public class TuanGouBean {
    public GoodBean goodBean;
    public String time;
    public String percentage;
}
