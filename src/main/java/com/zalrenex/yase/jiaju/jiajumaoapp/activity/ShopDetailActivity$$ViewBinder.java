/*
 * Binds the seven view fields of ShopDetailActivity to views in the layout, found by id, and
 * releases them again. bind handles each field the same way: findRequiredView looks up the id in
 * source, castView converts the view to the field's declared type, and the result is stored on
 * target. The quoted field name is the description passed with each call. unbind nulls the same
 * seven fields, so any use of them between unbind and the next bind sees null.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.zalrenex.yase.jiaju.jiajumaoapp.R;

public class ShopDetailActivity$$ViewBinder<T extends ShopDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_shoucang_shop_cb, "field 'itemShoucangShopCb'");
    target.itemShoucangShopCb = finder.castView(view, R.id.item_shoucang_shop_cb, "field 'itemShoucangShopCb'");
    view = finder.findRequiredView(source, R.id.item_shoucang_shop_img, "field 'itemShoucangShopImg'");
    target.itemShoucangShopImg = finder.castView(view, R.id.item_shoucang_shop_img, "field 'itemShoucangShopImg'");
    view = finder.findRequiredView(source, R.id.item_shoucang_shop_title, "field 'itemShoucangShopTitle'");
    target.itemShoucangShopTitle = finder.castView(view, R.id.item_shoucang_shop_title, "field 'itemShoucangShopTitle'");
    view = finder.findRequiredView(source, R.id.item_shoucang_shop_price, "field 'itemShoucangShopPrice'");
    target.itemShoucangShopPrice = finder.castView(view, R.id.item_shoucang_shop_price, "field 'itemShoucangShopPrice'");
    view = finder.findRequiredView(source, R.id.item_shoucang_shop_btn, "field 'itemShoucangShopBtn'");
    target.itemShoucangShopBtn = finder.castView(view, R.id.item_shoucang_shop_btn, "field 'itemShoucangShopBtn'");
    // The tab strip and pager are bound here as tablayout and viewpager;
    // ShopDetailActivity.initView also looks up the same ids into its own tabLayout and viewPager
    // fields.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    target.itemShoucangShopCb = null;
    target.itemShoucangShopImg = null;
    target.itemShoucangShopTitle = null;
    target.itemShoucangShopPrice = null;
    target.itemShoucangShopBtn = null;
    target.tablayout = null;
    target.viewpager = null;
  }
}
