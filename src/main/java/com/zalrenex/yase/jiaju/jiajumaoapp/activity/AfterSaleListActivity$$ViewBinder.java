/*
 * Connects the after-sale list screen to its recycler view: bind finds the required view by id and
 * casts it into recyclerView, and unbind clears that field again.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;

public class AfterSaleListActivity$$ViewBinder<T extends AfterSaleListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
