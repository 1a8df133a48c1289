/*
 * ButterKnife binder for GoodDetailVpFragment: bind looks up the offline text, the bottom layout
 * and three image views by id in the inflated layout and stores each in its field, and unbind sets
 * all five to null.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;

public class GoodDetailVpFragment$$ViewBinder<T extends GoodDetailVpFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, so each of these five views has to exist
        // in the layout this fragment inflates.
        view = finder.findRequiredView(source, R.id.tv_offline, "field 'tvOffline'");
        target.tvOffline = finder.castView(view, R.id.tv_offline, "field 'tvOffline'");
        view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
        target.layoutBottom = finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
        view = finder.findRequiredView(source, R.id.act_back, "field 'imgBack'");
        target.imgBack = finder.castView(view, R.id.act_back, "field 'imgBack'");
        view = finder.findRequiredView(source, R.id.act_share, "field 'imgShare'");
        target.imgShare = finder.castView(view, R.id.act_share, "field 'imgShare'");
        view = finder.findRequiredView(source, R.id.fragment_good_shoucang, "field 'imgShouCang'");
        target.imgShouCang = finder.castView(view, R.id.fragment_good_shoucang, "field 'imgShouCang'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the old views after unbinding.
        target.tvOffline = null;
        target.layoutBottom = null;
        target.imgBack = null;
        target.imgShare = null;
        target.imgShouCang = null;
    }
}
