/*
 * Connects ConfirmOrderActivity's bound fields to views in its layout. bind looks up each of ten
 * ids, casts each view to its field's type and assigns it. unbind sets the same ten fields back to
 * null, so the two methods must always cover the same fields. Each lookup carries a field
 * description, which ButterKnife puts in the error it raises when a required id is missing.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;

public class ConfirmOrderActivity$$ViewBinder<T extends com.zalrenex.yase.jiaju.jiajumaoapp.activity.ConfirmOrderActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup. If an id is missing, binding stops at that field,
   * and the fields after it stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_ensure_order_tv_username, "field 'actEnsureOrderTvUsername'");
    target.actEnsureOrderTvUsername = finder.castView(view, R.id.act_ensure_order_tv_username, "field 'actEnsureOrderTvUsername'");
    view = finder.findRequiredView(source, R.id.act_ensure_order_tv_phone, "field 'actEnsureOrderTvPhone'");
    target.actEnsureOrderTvPhone = finder.castView(view, R.id.act_ensure_order_tv_phone, "field 'actEnsureOrderTvPhone'");
    view = finder.findRequiredView(source, R.id.act_ensure_order_tv_place, "field 'actEnsureOrderTvPlace'");
    target.actEnsureOrderTvPlace = finder.castView(view, R.id.act_ensure_order_tv_place, "field 'actEnsureOrderTvPlace'");
    view = finder.findRequiredView(source, R.id.act_ensure_order_place, "field 'actEnsureOrderPlace'");
    target.actEnsureOrderPlace = finder.castView(view, R.id.act_ensure_order_place, "field 'actEnsureOrderPlace'");
    // This binds the recyclerview field. The activity also looks up the same id on its own into
    // its separate recyclerView field.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.act_ensure_order_totalprice, "field 'actEnsureOrderTotalprice'");
    target.actEnsureOrderTotalprice = finder.castView(view, R.id.act_ensure_order_totalprice, "field 'actEnsureOrderTotalprice'");
    view = finder.findRequiredView(source, R.id.act_ensure_order_totalyouhui, "field 'actEnsureOrderTotalyouhui'");
    target.actEnsureOrderTotalyouhui = finder.castView(view, R.id.act_ensure_order_totalyouhui, "field 'actEnsureOrderTotalyouhui'");
    view = finder.findRequiredView(source, R.id.act_ensure_order_totalyunfei, "field 'actEnsureOrderTotalyunfei'");
    target.actEnsureOrderTotalyunfei = finder.castView(view, R.id.act_ensure_order_totalyunfei, "field 'actEnsureOrderTotalyunfei'");
    view = finder.findRequiredView(source, R.id.act_ensure_order_payprice, "field 'actEnsureOrderPayprice'");
    target.actEnsureOrderPayprice = finder.castView(view, R.id.act_ensure_order_payprice, "field 'actEnsureOrderPayprice'");
    view = finder.findRequiredView(source, R.id.act_ensure_order_submit, "field 'actEnsureOrderSubmit'");
    target.actEnsureOrderSubmit = finder.castView(view, R.id.act_ensure_order_submit, "field 'actEnsureOrderSubmit'");
  }

  /**
   * Clears every field that bind sets, in the same order, so the target no longer holds any of the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.actEnsureOrderTvUsername = null;
    target.actEnsureOrderTvPhone = null;
    target.actEnsureOrderTvPlace = null;
    target.actEnsureOrderPlace = null;
    target.recyclerview = null;
    target.actEnsureOrderTotalprice = null;
    target.actEnsureOrderTotalyouhui = null;
    target.actEnsureOrderTotalyunfei = null;
    target.actEnsureOrderPayprice = null;
    target.actEnsureOrderSubmit = null;
  }
}
