package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.RoundImageView;

public class KaiTongVipActivity$$ViewBinder<T extends KaiTongVipActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails the bind when the layout lacks the id, and the string names the
        // field in that error. castView checks the view against the field type.
        View view;
        view = (View) finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
        target.imgIcon = (RoundImageView) finder.castView(view, R.id.img_icon, "field 'imgIcon'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_vip, "field 'tvVip'");
        target.tvVip = (TextView) finder.castView(view, R.id.tv_vip, "field 'tvVip'");
        view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = (View) finder.findRequiredView(source, R.id.layout1, "field 'layout1'");
        target.layout1 = (LinearLayout) finder.castView(view, R.id.layout1, "field 'layout1'");
        view = (View) finder.findRequiredView(source, R.id.layout2, "field 'layout2'");
        target.layout2 = (LinearLayout) finder.castView(view, R.id.layout2, "field 'layout2'");
        view = (View) finder.findRequiredView(source, R.id.layout3, "field 'layout3'");
        target.layout3 = (LinearLayout) finder.castView(view, R.id.layout3, "field 'layout3'");
        view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field bound above so the views are not held after unbinding.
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
