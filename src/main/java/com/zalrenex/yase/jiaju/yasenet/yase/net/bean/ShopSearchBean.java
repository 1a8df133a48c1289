/*
 * One store in search results, with its count, id, image and name; goodsList holds the matching
 * goods, each as an id, an image and a name.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

import java.util.List;

public class ShopSearchBean {
    public String scount;
    public String sid;
    public String simg;
    public String sname;
    public static class ShopSearchDetailBean{
        public String gimg ;
        public String gid;
        public String goods_name;
    }
    public List<ShopSearchDetailBean> goodsList;
}
