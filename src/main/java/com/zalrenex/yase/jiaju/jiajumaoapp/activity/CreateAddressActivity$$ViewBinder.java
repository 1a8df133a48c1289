/*
 * Binds the create-address screen's five views into the activity's fields and clears them again.
 * bind looks up each view by resource id in the source and casts it into the matching field, and
 * unbind sets those same fields back to null.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;

public class CreateAddressActivity$$ViewBinder<T extends CreateAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup pairs findRequiredView with castView on the same id; the quoted field name only
   * labels the failure when a required view is missing from the layout or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.act_create_address_tv_place, "field 'actCreateAddressTvPlace'");
    target.actCreateAddressTvPlace = finder.castView(view, R.id.act_create_address_tv_place, "field 'actCreateAddressTvPlace'");
    view = finder.findRequiredView(source, R.id.et_detail, "field 'etDetail'");
    target.etDetail = finder.castView(view, R.id.et_detail, "field 'etDetail'");
    view = finder.findRequiredView(source, R.id.act_create_address_btnsubmit, "field 'actCreateAddressBtnsubmit'");
    target.actCreateAddressBtnsubmit = finder.castView(view, R.id.act_create_address_btnsubmit, "field 'actCreateAddressBtnsubmit'");
  }

  /**
   * Nulls exactly the fields bind assigned, so a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.etUsername = null;
    target.etPhone = null;
    target.actCreateAddressTvPlace = null;
    target.etDetail = null;
    target.actCreateAddressBtnsubmit = null;
  }
}
