/*
 * Holds an after-sales type's id and title.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

public class SalesTypeBean {
    public String id;
    public String title;
}
