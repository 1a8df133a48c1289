/*
 * One SKU of a product, with deposit, prices, SKU id, stock and title all held as strings.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

import java.io.Serializable;

public class GoodSkuBean implements Serializable {
    public String deposit;
    public String oldprice;
    public String price;
    public String skuid;
    public String stock;
    public String title;

}
