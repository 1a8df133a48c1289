/*
 * Builds fixed sample data for screens: banner image URLs, group-buy entries, goods, categories,
 * coupons, favourite goods and shops, and selected cart goods. Every method except getComment
 * builds new objects on each call, so a caller can change the result without affecting later
 * calls. getComment returns null instead of a list.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.test;

import com.zalrenex.yase.jiaju.jiajumaoapp.bean.CommentBean;
import com.zalrenex.yase.jiaju.jiajumaoapp.bean.SelectGoodBean;
import com.zalrenex.yase.jiaju.jiajumaoapp.bean.ShopBean;
import com.zalrenex.yase.jiaju.jiajumaoapp.bean.ShouCangGoodBean;
import com.zalrenex.yase.jiaju.jiajumaoapp.bean.ShouCangShopBean;
import com.zalrenex.yase.jiaju.jiajumaoapp.bean.TuanGouBean;
import com.zalrenex.yase.jiaju.jiajumaoapp.bean.YouHuiQuanBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;

import java.util.ArrayList;
import java.util.List;

public class MainData {
    /**
     * Three banner image URLs, in a new array on each call.
     */
    public static String[] getVpImg(){
        String[] list=new String[]{
                "http://pic5.nipic.com/20100225/3705940_113158782828_2.jpg",
                "http://pic33.nipic.com/20130924/9822353_015119969000_2.jpg",
                "http://pic27.nipic.com/20130223/8786105_123009136123_2.jpg"};
        return list;
    }
    /**
     * Ten entries, each with percentage "20" and a new GoodBean whose fields are left unset, so
     * views reading goodBean see default values.
     */
    public static List<TuanGouBean> getData(){
        List<TuanGouBean> list=new ArrayList<>();
        for(int i=0;i<10;i++){
            TuanGouBean bean=new TuanGouBean();
            bean.percentage="20";
            GoodBean shopDetailBean=new GoodBean();
            bean.goodBean=shopDetailBean;
            list.add(bean);
        }
        return list;
    }
    /**
     * Ten identical goods with the same title and price "3000".
     */
    public static List<GoodBean> getGoodData(){
        List<GoodBean> list=new ArrayList<>();
        for(int i=0;i<10;i++){
            GoodBean shopDetailBean=new GoodBean();
            shopDetailBean.title="最新款家具，欢迎订购";
            shopDetailBean.price="3000";
            list.add(shopDetailBean);
        }
        return list;
    }
    /**
     * The same goods as getGoodData, but only two of them.
     */
    public static List<GoodBean> getGoodData2(){
        List<GoodBean> list=new ArrayList<>();
        for(int i=0;i<2;i++){
            GoodBean shopDetailBean=new GoodBean();
            shopDetailBean.title="最新款家具，欢迎订购";
            shopDetailBean.price="3000";
            list.add(shopDetailBean);
        }
        return list;
    }
    /**
     * One good with the same title, priced "100".
     */
    public static GoodBean getGooDate(){

            GoodBean shopDetailBean=new GoodBean();
            shopDetailBean.title="最新款家具，欢迎订购";
            shopDetailBean.price="100";

        return shopDetailBean;
    }
    /**
     * Four category names, always in this order.
     */
    public static List<String> getCategoryDate(){
        List<String> list=new ArrayList<>();
            list.add("卧室");
        list.add("客厅");
        list.add("书房");
        list.add("厨房");
        return list;

    }

    /**
     * Five coupons. money is built by string concatenation, not addition: i=0 gives "120" and i=4
     * gives "124". All five share the same threshold text.
     */
    public static List<YouHuiQuanBean> getYouHuiQuan() {
        List<YouHuiQuanBean> list=new ArrayList<>();
        for(int i=0;i<5;i++){
            YouHuiQuanBean youHuiQuanBean=new YouHuiQuanBean();
            youHuiQuanBean.money="12"+i;
            youHuiQuanBean.moneyBelow="满1000 可以使用";
            list.add(youHuiQuanBean);
        }
        return list;
    }

    /**
     * Five favourite goods titled "120" to "124" by the same concatenation, each priced "200".
     */
    public static List<ShouCangGoodBean> getShouCangGoods() {
        List<ShouCangGoodBean> list=new ArrayList<>();
        for(int i=0;i<5;i++){
            ShouCangGoodBean shouCangGoodBean=new ShouCangGoodBean();
            GoodBean goodBean=new GoodBean();
            goodBean.title="12"+i;
            goodBean.price="200";
            shouCangGoodBean.goodBean=goodBean;
            list.add(shouCangGoodBean);
        }
        return list;
    }

    /**
     * Five favourite shops titled "120" to "124", all with the same follower text.
     */
    public static List<ShouCangShopBean> getShouCangShops() {
        List<ShouCangShopBean> list=new ArrayList<>();
        for(int i=0;i<5;i++){
            ShouCangShopBean shouCangShopBean=new ShouCangShopBean();
            ShopBean shopBean=new ShopBean();
            shopBean.title="12"+i;
            shopBean.follow="5.2 w 人关注";
            shouCangShopBean.shopBean=shopBean;
            list.add(shouCangShopBean);
        }
        return list;
    }
    /**
     * Returns null, so callers must check before iterating.
     */
    public static List<CommentBean> getComment() {
        return null;

    }
    /**
     * Five cart goods titled "120" to "124", each priced "200" with count 1.
     */
    public static List<SelectGoodBean> getSelectedGoods() {
        List<SelectGoodBean> list=new ArrayList<>();
        for(int i=0;i<5;i++){
            SelectGoodBean selectGoodBean=new SelectGoodBean();
            GoodBean goodBean=new GoodBean();
            goodBean.title="12"+i;
            goodBean.price="200";
            selectGoodBean.goodBean=goodBean;
            selectGoodBean.count=1;
            list.add(selectGoodBean);
        }
        return list;
    }

}
