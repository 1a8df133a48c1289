/*
 * Copies views from a layout source into the fields of a RegistActivity and clears them again,
 * following ButterKnife's ViewBinder contract. bind looks up each of eleven ids with
 * findRequiredView, casts the result to the field's declared type and assigns it. unbind sets the
 * same eleven fields back to null. The fields handled here must match the @Bind fields declared on
 * RegistActivity, so adding or renaming one means changing both methods.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.SendMsgBtn;

public class RegistActivity$$ViewBinder<T extends com.zalrenex.yase.jiaju.jiajumaoapp.activity.RegistActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair reuses the single view local: it finds the view by id, then casts it into the
        // target field. The quoted text names the field in the error ButterKnife reports when the
        // id is absent from the source or the cast fails.
        view = finder.findRequiredView(source, R.id.act_regist_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.act_regist_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.act_regist_et_code, "field 'EtCode'");
        target.EtCode = finder.castView(view, R.id.act_regist_et_code, "field 'EtCode'");
        view = finder.findRequiredView(source, R.id.act_regist_btn_code, "field 'BtnCode'");
        target.BtnCode = finder.castView(view, R.id.act_regist_btn_code, "field 'BtnCode'");
        view = finder.findRequiredView(source, R.id.act_regist_et_pwd, "field 'EtPwd'");
        target.EtPwd = finder.castView(view, R.id.act_regist_et_pwd, "field 'EtPwd'");
        view = finder.findRequiredView(source, R.id.act_regist_tv_city, "field 'TvCity'");
        target.TvCity = finder.castView(view, R.id.act_regist_tv_city, "field 'TvCity'");
        view = finder.findRequiredView(source, R.id.act_regist_btn_regist, "field 'BtnRegist'");
        target.BtnRegist = finder.castView(view, R.id.act_regist_btn_regist, "field 'BtnRegist'");
        view = finder.findRequiredView(source, R.id.act_regist_checkservice, "field 'checkBox'");
        target.checkBox = finder.castView(view, R.id.act_regist_checkservice, "field 'checkBox'");
        view = finder.findRequiredView(source, R.id.act_regist_et_name, "field 'act_regist_et_name'");
        target.act_regist_et_name = finder.castView(view, R.id.act_regist_et_name, "field 'act_regist_et_name'");
        view = finder.findRequiredView(source, R.id.act_regist_et_company, "field 'act_regist_et_company'");
        target.act_regist_et_company = finder.castView(view, R.id.act_regist_et_company, "field 'act_regist_et_company'");
        view = finder.findRequiredView(source, R.id.act_regist_et_tel, "field 'act_regist_et_tel'");
        target.act_regist_et_tel = finder.castView(view, R.id.act_regist_et_tel, "field 'act_regist_et_tel'");
        view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
        target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    }

    /**
     * Nulls every field assigned in bind so the activity stops holding its views once unbound.
     * bind attached no listeners, so there is nothing else to release.
     */
    @Override
    public void unbind(T target) {
        target.etPhone = null;
        target.EtCode = null;
        target.BtnCode = null;
        target.EtPwd = null;
        target.TvCity = null;
        target.BtnRegist = null;
        target.checkBox = null;
        target.act_regist_et_name = null;
        target.act_regist_et_company = null;
        target.act_regist_et_tel = null;
        target.textView2 = null;
    }
}
