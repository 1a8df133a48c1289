/*
 * Binds the search screen's two views by resource id. bind looks up each required view in the
 * source, casts it and stores it in the matching activity field, and unbind sets both fields back
 * to null.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;

public class ShopSearchListActivity$$ViewBinder<T extends ShopSearchListActivity> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is missing from the
        // layout, so the layout must contain both ids.
        view = finder.findRequiredView(source, R.id.act_good_list_search_et, "field 'editText'");
        target.editText = finder.castView(view, R.id.act_good_list_search_et, "field 'editText'");
        view = finder.findRequiredView(source, R.id.act_good_list_search_txt, "field 'searchTxt'");
        target.searchTxt = finder.castView(view, R.id.act_good_list_search_txt, "field 'searchTxt'");
    }

    @Override
    public void unbind(T target) {
        target.editText = null;
        target.searchTxt = null;
    }

}
