/*
 * Shows one order's details, fetching them through OrderDetailPresenter each time the screen
 * resumes. startAct passes the order id as an extra, initView reads it back and creates the
 * presenter, and getOId exposes it. onSuccess stores the loaded CarGoodList in bean and fills the
 * state, goods list, address and totals on the UI thread. The two action buttons act on their
 * current label text, either opening another screen, placing a call or asking the presenter for an
 * order operation whose result arrives in onOperateSuccess.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.EnsureOrderGoodAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.OrderFragment;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.OrderDetailPresenter;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.OrderViewUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CarGoodList;

import java.util.Objects;

public class OrderDetailActivity extends BaseActivity {

    @Bind(R.id.act_order_tv_state)
    TextView actOrderTvState;
    @Bind(R.id.item_order_btn_left)
    Button itemOrderBtnLeft;
    @Bind(R.id.item_order_btn_right)
    Button itemOrderBtnRight;
    @Bind(R.id.layout_top)
    LinearLayout layoutTop;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.act_ensure_order_id)
    TextView actEnsureOrderId;
    @Bind(R.id.act_ensure_order_time)
    TextView actEnsureOrderTime;
    @Bind(R.id.act_ensure_order_paytime)
    TextView actEnsureOrderPaytime;
    @Bind(R.id.act_ensure_order_totalprice)
    TextView actEnsureOrderTotalprice;
    @Bind(R.id.act_ensure_order_totalyouhui)
    TextView actEnsureOrderTotalyouhui;
    @Bind(R.id.act_ensure_order_totalyunfei2)
    TextView actEnsureOrderTotalyunfei2;
    @Bind(R.id.act_ensure_order_totalpay)
    TextView actEnsureOrderTotalpay;
    @Bind(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @Bind(R.id.act_ensure_order_tv_username)
    TextView actEnsureOrderTvUsername;
    @Bind(R.id.act_ensure_order_tv_phone)
    TextView actEnsureOrderTvPhone;
    @Bind(R.id.act_ensure_order_tv_place)
    TextView actEnsureOrderTvPlace;
    @Bind(R.id.act_ensure_order_youhuiquan)
    TextView actEnsureOrderYouhuiquan;
    @Bind(R.id.act_ensure_order_yunfei)
    TextView actEnsureOrderYunfei;
    @Bind(R.id.act_ensure_order_remark)
    TextView tvRemark;//设置备注信息
    OrderDetailPresenter presenter;
    /**
     * Order id taken from the "id" extra; it is null if the activity was started without one.
     */
    String id;
    /**
     * Null until the first onSuccess; the set* methods and most click cases read it without
     * checking, so they rely on a load having finished.
     */
    CarGoodList bean;

    /**
     * The extra key "id" must match the one read in initView.
     */
    public static void startAct(Context act, String id) {
        Intent intent = new Intent(act, OrderDetailActivity.class);
        intent.putExtra("id", id);
        act.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView() {
        showNormalTitle("订单详情");
        id = getIntent().getStringExtra("id");
        presenter = new OrderDetailPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so coming back from payment, refund or review
        // screens reloads the order with its new state.
        presenter.orderDetail();
    }

    private void setState() {
        OrderViewUtil.setViewTxt(actOrderTvState, itemOrderBtnLeft, itemOrderBtnRight, bean.state);

    }

    /**
     * A new adapter is built on each load, replacing any earlier list.
     */
    private void setList() {
        EnsureOrderGoodAdapter adapter = new EnsureOrderGoodAdapter(this, bean.goodsList);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
    }

    /**
     * With no address the three address views keep whatever text they had.
     */
    public void setAddress() {
        if (bean.address != null) {
            actEnsureOrderTvUsername.setText(bean.address.name);
            actEnsureOrderTvPhone.setText(bean.address.phone);
            // Province, city and detail are joined when either of the first two is present, nulls
            // becoming empty: province "A", city null, detail "B" shows "AB". Otherwise the single
            // address field plus detail is used.
            if (bean.address.province != null || bean.address.city != null) {
                actEnsureOrderTvPlace.setText(Objects.toString(bean.address.province, "")
                        + Objects.toString(bean.address.city, "") + Objects.toString(bean.address.detail, ""));
            } else {
                actEnsureOrderTvPlace.setText(Objects.toString(bean.address.address, "") + Objects.toString(bean.address.detail, ""));
            }
        }
    }

    public void setBottom() {
        actEnsureOrderId.setText(bean.orderNum);
        actEnsureOrderTime.setText(bean.createDate);
        actEnsureOrderTotalprice.setText("¥ " + bean.totalMoney);
        actEnsureOrderTotalyouhui.setText(bean.couponMoney);

        // isEmpty is checked first so parseFloat never sees null or ""; a non-empty freight must
        // be numeric. "0" or "-1" fails the > 0 test and shows the buyer-pays text, while "12.5"
        // shows "¥ 12.5".
        if (TextUtils.isEmpty(bean.freight) || !(Float.parseFloat(bean.freight) > 0)) {
            actEnsureOrderYunfei.setText("【买家承担运费，运费到付】");
            actEnsureOrderTotalyunfei2.setText("【买家承担运费，运费到付】");
        }else{
            actEnsureOrderYunfei.setText("¥ " + bean.freight);
            actEnsureOrderTotalyunfei2.setText("¥ " + bean.freight);
        }

        actEnsureOrderTotalpay.setText("¥ " + bean.payMoney);
        if (bean.couponMoney != null) {
            actEnsureOrderYouhuiquan.setText("减" + bean.couponMoney + "元");
        }
        actEnsureOrderPaytime.setText(bean.payDate);
        tvRemark.setText(bean.remark);

        OrderViewUtil.setViewTxt(actOrderTvState, itemOrderBtnLeft, itemOrderBtnRight, bean.state);

    }

    /**
     * Only the two order buttons are handled; other ids fall through and nothing happens.
     */
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.item_order_btn_left:
            case R.id.item_order_btn_right:
                Button button = (Button) v;
                // The label chosen by OrderViewUtil drives the action, so those labels must match
                // the case strings in doClickTxt exactly.
                String txt = button.getText().toString();
                doClickTxt(txt);
                break;
        }
    }

    /**
     * Text matching no case does nothing.
     */
    private void doClickTxt(String txt) {
        switch (txt) {
            case "item":
                startAct(this, bean.id);
                break;
            case "去支付":
                PayActivity.startAct(this, bean.id);
                break;
            case "取消订单":
            case "提醒发货":
            case "取消退款":
            case "确认收货":
            case "取消售后":
            case "删除订单":
                // These labels share one path: OrderViewUtil maps the label to a code and the
                // presenter performs the operation, answering in onOperateSuccess.
                presenter.orderOperate(OrderViewUtil.getOperateCode(txt));
                break;
            case "联系卖家":
                //点击电话按钮监听
                if (bean == null || bean.storePhone == null) {
                    showToast("无卖家信息");
                    return;
                }
                // ACTION_CALL dials at once rather than opening the dialer, and Android requires
                // the CALL_PHONE permission for it: without it the permission is asked for, and
                // onRequestPermissionsResult calls once it is granted.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Request code 101 must match the check in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 101);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + bean.storePhone);
                intent.setData(data);
                startActivity(intent);
                break;
            case "申请退款":
                ApplyRefundActivity.startAct(this, bean.id);
                break;

            case "查看物流":
                WuliuActivity.startAct(this, bean.id);
                break;
            case "申请售后":
                ApplyAfterSaleActivity.startAct(this, bean.id);
                break;
            case "晒单评价":
                // The review screen receives the whole loaded order rather than just its id.
                ShaiDanActivity.startAct(this, bean);
                break;


        }
    }

    /**
     * Only a granted first result retries the call; a denial leaves the screen as it was.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            doClickTxt("联系卖家");
        }
    }

    public String getOId() {
        return id;
    }

    /**
     * bean is assigned before posting, and the posted block reads the field when it runs, so it
     * always renders the most recent response; the order of the four calls keeps the state label
     * set before the rest.
     */
    public void onSuccess(CarGoodList homeResponse) {
        bean = homeResponse;
        runOnUiThread(() -> {
            setState();
            setList();
            setAddress();
            setBottom();
        });
    }

    /**
     * Type "6" closes the screen; any other type reloads the details. Both set the shared
     * OrderFragment.refresh flag so the order list can update, and data is shown as the toast
     * text.
     */
    public void onOperateSuccess(String type, String data) {
        showToast(data);
        if (type.equals("6")) {
            OrderFragment.refresh = true;
            finish();
        } else {
            OrderFragment.refresh = true;
            presenter.orderDetail();
        }

    }
}
