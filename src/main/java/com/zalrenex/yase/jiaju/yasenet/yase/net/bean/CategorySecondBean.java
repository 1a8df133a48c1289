/*
 * Holds a category and its child entries in sub; each child carries an id, an image URL and a
 * name.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

import java.util.List;

public class CategorySecondBean {
    public static class CategoryThirdBean{
        public String id;
        public String imgUrl ;
        public String name;
    }

    public String id;
    public String name;
    public List<CategoryThirdBean> sub ;
}
