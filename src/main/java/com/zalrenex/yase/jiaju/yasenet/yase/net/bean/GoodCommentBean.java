/*
 * Serializable comment summary for a product: total holds the count as a string, and example holds
 * sample comments, each with the reviewer's name, avatar, score, date, SKU text, image URLs and
 * content.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

import java.io.Serializable;
import java.util.List;

public class GoodCommentBean implements Serializable {
    public String total;
    public static class GoodCommentDetail implements Serializable {
        public String name ;
        public String avatar;
        public String score;
        public String date;
        public String sku;
        public List<String> imgs;
        public String content;
    }
    public List<GoodCommentDetail> example;
}
