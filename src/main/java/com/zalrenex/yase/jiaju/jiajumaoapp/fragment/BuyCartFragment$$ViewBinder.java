/*
 * ButterKnife binder for BuyCartFragment: bind looks up the required tv_no_date view in the
 * inflated layout and stores it in tvNodata, and unbind clears that field.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;

public class BuyCartFragment$$ViewBinder<T extends BuyCartFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_no_date, "field 'tvNodata'");
        target.tvNodata = finder.castView(view, R.id.tv_no_date, "field 'tvNodata'");
    }

    @Override
    public void unbind(T target) {
        target.tvNodata = null;
    }
}
