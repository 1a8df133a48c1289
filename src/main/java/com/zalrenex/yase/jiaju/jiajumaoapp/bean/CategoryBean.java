/*
 * Plain data holder for a type label, an image URL and a numeric id.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.bean;

public class CategoryBean {
    public String type;
    public String imgUrl;
    public int id;
}
