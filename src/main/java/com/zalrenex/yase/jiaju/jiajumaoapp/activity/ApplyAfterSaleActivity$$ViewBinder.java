/*
 * Fills the after-sale screen's five view fields from the layout when ButterKnife.bind runs in the
 * base activity, and clears them on unbind. Each view is looked up by id with findRequiredView and
 * cast to the field's type, so the layout must contain every one of these ids; the quoted field
 * name is only used to describe a failed lookup.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.AddCommentImgGroup;

public class ApplyAfterSaleActivity$$ViewBinder<T extends ApplyAfterSaleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'");
    target.tvReason = finder.castView(view, R.id.tv_reason, "field 'tvReason'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.act_apply_aftersale_submit, "field 'actApplyAftersaleSubmit'");
    target.actApplyAftersaleSubmit = finder.castView(view, R.id.act_apply_aftersale_submit, "field 'actApplyAftersaleSubmit'");
    view = finder.findRequiredView(source, R.id.add_img, "field 'imgGroup'");
    target.imgGroup = finder.castView(view, R.id.add_img, "field 'imgGroup'");
  }

  /**
   * Nulls the same five fields that bind set, so the activity keeps no references to its views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvReason = null;
    target.tvMoney = null;
    target.etContent = null;
    target.actApplyAftersaleSubmit = null;
    target.imgGroup = null;
  }
}
