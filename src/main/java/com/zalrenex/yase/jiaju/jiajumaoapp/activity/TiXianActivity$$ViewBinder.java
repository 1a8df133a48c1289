/*
 * Binds the withdrawal form's eight views. Each view id is looked up as a required view in the
 * source, cast to its field's type and stored in the activity. unbind sets all eight fields to
 * null so the activity stops holding those views.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;

public class TiXianActivity$$ViewBinder<T extends TiXianActivity> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The id tv13 fills the tvMin field, which shows the minimum-amount note.
        view = finder.findRequiredView(source, R.id.tv13, "field 'tvMin'");
        // castView converts to the field's declared type. A view of the wrong type, or a missing
        // id in findRequiredView, fails with the quoted field description in the message.
        target.tvMin = finder.castView(view, R.id.tv13, "field 'tvMin'");
        view = finder.findRequiredView(source, R.id.et_carnum, "field 'etCarnum'");
        target.etCarnum = finder.castView(view, R.id.et_carnum, "field 'etCarnum'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.et_bank, "field 'etBank'");
        target.etBank = finder.castView(view, R.id.et_bank, "field 'etBank'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
        target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
        view = finder.findRequiredView(source, R.id.tv_money_all, "field 'tvMoneyAll'");
        target.tvMoneyAll = finder.castView(view, R.id.tv_money_all, "field 'tvMoneyAll'");
        view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
        target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    }

    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order they were bound in.
        target.tvMin = null;
        target.etCarnum = null;
        target.etName = null;
        target.etBank = null;
        target.etPhone = null;
        target.etMoney = null;
        target.tvMoneyAll = null;
        target.tvTotal = null;
    }

}
