/*
 * Binds the four view fields of ShaiDanActivity to views in the layout, found by id, and releases
 * them again. For each field, bind looks up the required view in source, casts it to the field's
 * type and stores it on target. The quoted field name is the description passed with each lookup.
 * unbind sets the same four fields to null, so they stay null until bind runs again.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;

public class ShaiDanActivity$$ViewBinder<T extends ShaiDanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.cb_niming, "field 'cbNiming'");
    target.cbNiming = finder.castView(view, R.id.cb_niming, "field 'cbNiming'");
    view = finder.findRequiredView(source, R.id.rb_shop, "field 'rbShop'");
    target.rbShop = finder.castView(view, R.id.rb_shop, "field 'rbShop'");
    view = finder.findRequiredView(source, R.id.rb_server, "field 'rbServer'");
    target.rbServer = finder.castView(view, R.id.rb_server, "field 'rbServer'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.cbNiming = null;
    target.rbShop = null;
    target.rbServer = null;
  }
}
