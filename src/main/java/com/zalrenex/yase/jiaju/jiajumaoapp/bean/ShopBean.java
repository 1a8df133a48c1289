/*
 * Plain data holder for three strings: image, title and follow.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.bean;

public class ShopBean {
    public String img;
    public String title;
    public String follow;
}
