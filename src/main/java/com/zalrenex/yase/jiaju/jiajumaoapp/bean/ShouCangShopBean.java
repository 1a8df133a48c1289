/*
 * Wraps a ShopBean together with a flag marking it selected.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.bean;

public class ShouCangShopBean {
    public ShopBean shopBean;
    public boolean isSelected;
}
