/*
 * Binds the forgot-password screen's five views into the activity's fields and clears them again.
 * bind finds each view by resource id in the source and casts it into the matching field, and
 * unbind sets the same fields back to null.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view pairs findRequiredView with castView on one id; the quoted field name labels the
   * failure when the view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_forget_phone, "field 'actForgetPhone'");
    target.actForgetPhone = finder.castView(view, R.id.act_forget_phone, "field 'actForgetPhone'");
    view = finder.findRequiredView(source, R.id.act_forget_et_code, "field 'actForgetEtCode'");
    target.actForgetEtCode = finder.castView(view, R.id.act_forget_et_code, "field 'actForgetEtCode'");
    view = finder.findRequiredView(source, R.id.act_forget_btn_code, "field 'actForgetBtnCode'");
    target.actForgetBtnCode = finder.castView(view, R.id.act_forget_btn_code, "field 'actForgetBtnCode'");
    view = finder.findRequiredView(source, R.id.act_forget_pwd, "field 'actForgetPwd'");
    target.actForgetPwd = finder.castView(view, R.id.act_forget_pwd, "field 'actForgetPwd'");
    view = finder.findRequiredView(source, R.id.act_forget_pwd_btnsubmit, "field 'actForgetPwdBtnsubmit'");
    target.actForgetPwdBtnsubmit = finder.castView(view, R.id.act_forget_pwd_btnsubmit, "field 'actForgetPwdBtnsubmit'");
  }

  /**
   * Clears exactly the fields bind set, so both methods must change together.
   */
  @Override public void unbind(T target) {
    target.actForgetPhone = null;
    target.actForgetEtCode = null;
    target.actForgetBtnCode = null;
    target.actForgetPwd = null;
    target.actForgetPwdBtnsubmit = null;
  }
}
