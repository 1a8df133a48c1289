/*
 * Shows the member-upgrade screen for one user and starts payment for a chosen plan. startAct
 * passes a UserInfoBean in the intent; initView fills the header from it and asks VipPresenter for
 * the plan list, which comes back through onSuccess and becomes the adapter. The pay buttons use
 * the adapter's selection: online opens PayVipActivity with the chosen plan, and offline goes back
 * to the presenter, whose reply onOffLineSuccess shows. An Alipay signature handed to
 * onAliPaySuccess is sent to AliPayUtil, and its result returns to mHandler as a message.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.VipAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.VipPresenter;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.GlideUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.RoundImageView;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.AliPaySignatureBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.UserInfoBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.VipConfigBean;

import java.util.List;
import java.util.Map;

import sun.com.libpay.alipay.AliPayUtil;
import sun.com.libpay.alipay.AuthResult;
import sun.com.libpay.alipay.PayResult;

public class KaiTongVipActivity extends BaseActivity {
    /**
     * Holds the live instance from initView until onDestroy, so code outside the activity can
     * reach it; it is null otherwise.
     */
    public static KaiTongVipActivity activity;
    @Bind(R.id.img_icon)
    RoundImageView imgIcon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_vip)
    TextView tvVip;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.layout1)
    LinearLayout layout1;
    @Bind(R.id.layout2)
    LinearLayout layout2;
    @Bind(R.id.layout3)
    LinearLayout layout3;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;

    public static void startAct(Context context, UserInfoBean bean) {
        Intent i = new Intent(context, KaiTongVipActivity.class);
        // initView reads this back with getSerializableExtra under the same "bean" key, so the
        // bean travels as a Serializable.
        i.putExtra("bean", bean);
        context.startActivity(i);
    }

    VipAdapter adapter;
    /**
     * Records which of the three fixed layouts is highlighted, from 1 to 3; only the layout clicks
     * set it.
     */
    int select = 1;

    @Override
    public int getLayout() {
        return R.layout.activity_kai_tong_vip;
    }

    @Override
    public void initView() {
        activity = this;
        showNormalTitle("开通会员");
        // Expects the extra set by startAct; the fields below are read from it directly.
        UserInfoBean bean = (UserInfoBean) getIntent().getSerializableExtra("bean");
        GlideUtil.show(this, bean.avatar, imgIcon);
        tvName.setText(bean.nick);
        // With no expiry date, the date view keeps its layout text.
        if (!TextUtils.isEmpty(bean.expiredDate)) {
            tvDate.setText(bean.expiredDate + "到期");
        }
        // Only "1" and "0" set a label; a null or any other value leaves tvVip unchanged.
        if (bean.isVip != null) {
            if (bean.isVip.equals("1")) {
                tvVip.setText("正式会员");
            } else if (bean.isVip.equals("0")) {
                tvVip.setText("普通会员");
            }
        }
        presenter = new VipPresenter(this);
        // The plan list arrives later through onSuccess, so adapter stays null until then.
        presenter.request();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity = null;
    }

    VipPresenter presenter;

    /**
     * Returns the id of the plan selected in the adapter. It reads adapter directly, so it is only
     * meaningful after onSuccess.
     */
    public String getId() {
        return adapter.getSelectId();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_pay_online:
                // The plans come with onSuccess; until then there is none to pay for.
                if (adapter == null) {
                    showToast("数据加载中，请稍后");
                    break;
                }
                PayVipActivity.startAct(this, adapter.getSelectBean());
                break;
            case R.id.btn_pay_offline:
                // The offline request sends the chosen plan's id too.
                if (adapter == null) {
                    showToast("数据加载中，请稍后");
                    break;
                }
                presenter.requestOffline();
                break;
            // Each layout click records its number in select and gives only the clicked layout the
            // selected background. For example, tapping layout2 sets select to 2 and resets
            // layout1 and layout3.
            case R.id.layout1:
                select = 1;
                layout1.setBackgroundResource(R.mipmap.ic_vip_bg_selected);
                layout2.setBackgroundResource(R.mipmap.ic_vip_bg);
                layout3.setBackgroundResource(R.mipmap.ic_vip_bg);
                break;
            case R.id.layout2:
                select = 2;
                layout1.setBackgroundResource(R.mipmap.ic_vip_bg);
                layout2.setBackgroundResource(R.mipmap.ic_vip_bg_selected);
                layout3.setBackgroundResource(R.mipmap.ic_vip_bg);
                break;
            case R.id.layout3:
                select = 3;
                layout1.setBackgroundResource(R.mipmap.ic_vip_bg);
                layout2.setBackgroundResource(R.mipmap.ic_vip_bg);
                layout3.setBackgroundResource(R.mipmap.ic_vip_bg_selected);
                break;
        }
    }

    /**
     * Marks the first plan as selected so that a plan is chosen before any tap; an empty list
     * leaves nothing selected. The view setup is posted with runOnUiThread so this may be called
     * from a background thread, while adapter itself is assigned at once.
     */
    public void onSuccess(List<VipConfigBean> homeResponse) {
        if (homeResponse.size() > 0) {
            homeResponse.get(0).isSelected = true;
        }
        adapter = new VipAdapter(this, homeResponse);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        runOnUiThread(() -> {
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);
        });

    }

    public void onAliPaySuccess(AliPaySignatureBean homeResponse) {
        // Passes the signature string as-is as the order info for the Alipay request.
        pay(homeResponse.signature);
    }

    private void pay(String info) {
        AliPayUtil aliPayUtil = new AliPayUtil(this, mHandler);
        aliPayUtil.requestPay(info);
    }

    /**
     * These are the message codes for mHandler: 1 carries a payment result and 2 an authorization
     * result. In each message, obj is the result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(KaiTongVipActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(KaiTongVipActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case SDK_AUTH_FLAG:
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatuss = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatuss, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(KaiTongVipActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(KaiTongVipActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void onOffLineSuccess(String homeResponse) {
        // Shows the presenter's reply text as-is.
        showToast(homeResponse);
    }
}
