/*
 * One group item listed in HomeResponse.group, with id, image and two prices.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

public class HomeGroupBean {
    public String id ;
    public String img ;
    public String oldPrice;
    public String price;
}
