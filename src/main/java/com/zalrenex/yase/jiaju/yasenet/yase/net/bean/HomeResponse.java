/*
 * Gathers the home page data: top banners, three lists of middle banners, group items, recommended
 * stores and goods. None of the lists is initialized, so any that are not set stay null.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

import java.util.List;

public class HomeResponse {

    public List<HomeBannerBean> banner ;
    public List<MiddlerBannerBean> middelBanner;

    public List<MiddlerBannerBean> middelBanner2;

    public List<MiddlerBannerBean> middelBanner3;


    public List<HomeGroupBean>   group;

    public List<ShopBean> recommendStore ;

    public List<GoodBean> goodsList ;

}
