package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;

public class TiXianActivity$$ViewBinder<T extends TiXianActivity> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv13, "field 'tvMin'");
        target.tvMin = (TextView) finder.castView(view, R.id.tv13, "field 'tvMin'");
        view = (View) finder.findRequiredView(source, R.id.et_carnum, "field 'etCarnum'");
        target.etCarnum = (EditText) finder.castView(view, R.id.et_carnum, "field 'etCarnum'");
        view = (View) finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = (EditText) finder.castView(view, R.id.et_name, "field 'etName'");
        view = (View) finder.findRequiredView(source, R.id.et_bank, "field 'etBank'");
        target.etBank = (EditText) finder.castView(view, R.id.et_bank, "field 'etBank'");
        view = (View) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = (View) finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
        target.etMoney = (EditText) finder.castView(view, R.id.et_money, "field 'etMoney'");
        view = (View) finder.findRequiredView(source, R.id.tv_money_all, "field 'tvMoneyAll'");
        target.tvMoneyAll = (TextView) finder.castView(view, R.id.tv_money_all, "field 'tvMoneyAll'");
        view = (View) finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
        target.tvTotal = (TextView) finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    }

    /**
     * Nulls every bound field so the activity stops holding views. Any access after unbind sees
     * null.
     */
    @Override
    public void unbind(T target) {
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
