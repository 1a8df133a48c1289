/*
 * Connects the views of the order detail layout to the fields of an OrderDetailActivity and
 * releases them again. bind looks up each view by id in the given source, casts it to the field's
 * type and stores it on the target; unbind sets the same nineteen fields back to null. The two
 * methods must be kept in step: a field added to bind but not unbind keeps its view after
 * unbinding, and one missing from bind stays null.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;

/**
 * Generic in T so the same binder also fills these inherited fields on subclasses of
 * OrderDetailActivity.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder decides how ids are resolved against source, so the same code works whether source
   * is an activity, a view or a dialog; for an activity, target and source are the same object.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is read only by the castView call right
    // after it.
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description names
    // the field in that error, so a layout missing any of these ids fails here rather than later
    // with a null field.
    view = finder.findRequiredView(source, R.id.act_order_tv_state, "field 'actOrderTvState'");
    // castView casts to the declared type of the field, a TextView here; a view of another type
    // under this id makes it throw with the same description.
    target.actOrderTvState = finder.castView(view, R.id.act_order_tv_state, "field 'actOrderTvState'");
    view = finder.findRequiredView(source, R.id.act_ensure_order_tv_username, "field 'actEnsureOrderTvUsername'");
    target.actEnsureOrderTvUsername = finder.castView(view, R.id.act_ensure_order_tv_username, "field 'actEnsureOrderTvUsername'");
    view = finder.findRequiredView(source, R.id.act_ensure_order_tv_phone, "field 'actEnsureOrderTvPhone'");
    target.actEnsureOrderTvPhone = finder.castView(view, R.id.act_ensure_order_tv_phone, "field 'actEnsureOrderTvPhone'");
    view = finder.findRequiredView(source, R.id.act_ensure_order_tv_place, "field 'actEnsureOrderTvPlace'");
    target.actEnsureOrderTvPlace = finder.castView(view, R.id.act_ensure_order_tv_place, "field 'actEnsureOrderTvPlace'");
    // layoutTop and layoutBottom are containers, so their casts go to LinearLayout rather than
    // TextView.
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layoutTop'");
    target.layoutTop = finder.castView(view, R.id.layout_top, "field 'layoutTop'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.act_ensure_order_youhuiquan, "field 'actEnsureOrderYouhuiquan'");
    target.actEnsureOrderYouhuiquan = finder.castView(view, R.id.act_ensure_order_youhuiquan, "field 'actEnsureOrderYouhuiquan'");
    view = finder.findRequiredView(source, R.id.act_ensure_order_id, "field 'actEnsureOrderId'");
    target.actEnsureOrderId = finder.castView(view, R.id.act_ensure_order_id, "field 'actEnsureOrderId'");
    view = finder.findRequiredView(source, R.id.act_ensure_order_time, "field 'actEnsureOrderTime'");
    target.actEnsureOrderTime = finder.castView(view, R.id.act_ensure_order_time, "field 'actEnsureOrderTime'");
    view = finder.findRequiredView(source, R.id.act_ensure_order_paytime, "field 'actEnsureOrderPaytime'");
    target.actEnsureOrderPaytime = finder.castView(view, R.id.act_ensure_order_paytime, "field 'actEnsureOrderPaytime'");
    view = finder.findRequiredView(source, R.id.act_ensure_order_totalprice, "field 'actEnsureOrderTotalprice'");
    target.actEnsureOrderTotalprice = finder.castView(view, R.id.act_ensure_order_totalprice, "field 'actEnsureOrderTotalprice'");
    view = finder.findRequiredView(source, R.id.act_ensure_order_totalyouhui, "field 'actEnsureOrderTotalyouhui'");
    target.actEnsureOrderTotalyouhui = finder.castView(view, R.id.act_ensure_order_totalyouhui, "field 'actEnsureOrderTotalyouhui'");
    view = finder.findRequiredView(source, R.id.act_ensure_order_totalyunfei2, "field 'actEnsureOrderTotalyunfei2'");
    target.actEnsureOrderTotalyunfei2 = finder.castView(view, R.id.act_ensure_order_totalyunfei2, "field 'actEnsureOrderTotalyunfei2'");
    view = finder.findRequiredView(source, R.id.act_ensure_order_totalpay, "field 'actEnsureOrderTotalpay'");
    target.actEnsureOrderTotalpay = finder.castView(view, R.id.act_ensure_order_totalpay, "field 'actEnsureOrderTotalpay'");
    // These two buttons' texts are what the activity later reads to decide what a tap does.
    view = finder.findRequiredView(source, R.id.item_order_btn_left, "field 'itemOrderBtnLeft'");
    target.itemOrderBtnLeft = finder.castView(view, R.id.item_order_btn_left, "field 'itemOrderBtnLeft'");
    view = finder.findRequiredView(source, R.id.item_order_btn_right, "field 'itemOrderBtnRight'");
    target.itemOrderBtnRight = finder.castView(view, R.id.item_order_btn_right, "field 'itemOrderBtnRight'");
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
    view = finder.findRequiredView(source, R.id.act_ensure_order_yunfei, "field 'actEnsureOrderYunfei'");
    target.actEnsureOrderYunfei = finder.castView(view, R.id.act_ensure_order_yunfei, "field 'actEnsureOrderYunfei'");
    // The field name and id differ here: the view with id act_ensure_order_remark goes into
    // tvRemark, and the description names the field, not the id.
    view = finder.findRequiredView(source, R.id.act_ensure_order_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.act_ensure_order_remark, "field 'tvRemark'");
  }

  /**
   * Clears every field set in bind so the target no longer holds the views; the views themselves
   * are left untouched.
   */
  @Override public void unbind(T target) {
    target.actOrderTvState = null;
    target.actEnsureOrderTvUsername = null;
    target.actEnsureOrderTvPhone = null;
    target.actEnsureOrderTvPlace = null;
    target.layoutTop = null;
    target.recyclerview = null;
    target.actEnsureOrderYouhuiquan = null;
    target.actEnsureOrderId = null;
    target.actEnsureOrderTime = null;
    target.actEnsureOrderPaytime = null;
    target.actEnsureOrderTotalprice = null;
    target.actEnsureOrderTotalyouhui = null;
    target.actEnsureOrderTotalyunfei2 = null;
    target.actEnsureOrderTotalpay = null;
    target.itemOrderBtnLeft = null;
    target.itemOrderBtnRight = null;
    target.layoutBottom = null;
    target.actEnsureOrderYunfei = null;
    target.tvRemark = null;
  }
}
