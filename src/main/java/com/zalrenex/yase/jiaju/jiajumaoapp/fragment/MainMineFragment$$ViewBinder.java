/*
 * Wires MainMineFragment's view fields to the views in its layout by resource id, and clears them
 * again. bind looks up each of the 23 fields' views in source through the Finder, casts each view
 * to the field's declared type and assigns it on target. unbind sets the same 23 fields back to
 * null. bind must run before the fragment reads any of these fields, and after unbind they stay
 * null until bind runs again.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.RoundImageView;

/**
 * The bound type T can be MainMineFragment or a subclass, because the binder writes only fields
 * declared in MainMineFragment. Those fields must not be private, or these direct assignments from
 * the same package would not compile.
 */
public class MainMineFragment$$ViewBinder<T extends MainMineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup; each value is held only between a find and its
    // cast.
    View view;
    view = finder.findRequiredView(source, R.id.fragment_main_mine_img, "field 'fragmentMainMineImg'");
    // castView converts the found View to the field's type, here RoundImageView. A layout whose
    // view under this id has another class fails at this point.
    target.fragmentMainMineImg = finder.castView(view, R.id.fragment_main_mine_img, "field 'fragmentMainMineImg'");
    view = finder.findRequiredView(source, R.id.fragment_main_mine_tv_phone, "field 'fragmentMainMineTvPhone'");
    target.fragmentMainMineTvPhone = finder.castView(view, R.id.fragment_main_mine_tv_phone, "field 'fragmentMainMineTvPhone'");
    view = finder.findRequiredView(source, R.id.fragment_main_mine_tv_vip, "field 'fragmentMainMineTvVip'");
    target.fragmentMainMineTvVip = finder.castView(view, R.id.fragment_main_mine_tv_vip, "field 'fragmentMainMineTvVip'");
    view = finder.findRequiredView(source, R.id.fragment_main_mine_tv_yue, "field 'fragmentMainMineTvYue'");
    target.fragmentMainMineTvYue = finder.castView(view, R.id.fragment_main_mine_tv_yue, "field 'fragmentMainMineTvYue'");
    view = finder.findRequiredView(source, R.id.fragment_main_mine_yue, "field 'fragmentMainMineYue'");
    target.fragmentMainMineYue = finder.castView(view, R.id.fragment_main_mine_yue, "field 'fragmentMainMineYue'");
    view = finder.findRequiredView(source, R.id.fragment_main_mine_tv_shoucang, "field 'fragmentMainMineTvShoucang'");
    target.fragmentMainMineTvShoucang = finder.castView(view, R.id.fragment_main_mine_tv_shoucang, "field 'fragmentMainMineTvShoucang'");
    view = finder.findRequiredView(source, R.id.fragment_main_mine_myshoucang, "field 'fragmentMainMineMyshoucang'");
    target.fragmentMainMineMyshoucang = finder.castView(view, R.id.fragment_main_mine_myshoucang, "field 'fragmentMainMineMyshoucang'");
    view = finder.findRequiredView(source, R.id.fragment_main_mine_tv_foot, "field 'fragmentMainMineTvFoot'");
    target.fragmentMainMineTvFoot = finder.castView(view, R.id.fragment_main_mine_tv_foot, "field 'fragmentMainMineTvFoot'");
    view = finder.findRequiredView(source, R.id.fragment_main_mine_foot, "field 'fragmentMainMineFoot'");
    target.fragmentMainMineFoot = finder.castView(view, R.id.fragment_main_mine_foot, "field 'fragmentMainMineFoot'");
    view = finder.findRequiredView(source, R.id.fragment_main_mine_tv_youhuiquan, "field 'fragmentMainMineTvYouhuiquan'");
    target.fragmentMainMineTvYouhuiquan = finder.castView(view, R.id.fragment_main_mine_tv_youhuiquan, "field 'fragmentMainMineTvYouhuiquan'");
    view = finder.findRequiredView(source, R.id.fragment_main_mine_youhuiquan, "field 'fragmentMainMineYouhuiquan'");
    target.fragmentMainMineYouhuiquan = finder.castView(view, R.id.fragment_main_mine_youhuiquan, "field 'fragmentMainMineYouhuiquan'");
    view = finder.findRequiredView(source, R.id.fragment_main_mine_myorder, "field 'fragmentMainMineMyorder'");
    target.fragmentMainMineMyorder = finder.castView(view, R.id.fragment_main_mine_myorder, "field 'fragmentMainMineMyorder'");
    view = finder.findRequiredView(source, R.id.fragment_main_mine_order1, "field 'fragmentMainMineOrder1'");
    target.fragmentMainMineOrder1 = finder.castView(view, R.id.fragment_main_mine_order1, "field 'fragmentMainMineOrder1'");
    view = finder.findRequiredView(source, R.id.fragment_main_mine_order2, "field 'fragmentMainMineOrder2'");
    target.fragmentMainMineOrder2 = finder.castView(view, R.id.fragment_main_mine_order2, "field 'fragmentMainMineOrder2'");
    view = finder.findRequiredView(source, R.id.fragment_main_mine_order3, "field 'fragmentMainMineOrder3'");
    target.fragmentMainMineOrder3 = finder.castView(view, R.id.fragment_main_mine_order3, "field 'fragmentMainMineOrder3'");
    view = finder.findRequiredView(source, R.id.fragment_main_mine_order4, "field 'fragmentMainMineOrder4'");
    target.fragmentMainMineOrder4 = finder.castView(view, R.id.fragment_main_mine_order4, "field 'fragmentMainMineOrder4'");
    view = finder.findRequiredView(source, R.id.fragment_main_mine_order5, "field 'fragmentMainMineOrder5'");
    target.fragmentMainMineOrder5 = finder.castView(view, R.id.fragment_main_mine_order5, "field 'fragmentMainMineOrder5'");
    view = finder.findRequiredView(source, R.id.fragment_main_mine_help, "field 'fragmentMainMineHelp'");
    target.fragmentMainMineHelp = finder.castView(view, R.id.fragment_main_mine_help, "field 'fragmentMainMineHelp'");
    view = finder.findRequiredView(source, R.id.fragment_main_mine_kefu, "field 'fragmentMainMineKefu'");
    target.fragmentMainMineKefu = finder.castView(view, R.id.fragment_main_mine_kefu, "field 'fragmentMainMineKefu'");
    view = finder.findRequiredView(source, R.id.fragment_main_mine_about, "field 'fragmentMainMineAbout'");
    target.fragmentMainMineAbout = finder.castView(view, R.id.fragment_main_mine_about, "field 'fragmentMainMineAbout'");
    view = finder.findRequiredView(source, R.id.fragment_main_mine_setting, "field 'fragmentMainMineSetting'");
    target.fragmentMainMineSetting = finder.castView(view, R.id.fragment_main_mine_setting, "field 'fragmentMainMineSetting'");
    // This id carries no fragment_main_mine prefix, unlike the others. It still has to exist in
    // the same layout, or binding stops here.
    view = finder.findRequiredView(source, R.id.tv_server_phone, "field 'tvServerPhone'");
    target.tvServerPhone = finder.castView(view, R.id.tv_server_phone, "field 'tvServerPhone'");
    // Here the field name and the id differ. The message names tvBuyVip while the lookup uses the
    // vip_buy id, so renaming either side means updating both strings of this pair.
    view = finder.findRequiredView(source, R.id.fragment_main_mine_vip_buy, "field 'tvBuyVip'");
    target.tvBuyVip = finder.castView(view, R.id.fragment_main_mine_vip_buy, "field 'tvBuyVip'");
  }

  /**
   * unbind nulls every field assigned in bind, in the same order, so the fragment no longer
   * references the views once it is called. A field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.fragmentMainMineImg = null;
    target.fragmentMainMineTvPhone = null;
    target.fragmentMainMineTvVip = null;
    target.fragmentMainMineTvYue = null;
    target.fragmentMainMineYue = null;
    target.fragmentMainMineTvShoucang = null;
    target.fragmentMainMineMyshoucang = null;
    target.fragmentMainMineTvFoot = null;
    target.fragmentMainMineFoot = null;
    target.fragmentMainMineTvYouhuiquan = null;
    target.fragmentMainMineYouhuiquan = null;
    target.fragmentMainMineMyorder = null;
    target.fragmentMainMineOrder1 = null;
    target.fragmentMainMineOrder2 = null;
    target.fragmentMainMineOrder3 = null;
    target.fragmentMainMineOrder4 = null;
    target.fragmentMainMineOrder5 = null;
    target.fragmentMainMineHelp = null;
    target.fragmentMainMineKefu = null;
    target.fragmentMainMineAbout = null;
    target.fragmentMainMineSetting = null;
    target.tvServerPhone = null;
    target.tvBuyVip = null;
  }
}
