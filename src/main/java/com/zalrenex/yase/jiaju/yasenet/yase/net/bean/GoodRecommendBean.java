/*
 * One recommended product with its id, image, title, and old and current prices as strings.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

import java.io.Serializable;

public class GoodRecommendBean implements Serializable {
    public String id;
    public String img;
    public String title;
    public String oldprice;
    public String price;
}
