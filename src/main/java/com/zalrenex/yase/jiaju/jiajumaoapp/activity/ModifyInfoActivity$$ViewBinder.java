/*
 * Connects the info-editing screen's view fields to the widgets in its inflated layout. bind looks
 * up each widget by resource id, casts it to the field's declared type and stores it on the target
 * activity. unbind sets the same fields back to null. Both methods touch the same fourteen fields,
 * so any field added to the activity needs a matching pair of lines in each.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;

/**
 * Typed on T so that subclasses of ModifyInfoActivity can be bound through the same binder.
 */
public class ModifyInfoActivity$$ViewBinder<T extends ModifyInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.et_id, "field 'etId'");
    target.etId = finder.castView(view, R.id.et_id, "field 'etId'");
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = finder.castView(view, R.id.et_nickname, "field 'etNickname'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_company, "field 'etCompany'");
    target.etCompany = finder.castView(view, R.id.et_company, "field 'etCompany'");
    view = finder.findRequiredView(source, R.id.et_zhanghu, "field 'etZhanghu'");
    target.etZhanghu = finder.castView(view, R.id.et_zhanghu, "field 'etZhanghu'");
    view = finder.findRequiredView(source, R.id.et_bank, "field 'etBank'");
    target.etBank = finder.castView(view, R.id.et_bank, "field 'etBank'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view = finder.findRequiredView(source, R.id.layout_avater, "field 'layoutAvater'");
    target.layoutAvater = finder.castView(view, R.id.layout_avater, "field 'layoutAvater'");
    view = finder.findRequiredView(source, R.id.layout_address, "field 'layoutAddress'");
    target.layoutAddress = finder.castView(view, R.id.layout_address, "field 'layoutAddress'");
    // The last three descriptions use the activity's underscore field names exactly, since they
    // must match the target fields being assigned.
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tv_phone_number'");
    target.tv_phone_number = finder.castView(view, R.id.tv_phone_number, "field 'tv_phone_number'");
    view = finder.findRequiredView(source, R.id.tv_upload_license, "field 'tv_upload_license'");
    target.tv_upload_license = finder.castView(view, R.id.tv_upload_license, "field 'tv_upload_license'");
    view = finder.findRequiredView(source, R.id.iv_license, "field 'iv_license'");
    target.iv_license = finder.castView(view, R.id.iv_license, "field 'iv_license'");
  }

  /**
   * Clears every field that bind assigned, so the target no longer holds references to the views.
   */
  @Override
  public void unbind(T target) {
    target.img = null;
    target.etId = null;
    target.etNickname = null;
    target.etName = null;
    target.etPhone = null;
    target.etCompany = null;
    target.etZhanghu = null;
    target.etBank = null;
    target.btnSave = null;
    target.layoutAvater = null;
    target.layoutAddress = null;
    target.tv_phone_number = null;
    target.tv_upload_license = null;
    target.iv_license = null;
  }
}
