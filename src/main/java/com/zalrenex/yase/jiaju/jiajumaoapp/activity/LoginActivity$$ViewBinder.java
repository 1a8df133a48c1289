/*
 * Binds every required view of the login layout to its field on a LoginActivity. bind looks up
 * each view by resource id in the source and casts it to the field's type before storing it on the
 * target. unbind sets the same thirteen fields back to null. bind must run once the login layout
 * is in the source's hierarchy, because every lookup is required and ButterKnife throws, naming
 * the field through the description string, when an id is not found. Each find-then-cast pair is
 * independent, so the order of the steps has no effect on the result.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.SendMsgBtn;

/**
 * The bound T extends LoginActivity, so this one binder also serves any subclass that keeps the
 * same annotated fields.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, and target receives them; both come from the
   * ButterKnife.bind call, which here passes the activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_quick_login, "field 'loginQuickLogin'");
    target.loginQuickLogin = finder.castView(view, R.id.login_quick_login, "field 'loginQuickLogin'");
    // The underline views are assigned without castView because their fields are declared as plain
    // View, so no narrowing is needed.
    view = finder.findRequiredView(source, R.id.login_quick_login_line, "field 'loginQuickLoginLine'");
    target.loginQuickLoginLine = view;
    view = finder.findRequiredView(source, R.id.login_pwd_login, "field 'loginPwdLogin'");
    target.loginPwdLogin = finder.castView(view, R.id.login_pwd_login, "field 'loginPwdLogin'");
    view = finder.findRequiredView(source, R.id.login_pwd_login_line, "field 'loginPwdLoginLine'");
    target.loginPwdLoginLine = view;
    view = finder.findRequiredView(source, R.id.act_login_et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.act_login_et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.act_login_et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.act_login_et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.login_et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.login_et_code, "field 'etCode'");
    // The code button is cast to the custom SendMsgBtn widget, so the layout must declare that
    // widget type for this id or the cast fails.
    view = finder.findRequiredView(source, R.id.login_btn_code, "field 'loginBtnCode'");
    target.loginBtnCode = finder.castView(view, R.id.login_btn_code, "field 'loginBtnCode'");
    view = finder.findRequiredView(source, R.id.act_login_layout_code, "field 'actLoginLayoutCode'");
    target.actLoginLayoutCode = finder.castView(view, R.id.act_login_layout_code, "field 'actLoginLayoutCode'");
    view = finder.findRequiredView(source, R.id.act_login_btn_login, "field 'actLoginBtnLogin'");
    target.actLoginBtnLogin = finder.castView(view, R.id.act_login_btn_login, "field 'actLoginBtnLogin'");
    view = finder.findRequiredView(source, R.id.act_login_tv_fogetpwd, "field 'actLoginTvFogetpwd'");
    target.actLoginTvFogetpwd = finder.castView(view, R.id.act_login_tv_fogetpwd, "field 'actLoginTvFogetpwd'");
    view = finder.findRequiredView(source, R.id.act_login_tv_reigst, "field 'actLoginTvReigst'");
    target.actLoginTvReigst = finder.castView(view, R.id.act_login_tv_reigst, "field 'actLoginTvReigst'");
    view = finder.findRequiredView(source, R.id.iv_wx_login, "field 'iv_wx_login'");
    target.iv_wx_login = finder.castView(view, R.id.iv_wx_login, "field 'iv_wx_login'");
  }

  /**
   * Clears exactly the thirteen fields set in bind, so later code that reads them sees null
   * instead of a view from a discarded layout.
   */
  @Override public void unbind(T target) {
    target.loginQuickLogin = null;
    target.loginQuickLoginLine = null;
    target.loginPwdLogin = null;
    target.loginPwdLoginLine = null;
    target.etPhone = null;
    target.etPwd = null;
    target.etCode = null;
    target.loginBtnCode = null;
    target.actLoginLayoutCode = null;
    target.actLoginBtnLogin = null;
    target.actLoginTvFogetpwd = null;
    target.actLoginTvReigst = null;
    target.iv_wx_login = null;
  }
}
