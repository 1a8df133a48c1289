/*
 * Looks up the five views of the pay-password settings screen by id and stores them in
 * PaySettingActivity's fields. The unbind method nulls the same fields again. findRequiredView
 * makes every id mandatory in the layout, and the quoted field name identifies which one is
 * missing.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;

public class PaySettingActivity$$ViewBinder<T extends PaySettingActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Phone and code inputs, the send-code button, the password input and the submit button, bound
     * in that order, each cast to its field's type.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.act_pay_setting_et_phone, "field 'actPaySettingEtPhone'");
        target.actPaySettingEtPhone = finder.castView(view, R.id.act_pay_setting_et_phone, "field 'actPaySettingEtPhone'");
        view = finder.findRequiredView(source, R.id.act_pay_setting_et_code, "field 'actPaySettingEtCode'");
        target.actPaySettingEtCode = finder.castView(view, R.id.act_pay_setting_et_code, "field 'actPaySettingEtCode'");
        view = finder.findRequiredView(source, R.id.act_pay_setting_getcode, "field 'actPaySettingGetcode'");
        target.actPaySettingGetcode = finder.castView(view, R.id.act_pay_setting_getcode, "field 'actPaySettingGetcode'");
        view = finder.findRequiredView(source, R.id.act_pay_setting_pwd, "field 'actPaySettingPwd'");
        target.actPaySettingPwd = finder.castView(view, R.id.act_pay_setting_pwd, "field 'actPaySettingPwd'");
        view = finder.findRequiredView(source, R.id.act_pay_setting_submit, "field 'actPaySettingSubmit'");
        target.actPaySettingSubmit = finder.castView(view, R.id.act_pay_setting_submit, "field 'actPaySettingSubmit'");
    }

    /**
     * Clears every field bind assigned, so the activity keeps no references to the views.
     */
    @Override public void unbind(T target) {
        target.actPaySettingEtPhone = null;
        target.actPaySettingEtCode = null;
        target.actPaySettingGetcode = null;
        target.actPaySettingPwd = null;
        target.actPaySettingSubmit = null;
    }
}
