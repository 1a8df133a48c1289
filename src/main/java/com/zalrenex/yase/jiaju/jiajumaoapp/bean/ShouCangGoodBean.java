/*
 * Wraps a GoodBean together with a flag marking it selected.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.bean;

import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;

public class ShouCangGoodBean {
    public GoodBean goodBean;
    public boolean isSelected;
}
