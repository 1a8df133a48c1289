/*
 * ButterKnife binder for GoodDetailCanShuFragment: bind looks up five required text views by id in
 * the inflated layout and stores each in the matching field, and unbind sets all five back to
 * null.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;

public class GoodDetailCanShuFragment$$ViewBinder<T extends GoodDetailCanShuFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each description string names the target field and appears in the error ButterKnife
        // raises when the view is missing or cannot be cast to the field's type.
        view = finder.findRequiredView(source, R.id.tv_good_detail_pinpai, "field 'tvPinPai'");
        target.tvPinPai = finder.castView(view, R.id.tv_good_detail_pinpai, "field 'tvPinPai'");
        view = finder.findRequiredView(source, R.id.tv_good_detail_xilie, "field 'tvXilie'");
        target.tvXilie = finder.castView(view, R.id.tv_good_detail_xilie, "field 'tvXilie'");
        view = finder.findRequiredView(source, R.id.tv_good_detail_xinghao, "field 'tvXingHao'");
        target.tvXingHao = finder.castView(view, R.id.tv_good_detail_xinghao, "field 'tvXingHao'");
        view = finder.findRequiredView(source, R.id.tv_good_detail_guige, "field 'tvGuiGe'");
        target.tvGuiGe = finder.castView(view, R.id.tv_good_detail_guige, "field 'tvGuiGe'");
        view = finder.findRequiredView(source, R.id.tv_good_detail_caizhi, "field 'tvCaizhi'");
        target.tvCaizhi = finder.castView(view, R.id.tv_good_detail_caizhi, "field 'tvCaizhi'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops this fragment's references to the old views once they are
        // unbound.
        target.tvPinPai = null;
        target.tvXilie = null;
        target.tvXingHao = null;
        target.tvGuiGe = null;
        target.tvCaizhi = null;
    }
}
