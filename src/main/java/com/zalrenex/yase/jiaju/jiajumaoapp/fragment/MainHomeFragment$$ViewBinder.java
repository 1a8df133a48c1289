/*
 * Binds the fragment's location label to the view with id layout_main_home_top_place inside the
 * source view, and clears it again on unbind.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;

public class MainHomeFragment$$ViewBinder<T extends MainHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field description string is what the lookup reports if no view with this id exists.
    view = finder.findRequiredView(source, R.id.layout_main_home_top_place, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.layout_main_home_top_place, "field 'tvLocation'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the field drops the fragment's reference to the bound view.
    target.tvLocation = null;
  }
}
