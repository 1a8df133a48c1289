/*
 * Connects the password screen's fields to its layout. bind looks up and casts three input fields
 * and the submit button by resource id, and unbind clears the same four fields. Each field
 * assigned in bind must also be cleared in unbind.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;

public class ModifyPwdActivity$$ViewBinder<T extends ModifyPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_pwd_old, "field 'etPwdOld'");
    target.etPwdOld = finder.castView(view, R.id.et_pwd_old, "field 'etPwdOld'");
    view = finder.findRequiredView(source, R.id.et_pwd_new1, "field 'etPwdNew1'");
    target.etPwdNew1 = finder.castView(view, R.id.et_pwd_new1, "field 'etPwdNew1'");
    view = finder.findRequiredView(source, R.id.et_pwd_new2, "field 'etPwdNew2'");
    target.etPwdNew2 = finder.castView(view, R.id.et_pwd_new2, "field 'etPwdNew2'");
    view = finder.findRequiredView(source, R.id.act_fix_pwd_submit, "field 'actFixPwdSubmit'");
    target.actFixPwdSubmit = finder.castView(view, R.id.act_fix_pwd_submit, "field 'actFixPwdSubmit'");
  }

  @Override
  public void unbind(T target) {
    target.etPwdOld = null;
    target.etPwdNew1 = null;
    target.etPwdNew2 = null;
    target.actFixPwdSubmit = null;
  }
}
