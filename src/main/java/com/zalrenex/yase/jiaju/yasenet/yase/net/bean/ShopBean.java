/*
 * Serializable store entry with name, images, three score strings and fan count. isCollect is true
 * only when isCollection equals "1", and a null value counts as false. Selection is an int, 1 or
 * 0, written by setSelect and read by isSelected.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

import java.io.Serializable;

public class ShopBean implements Serializable {
    public String id;
    public String name;
    public String img;

    public String isCollection;
    public String isDelete;

    public String avatar;
    public  String WLScore;
    public String  PJScore;
    public String SHScore;

    public String fansCount;


    public boolean isCollect(){
        return isCollection != null && isCollection.equals("1");
    }

    public void setSelect(boolean selected){
        isSelected = selected?1:0;
    }

    public boolean isSelected(){
        return isSelected == 1;
    }

    /**
     * Public, so code can also assign values other than 0 or 1 directly; isSelected reports true
     * only for 1.
     */
    public  int isSelected;
}
