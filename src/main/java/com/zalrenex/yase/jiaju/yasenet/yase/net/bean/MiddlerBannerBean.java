/*
 * One middle banner entry with id, image, link URL and type, as held in the HomeResponse lists.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

public class MiddlerBannerBean {
    public String id;
    public String img ;
    public String linkUrl;
    public String type;
}
