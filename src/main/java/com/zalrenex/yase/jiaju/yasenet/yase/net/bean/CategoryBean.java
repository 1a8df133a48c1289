/*
 * Holds a category's id and display name.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

public class CategoryBean {
    public String id;
    public String name;
}
