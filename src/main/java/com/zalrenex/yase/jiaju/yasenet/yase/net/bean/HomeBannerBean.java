/*
 * One top banner entry with id, type, image and link URL.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

public class HomeBannerBean {
    public String id;
    public String type;
    public String img;
    public String linkUrl;
}
