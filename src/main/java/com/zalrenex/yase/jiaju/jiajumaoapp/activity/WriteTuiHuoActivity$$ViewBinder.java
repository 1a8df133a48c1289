/*
 * Binds views for WriteTuiHuoActivity through ButterKnife. bind finds each required view by id in
 * source, casts it to the field's type and stores it in the matching field of target. The quoted
 * field names appear in ButterKnife's error message when a view is missing. unbind clears the same
 * three fields.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.view.View;

public class WriteTuiHuoActivity$$ViewBinder<T extends com.zalrenex.yase.jiaju.jiajumaoapp.activity.WriteTuiHuoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, com.zalrenex.yase.jiaju.jiajumaoapp.R.id.act_write_tuihuo_company, "field 'actWriteTuihuoCompany'");
        target.actWriteTuihuoCompany = finder.castView(view, com.zalrenex.yase.jiaju.jiajumaoapp.R.id.act_write_tuihuo_company, "field 'actWriteTuihuoCompany'");
        view = finder.findRequiredView(source, com.zalrenex.yase.jiaju.jiajumaoapp.R.id.act_write_tuihuo_danhao, "field 'actWriteTuihuoDanhao'");
        target.actWriteTuihuoDanhao = finder.castView(view, com.zalrenex.yase.jiaju.jiajumaoapp.R.id.act_write_tuihuo_danhao, "field 'actWriteTuihuoDanhao'");
        view = finder.findRequiredView(source, com.zalrenex.yase.jiaju.jiajumaoapp.R.id.act_write_tuihuo_submit, "field 'actWriteTuihuoSubmit'");
        target.actWriteTuihuoSubmit = finder.castView(view, com.zalrenex.yase.jiaju.jiajumaoapp.R.id.act_write_tuihuo_submit, "field 'actWriteTuihuoSubmit'");
    }

    /**
     * Nulling the fields drops the target's references to its views. Any getter used after this
     * will fail.
     */
    @Override public void unbind(T target) {
        target.actWriteTuihuoCompany = null;
        target.actWriteTuihuoDanhao = null;
        target.actWriteTuihuoSubmit = null;
    }
}
