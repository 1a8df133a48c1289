/*
 * Binds SettingsActivity's three text views, for password state, cache size and version, by id and
 * clears them on unbind. The fields handled here must match the @Bind fields on SettingsActivity.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;

public class SettingsActivity$$ViewBinder<T extends com.zalrenex.yase.jiaju.jiajumaoapp.activity.SettingsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted field name in ButterKnife's error if the id is absent.
        view = finder.findRequiredView(source, R.id.tv_isset_pwd, "field 'tvPwd'");
        target.tvPwd = finder.castView(view, R.id.tv_isset_pwd, "field 'tvPwd'");
        view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'tvCacheSize'");
        target.tvCacheSize = finder.castView(view, R.id.tv_cache_size, "field 'tvCacheSize'");
        view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
        target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
    }

    @Override
    public void unbind(T target) {
        target.tvPwd = null;
        target.tvCacheSize = null;
        target.tv_version = null;
    }
}
