/*
 * Serializable holder for one product. Some values can arrive under either of two field names (id
 * or gid, img or imgUrl, oldPrice or oldprice), and the getters return whichever one is filled.
 * Selection is stored as an int and read through setSelect and isSelected. hasGoodNum works out
 * the available quantity from stock or from the sold and total counts, depending on type.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class GoodBean implements Serializable {
    public String deposit;
    public String soldCount;
    public String totalCount;
    public int count;
    public String brandInfo;
    public String title;
    private String img;
    public String price;
    private String oldPrice;
    public String duration;
    public String date;
    public String skuName;
    public String[] imgs;
    public String snName;
    public String material;
    public String modelName;
    public GoodCommentBean comment;
    public GoodStoreInfoBean storeInfo;
    public GoodGroupInfoBean groupInfo;
    public String freight;
    public String type;
    public String sketchUrl;

    public String scid;
    private String id;
    private String gid;

    private String oldprice;

    /**
     * Returns id when it is non-empty, otherwise gid when that is non-empty, otherwise the empty
     * string, so the result is never null; for example, id null and gid "42" gives "42".
     */
    public String getId() {
        if( !TextUtils.isEmpty(id)){
            return id;
        }else if(!TextUtils.isEmpty(gid)){
            return gid;
        }
        return "";
    }

    /**
     * Writes both fields so that getId returns the same value whichever field it checks.
     */
    public void setID(String id){
        this.id = id;
        this.gid = id;
    }

    /**
     * Prefers oldprice whenever it is non-null, even when empty; otherwise it returns oldPrice,
     * which may be null.
     */
    public String getOldPrice() {
        if(oldprice != null){
            return oldprice;
        }else{
            return oldPrice;
        }
    }

    public List<GoodCouponBean> coupon;
    public List<GoodRecommendBean> recommend;
    public List<GoodSkuBean> sku;

    public String isDelete;
    public String isCollection;


    public void setSelect(boolean selected){
        isSelected = selected?1:0;
    }

    public boolean isSelected(){
        return isSelected == 1;
    }

    /**
     * Holds 1 or 0; isSelected treats only 1 as selected.
     */
    private int isSelected;


    public String selectSkuName;

    /**
     * Falls back to imgUrl only when img is null; an empty img is returned as it is.
     */
    public String getImg() {
        if(img != null){
            return img;
        }else {
            return imgUrl;
        }
    }

    /**
     * Defaults to "0" rather than null.
     */
    public String skuId = "0";
    private String stock;
    private String imgUrl;
    public boolean stopCount = false;


    /**
     * Type "1" returns the parsed stock, or 0 when stock is empty. Type "2" returns total minus
     * sold, taken from groupInfo when it is present and from this bean's own counts otherwise;
     * totalCount "10" and soldCount "3" give 7. Any other type gives 0. type must be non-null, and
     * each count string used must parse as an integer, or parseInt throws NumberFormatException.
     */
    public int hasGoodNum(){
        if(type.equals("1")){
            if(!TextUtils.isEmpty(stock)){
                return Integer.parseInt(stock);
            }else{
                return 0 ;
            }
        }else if(type.equals("2")){

            if(groupInfo != null){
                return Integer.parseInt(groupInfo.totalCount) - Integer.parseInt(groupInfo.soldCount);
            }else{
                return Integer.parseInt(totalCount) - Integer.parseInt(soldCount);
            }

        }

        return 0 ;
    }


}
