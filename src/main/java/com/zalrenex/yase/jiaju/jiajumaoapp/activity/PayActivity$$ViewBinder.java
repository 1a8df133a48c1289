/*
 * Looks up the seven payment-screen views by id in the source and stores them in the matching
 * fields of the target PayActivity. The unbind method clears those same fields. PayActivity's code
 * reads these fields, so bind must run before any of that code touches them.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each step looks a view up by id, then casts it to the field's type. findRequiredView fails,
     * naming the quoted field, when the id is absent, so every listed view must exist in the
     * layout.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.act_pay_price, "field 'actPayPrice'");
        target.actPayPrice = finder.castView(view, R.id.act_pay_price, "field 'actPayPrice'");
        view = finder.findRequiredView(source, R.id.act_pay_yue, "field 'actPayYue'");
        target.actPayYue = finder.castView(view, R.id.act_pay_yue, "field 'actPayYue'");
        view = finder.findRequiredView(source, R.id.act_pay_cb_yue, "field 'actPayCbYue'");
        target.actPayCbYue = finder.castView(view, R.id.act_pay_cb_yue, "field 'actPayCbYue'");
        view = finder.findRequiredView(source, R.id.act_pay_wechat, "field 'actPayWechat'");
        target.actPayWechat = finder.castView(view, R.id.act_pay_wechat, "field 'actPayWechat'");
        view = finder.findRequiredView(source, R.id.act_pay_cb_wechat, "field 'actPayCbWechat'");
        target.actPayCbWechat = finder.castView(view, R.id.act_pay_cb_wechat, "field 'actPayCbWechat'");
        view = finder.findRequiredView(source, R.id.act_pay_alipay, "field 'actPayAlipay'");
        target.actPayAlipay = finder.castView(view, R.id.act_pay_alipay, "field 'actPayAlipay'");
        view = finder.findRequiredView(source, R.id.act_pay_cb_alipay, "field 'actPayCbAlipay'");
        target.actPayCbAlipay = finder.castView(view, R.id.act_pay_cb_alipay, "field 'actPayCbAlipay'");
    }

    /**
     * Nulls exactly the fields bind set, so the activity keeps no references to the views after
     * unbinding.
     */
    @Override public void unbind(T target) {
        target.actPayPrice = null;
        target.actPayYue = null;
        target.actPayCbYue = null;
        target.actPayWechat = null;
        target.actPayCbWechat = null;
        target.actPayAlipay = null;
        target.actPayCbAlipay = null;
    }
}
