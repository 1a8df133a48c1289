/*
 * Wires GoodListActivity's search box and search hint text to the views with those ids. Each
 * lookup fails with the quoted field name when a view is missing, and unbind sets both fields back
 * to null.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;

public class GoodListActivity$$ViewBinder<T extends com.zalrenex.yase.jiaju.jiajumaoapp.activity.GoodListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_good_list_search_et, "field 'editText'");
    target.editText = finder.castView(view, R.id.act_good_list_search_et, "field 'editText'");
    view = finder.findRequiredView(source, R.id.act_good_list_search_txt, "field 'searchTxt'");
    target.searchTxt = finder.castView(view, R.id.act_good_list_search_txt, "field 'searchTxt'");
  }

  /**
   * Once this runs, both fields are null, so any later use of editText or searchTxt needs a fresh
   * bind.
   */
  @Override public void unbind(T target) {
    target.editText = null;
    target.searchTxt = null;
  }
}
