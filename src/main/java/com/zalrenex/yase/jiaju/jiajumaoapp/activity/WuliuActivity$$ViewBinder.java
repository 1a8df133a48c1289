/*
 * ButterKnife binder for WuliuActivity. bind looks up four required views by id, casts each one
 * and assigns it to the matching target field; a missing view raises an error naming that field.
 * unbind sets all four fields back to null.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.view.View;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;

public class WuliuActivity$$ViewBinder<T extends com.zalrenex.yase.jiaju.jiajumaoapp.activity.WuliuActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.kuaidi_type, "field 'kuaidiType'");
        target.kuaidiType = finder.castView(view, R.id.kuaidi_type, "field 'kuaidiType'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.kuaidi_num, "field 'kuaidiNum'");
        target.kuaidiNum = finder.castView(view, R.id.kuaidi_num, "field 'kuaidiNum'");
        view = finder.findRequiredView(source, R.id.act_wuliu_img, "field 'actWuliuImg'");
        target.actWuliuImg = finder.castView(view, R.id.act_wuliu_img, "field 'actWuliuImg'");
    }

    @Override public void unbind(T target) {
        target.kuaidiType = null;
        target.tvPhone = null;
        target.kuaidiNum = null;
        target.actWuliuImg = null;
    }
}
