/*
 * Store summary attached to a product: avatar, name, three score strings, fan count and id.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

import java.io.Serializable;

public class GoodStoreInfoBean implements Serializable {
    public String avatar;
    public String name;
    public String WLScore;
    public String PJScore;
    public String SHScore;
    public String fansCount;
    public String id;
}
