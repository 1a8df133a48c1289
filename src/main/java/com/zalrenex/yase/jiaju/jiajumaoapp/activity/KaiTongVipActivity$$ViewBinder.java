/*
 * Wires the activity's view fields to their layout views and clears them again. bind looks up each
 * id in source through the finder, casts the view to the field's type and stores it on target;
 * unbind sets the same eight fields back to null so the activity no longer holds the views. bind
 * must run after the layout is set, or the lookups fail.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;

public class KaiTongVipActivity$$ViewBinder<T extends KaiTongVipActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // A required lookup fails with an error naming the field when the id is absent, rather
        // than leaving the field null; the quoted text is that name.
        view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
        target.imgIcon = finder.castView(view, R.id.img_icon, "field 'imgIcon'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_vip, "field 'tvVip'");
        target.tvVip = finder.castView(view, R.id.tv_vip, "field 'tvVip'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.layout1, "field 'layout1'");
        target.layout1 = finder.castView(view, R.id.layout1, "field 'layout1'");
        view = finder.findRequiredView(source, R.id.layout2, "field 'layout2'");
        target.layout2 = finder.castView(view, R.id.layout2, "field 'layout2'");
        view = finder.findRequiredView(source, R.id.layout3, "field 'layout3'");
        target.layout3 = finder.castView(view, R.id.layout3, "field 'layout3'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.imgIcon = null;
        target.tvName = null;
        target.tvVip = null;
        target.tvDate = null;
        target.layout1 = null;
        target.layout2 = null;
        target.layout3 = null;
        target.recyclerView = null;
    }
}
