/*
 * Pairs a GoodBean with a chosen count and a selection flag.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.bean;

import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;

/**
 * 选择的商品
 */

public class SelectGoodBean {
    public GoodBean goodBean;
    public int count;
    public boolean isSelected;
}
