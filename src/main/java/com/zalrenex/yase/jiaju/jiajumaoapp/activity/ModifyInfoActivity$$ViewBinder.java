package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.RoundImageView;

public class ModifyInfoActivity$$ViewBinder<T extends ModifyInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (RoundImageView) finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.et_id, "field 'etId'");
    target.etId = (TextView) finder.castView(view, R.id.et_id, "field 'etId'");
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = (EditText) finder.castView(view, R.id.et_nickname, "field 'etNickname'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = (EditText) finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_company, "field 'etCompany'");
    target.etCompany = (EditText) finder.castView(view, R.id.et_company, "field 'etCompany'");
    view = finder.findRequiredView(source, R.id.et_zhanghu, "field 'etZhanghu'");
    target.etZhanghu = (EditText) finder.castView(view, R.id.et_zhanghu, "field 'etZhanghu'");
    view = finder.findRequiredView(source, R.id.et_bank, "field 'etBank'");
    target.etBank = (EditText) finder.castView(view, R.id.et_bank, "field 'etBank'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = (Button) finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view = finder.findRequiredView(source, R.id.layout_avater, "field 'layoutAvater'");
    target.layoutAvater = (RelativeLayout) finder.castView(view, R.id.layout_avater, "field 'layoutAvater'");
    view = finder.findRequiredView(source, R.id.layout_address, "field 'layoutAddress'");
    target.layoutAddress = (RelativeLayout) finder.castView(view, R.id.layout_address, "field 'layoutAddress'");
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tv_phone_number'");
    target.tv_phone_number = (TextView) finder.castView(view, R.id.tv_phone_number, "field 'tv_phone_number'");
    view = finder.findRequiredView(source, R.id.tv_upload_license, "field 'tv_upload_license'");
    target.tv_upload_license = (TextView) finder.castView(view, R.id.tv_upload_license, "field 'tv_upload_license'");
    view = finder.findRequiredView(source, R.id.iv_license, "field 'iv_license'");
    target.iv_license = (ImageView) finder.castView(view, R.id.iv_license, "field 'iv_license'");
  }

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
