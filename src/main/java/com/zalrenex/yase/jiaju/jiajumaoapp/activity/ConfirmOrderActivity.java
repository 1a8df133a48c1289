/*
 * Confirms an order before payment. The order is made from either a cart bundle (EnsureOrderBean)
 * or a single GoodBean, and it is shown store by store. initView builds the store list and asks
 * the presenter for confirmation data. onSuccess replaces that list and the address with the
 * returned ones and then recomputes the totals. The address row opens an address picker whose
 * choice comes back through onActivityResult. A per-store coupon dialog updates that store's
 * coupon and the totals. Submitting requires a chosen address, and onCommitSuccess then moves on
 * to PayActivity with the returned id.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.EnsureOrderShopAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.dialog.YouHuiQuanDialog;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.ConfirmOrderPresenter;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.GoodUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.IntUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.AddressBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CarGoodList;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CarGoodListRequest;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodCouponBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.OrderConfirmBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.YResponseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements the adapter's OnClickListener, so the address-item and coupon clicks from the store
 * rows land in this activity.
 */
public class ConfirmOrderActivity extends BaseActivity implements EnsureOrderShopAdapter.OnClickListener {

    RecyclerView recyclerView;
    EnsureOrderShopAdapter adapter;

    @Bind(R.id.act_ensure_order_tv_username)
    TextView actEnsureOrderTvUsername;
    @Bind(R.id.act_ensure_order_tv_phone)
    TextView actEnsureOrderTvPhone;
    @Bind(R.id.act_ensure_order_tv_place)
    TextView actEnsureOrderTvPlace;
    @Bind(R.id.act_ensure_order_place)
    RelativeLayout actEnsureOrderPlace;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
        @Bind(R.id.act_ensure_order_totalprice)
        TextView actEnsureOrderTotalprice;
        @Bind(R.id.act_ensure_order_totalyouhui)
        TextView actEnsureOrderTotalyouhui;
        @Bind(R.id.act_ensure_order_totalyunfei)
        TextView actEnsureOrderTotalyunfei;
    @Bind(R.id.act_ensure_order_payprice)
    TextView actEnsureOrderPayprice;
    @Bind(R.id.act_ensure_order_submit)
    TextView actEnsureOrderSubmit;

    /**
     * Stores being ordered. The price sums, the coupon total and both serialisers all read this
     * list, and onSuccess replaces it.
     */
    List<CarGoodList> data;
    ConfirmOrderPresenter presenter;
    AddressBean addressBean;
    EnsureOrderBean bean;
    GoodCouponBean goodCouponBean;

    /**
     * Set to the most recently initialised instance. It is only replaced when another instance
     * runs initView.
     */
    static ConfirmOrderActivity activity;
    GoodBean goodBean;

    public static void startAct(Context context, EnsureOrderBean bean) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    /**
     * Both overloads use the key "bean". initView tells them apart with instanceof, and if the
     * extra is neither type, data stays null.
     */
    public static void startAct(Context context, GoodBean bean) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_ensure_order;
    }

    @Override
    public void initView() {
        activity = this;
        showNormalTitle("确认订单");
        findViewById(R.id.act_ensure_order_place).setOnClickListener(this);
        if (getIntent().getSerializableExtra("bean") instanceof EnsureOrderBean) {
            bean = (EnsureOrderBean) getIntent().getSerializableExtra("bean");
            data = bean.list;
        } else if (getIntent().getSerializableExtra("bean") instanceof GoodBean) {
            goodBean = (GoodBean) getIntent().getSerializableExtra("bean");
            // A single-item purchase is wrapped as a one-store list, keyed by that good's store
            // id, so that the rest of the activity handles both entry paths the same way.
            CarGoodList carGoodList = new CarGoodList();
            carGoodList.storeId = goodBean.storeInfo.id;
            carGoodList.goods.add(goodBean);
            data = new ArrayList<>();
            data.add(carGoodList);
        }
        adapter = new EnsureOrderShopAdapter(this, data);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(this);
        presenter = new ConfirmOrderPresenter();
        presenter.setView(this);
        // Runs after setView; the confirmation data comes back in onSuccess.
        presenter.confirmOrderInfo();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.act_ensure_order_place:
                // The chosen address comes back through onActivityResult.
                ShoppingAddressActivity.startAct(this, 1);
                break;
            case R.id.act_ensure_order_submit:
                // The only rule is a non-empty address id. When no address has been chosen,
                // getAddressId has already shown a toast.
                if (checkInput()) {
                    presenter.ConfirmOrderCommit();
                }
                break;
        }
    }

    private boolean checkInput() {
        if (TextUtils.isEmpty(getAddressId())) {
            return false;
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 1 with a non-null intent is accepted; requestCode is not checked.
        if (resultCode == 1 && data != null) {
            AddressBean bean = (AddressBean) data.getSerializableExtra("bean");
            Log.i("tag", "address-->" + bean);
            setAddress(bean);
        }
    }

    public void setAddress(AddressBean bean) {
        if (bean == null) {
            return;
        }
        addressBean = bean;
        actEnsureOrderTvUsername.setText(bean.name);
        actEnsureOrderTvPhone.setText(bean.phone);
        // When both province and city are null, the address line is address + detail. Otherwise it
        // is province + city + detail, with each null part written as "". For example, province
        // "A", city null and detail "B" give "AB".
        if (bean.province == null && bean.city == null) {
            actEnsureOrderTvPlace.setText(Objects.toString(bean.address, "") + Objects.toString(bean.detail, ""));
        } else {
            actEnsureOrderTvPlace.setText(Objects.toString(bean.province, "") + Objects.toString(bean.city, "")
                    + Objects.toString(bean.detail, ""));
        }

    }
    /**
     * Calls setGoodList on each returned store before it is shown. data is then pointed at
     * bean.storeList itself, so the prices and the commit payload read the server's list.
     */
    public void onSuccess(OrderConfirmBean bean) {
        data.clear();
        for (CarGoodList carGood : bean.storeList) {
            carGood.setGoodList();
            data.add(carGood);
        }
        setAddress(bean.address);
        data = bean.storeList;
        adapter.setData(data);

        // Runs after data has been reassigned, so the totals are computed from the new store list.
        updatePrice();
    }

    public String getAddressId() {
        if (addressBean != null) {
            return addressBean.id;
        } else {
            showToast("请选择配送地址");
            // The empty string is how checkInput learns that no address has been chosen.
            return "";
        }
    }

    public void onCommitSuccess(YResponseBean yResponseBean) {
        PayActivity.startAct(this, String.valueOf(yResponseBean.id));
    }

    @Override
    public void onItemClick(AddressBean bean) {

    }

    @Override
    public void onClickYouHuiQuan(int pos, List<GoodCouponBean> couponList) {
        // A null or empty list only shows a toast, and no dialog is opened.
        if (couponList == null || couponList.size() == 0) {
            ToastUtil.showToast(this, "没有优惠券");
            return;
        }
        YouHuiQuanDialog youHuiQuanDialog = new YouHuiQuanDialog();
        youHuiQuanDialog.showDialog(findViewById(R.id.layout_bottom), (type, count, bean) -> {
            // adapter.setSelectCoupon keeps the coupon on its store's row, and getCoupon adds up
            // every store's coupon.
            goodCouponBean = bean;
            youHuiQuanDialog.dismissPop();
            adapter.setSelectCoupon(pos, bean);
            updatePrice();
        });
        // 追加一个"不使用优惠券"选项
        if (!containNoUse(couponList)) {
            GoodCouponBean goodCouponBean = new GoodCouponBean();
            goodCouponBean.title = "不使用优惠券";
            couponList.add(goodCouponBean);
        }
        youHuiQuanDialog.setData(couponList, "立即使用 ");
    }

    /**
     * Matches the option by its exact title, because that entry has no other field set.
     */
    public boolean containNoUse(List<GoodCouponBean> couponList) {
        for (GoodCouponBean bean : couponList) {
            if (bean.title.equals("不使用优惠券" )) {
                return true;
            }
        }
        return false;
    }

    /**
     * For example, price 100, coupon 10 and freight 5 show "¥ 100.0", "-¥ 10.0", "+¥ 5.0" and "¥
     * 95.0", since a float is concatenated with one decimal place.
     */
    private void updatePrice() {
        actEnsureOrderTotalprice.setText("¥ " + getTotalPrice());
        actEnsureOrderTotalyouhui.setText("-¥ " + getCoupon());
        actEnsureOrderTotalyunfei.setText("+¥ " + getTotalFrient());
        actEnsureOrderPayprice.setText("¥ " + getTotalPay());
    }

    /**
     * Subtracts the coupon total from the goods total and then adds the freight.
     */
    public float getTotalPay() {
        return getTotalPrice() - getCoupon() + getTotalFrient();
    }

    /**
     * Sums the parsed couponMoney of every store, which adapter.setSelectCoupon sets for the
     * chosen store.
     */
    private float getCoupon() {
        float coupon = 0;
        for (CarGoodList shop : data) {
            // The discount taken is each store's selected coupon's minMoney, parsed as a float.
            coupon += IntUtil.parseFloat(shop.couponMoney);
        }
        return coupon;
    }

    /**
     * GoodUtil computes both this total and the freight total from the same data list.
     */
    public float getTotalPrice() {
        return GoodUtil.caculateTotalPrice(data);
    }

    public float getTotalFrient() {
        return GoodUtil.caculateTotalFreight(data);
    }

    /**
     * Serialises the whole data list with Gson, including every field of each store and good.
     */
    public String getGoodInfo() {
        Gson gson = new Gson();
        return gson.toJson(data);
    }

    /**
     * Builds a reduced copy for submission. Each store keeps storeId, couponId, freight and
     * remark, and each good keeps only scid, id, skuId and count. For example, a store with two
     * goods becomes one request entry holding two reduced goods.
     */
    public String getGoodInfoCommit() {
        List<CarGoodListRequest> requestData = new ArrayList<>();
        for (CarGoodList bean : data) {
            CarGoodListRequest temp = new CarGoodListRequest();
            temp.storeId = bean.storeId;
            temp.couponId = bean.couponId;
            temp.freight = bean.freight;
            temp.remark = bean.remark;
            List<GoodBean> goods = new ArrayList<>();
            for (GoodBean good : bean.goods) {
                GoodBean g = new GoodBean();
                g.scid = good.scid;
                g.setID(good.getId());
                g.skuId = good.skuId;
                g.count = good.count;

                goods.add(g);
            }
            temp.goods = goods;
            requestData.add(temp);
        }
        Gson gson = new Gson();
        return gson.toJson(requestData);
    }

    /**
     * Serializable wrapper that lets a cart's store list travel as an Intent extra. initView uses
     * its list directly as data.
     */
    public static class EnsureOrderBean implements Serializable {
        List<CarGoodList> list;

        public EnsureOrderBean(List<CarGoodList> list) {
            this.list = list;
        }
    }
}
