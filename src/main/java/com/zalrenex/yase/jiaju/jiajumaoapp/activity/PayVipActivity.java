/*
 * Screen for paying for a VIP configuration that arrives as a Serializable extra. The user picks
 * balance, WeChat or Alipay with three checkboxes, and onClickEvent sends the matching request
 * through PayVipPreseneter. The public callbacks take the responses and continue the payment.
 * Results come back three ways: a static WeChat flag checked in onResume, a broadcast that is only
 * logged, and mHandler messages for Alipay. Each success path ends in paySuccessBack.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.dialog.PwdDialog;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.PayVipPreseneter;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.CheckBoxUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.wxapi.WXPayEntryActivity;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.AliPaySignatureBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.OrderPayInfoBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.PayBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.SetPayPwdBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.VipConfigBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.WechatSignatureBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.util.Util;

import java.util.List;
import java.util.Map;

import sun.com.libpay.WeChatPay;
import sun.com.libpay.alipay.AliPayUtil;
import sun.com.libpay.alipay.AuthResult;
import sun.com.libpay.alipay.PayResult;

public class PayVipActivity extends BaseActivity {


    /**
     * The "bean" key must match the one initView reads back with getSerializableExtra.
     */
    public static void startAct(Context context, VipConfigBean bean) {
        Intent i = new Intent(context, PayVipActivity.class);
        i.putExtra("bean", bean);
        context.startActivity(i);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_pay;
    }

    @Bind(R.id.act_pay_price)
    TextView actPayPrice;
    @Bind(R.id.act_pay_yue)
    TextView actPayYue;
    @Bind(R.id.act_pay_cb_yue)
    CheckBox actPayCbYue;
    @Bind(R.id.act_pay_wechat)
    TextView actPayWechat;
    @Bind(R.id.act_pay_cb_wechat)
    CheckBox actPayCbWechat;
    @Bind(R.id.act_pay_alipay)
    TextView actPayAlipay;
    @Bind(R.id.act_pay_cb_alipay)
    CheckBox actPayCbAlipay;

    CheckBoxUtil checkBoxUtil;

    PayVipPreseneter preseneter;

    private VipConfigBean bean;

    @Override
    public void initView() {
        showNormalTitle("支付订单");
        bean = (VipConfigBean) getIntent().getSerializableExtra("bean");
        checkBoxUtil = new CheckBoxUtil();
        // The tags "0", "1" and "2" are the same codes that setPayType checks for balance, WeChat
        // and Alipay.
        actPayCbYue.setTag("0");
        actPayCbWechat.setTag("1");
        actPayCbAlipay.setTag("2");
        checkBoxUtil.AddCheckBox(new CheckBox[]{actPayCbYue, actPayCbWechat, actPayCbAlipay});
        preseneter = new PayVipPreseneter(this);
        actPayPrice.setText(bean.Price);
        receiver = new MyReceiver();
        // The receiver is registered here and unregistered in onDestroy. The action string must
        // match whatever sends the WeChat result broadcast.
        registerReceiver(receiver, new IntentFilter("com.sun.wechat.pay"));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pin status is requested again on every resume. After the user returns from
        // PaySettingActivity, setPwd can become true without restarting this screen.
        preseneter.requestIsSetPayPwd();
        // The static flag outlives this screen. It is cleared before finishing so that a later
        // resume does not toast a second time.
        if (WXPayEntryActivity.paySuccess) {
            showToast("支付成功等待审核");
            WXPayEntryActivity.paySuccess = false;
            paySuccessBack();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    public String getTypeId() {
        return bean.Id;
    }

    @Override
    public void onClickEvent(View v) {
        // If several boxes are checked, the order decides: balance first, then Alipay, then
        // WeChat. If none is checked, the click does nothing.
        if (actPayCbYue.isChecked()) {
            if (setPwd) {
                pwdDialog = new PwdDialog();
                pwdDialog.showDialog(v);
                // The lambda does not forward the entered value. getPwd reads it from pwdDialog
                // again.
                pwdDialog.setOnFinishInput(pwd -> preseneter.requestSubmitYue());
            } else
                PaySettingActivity.startAct(this);

        } else if (actPayCbAlipay.isChecked()) {
            preseneter.requestAlipaySingature();
        } else if (actPayCbWechat.isChecked()) {
            // A new WeChatPay is created on every click. onWechatSuccess uses this instance, so
            // this call has to happen before the signature response arrives.
            initWechat();
            preseneter.requestWechatSingature();
        }
    }

    PwdDialog pwdDialog;

    WeChatPay weChatPay;

    private void initWechat() {
        weChatPay = new WeChatPay();
        weChatPay.init(this);

    }

    public void onSuccess(OrderPayInfoBean homeResponse) {
        actPayPrice.setText(homeResponse.payMoney);
        setPayType(homeResponse.payType);
    }

    /**
     * Only listed codes make their section visible; nothing is hidden here. For example, ["1","2"]
     * shows the WeChat and Alipay sections, and the balance section keeps its layout default.
     */
    private void setPayType(List<String> payType) {
        if (payType.contains("0")) {
            findViewById(R.id.layout_yue).setVisibility(View.VISIBLE);
        }
        if (payType.contains("1")) {
            findViewById(R.id.layout_wechat).setVisibility(View.VISIBLE);
        }
        if (payType.contains("2")) {
            findViewById(R.id.layout_alipay).setVisibility(View.VISIBLE);
        }
    }

    public void onPaySuccess(PayBean homeResponse) {
        showToast("支付成功等待审核");
        paySuccessBack();

    }

    public String getPwd() {
        // The entered pin gets a fixed suffix appended and is then hashed with Util.md5Decode32.
        return Util.md5Decode32(pwdDialog.getPwd() + "PAY_PWD_SALT_PLACEHOLDER");
    }

    /**
     * This returns the displayed text, which starts as bean.Price and is replaced by payMoney in
     * onSuccess.
     */
    public String getMoney() {
        return actPayPrice.getText().toString();
    }

    public void onAliPaySuccess(AliPaySignatureBean bean) {
        pay(bean.signature);
    }

    private void pay(String info) {
        AliPayUtil aliPayUtil = new AliPayUtil(this, mHandler);
        aliPayUtil.requestPay(info);
    }

    public void onOfflineSuccess(String homeResponse) {
        showToast(homeResponse);
        paySuccessBack();
    }

    public void onPayFailed() {
        // Dismissal is posted to the UI thread, so this callback can run from a background thread.
        runOnUiThread(() -> pwdDialog.dismissPop());

    }

    public void onPayYueSuccess(PayBean homeResponse) {
        showToast("支付成功等待审核");
        paySuccessBack();
    }

    private void paySuccessBack() {
        // Finishing both this screen and the static KaiTongVipActivity instance returns the user
        // past both screens. The null check handles the case where that screen is already gone.
        finish();
        if(KaiTongVipActivity.activity!=null)
        KaiTongVipActivity.activity.finish();
    }

    MyReceiver receiver;

    public void onWechatSuccess(WechatSignatureBean homeResponse) {
        weChatPay.requestPay(homeResponse.partnerId, homeResponse.prepayId, homeResponse.packageValue, homeResponse.nonceStr, homeResponse.timeStamp, homeResponse.sign);

    }

    boolean setPwd = false;

    /**
     * Values other than "1" leave setPwd unchanged. Once it is true, nothing in this class sets it
     * back to false.
     */
    public void onIsSetPwdSuccess(SetPayPwdBean homeResponse) {
        if(homeResponse.isSet.equals("1")){
            setPwd = true;
        }
    }

    /**
     * This only logs the errCode and errStr extras. It does not change state or finish the screen.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("", "wechat=--" + intent.getStringExtra("errCode"));
            Log.i("", "wechat=-1-" + intent.getStringExtra("errStr"));
        }
    }

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * This handler receives the result messages for AliPayUtil, which pay creates with mHandler.
     * msg.what selects the branch.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is expected to be the Map<String, String> result. Any other type
                    // fails at this cast.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayVipActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Only status "9000" closes the screens. Any other status just shows a
                        // toast and leaves the user on this screen to try again.
                        paySuccessBack();
                    } else {
                        Toast.makeText(PayVipActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // The authorization branch only shows a toast with the auth code. It does not
                // change payment state.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(PayVipActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(PayVipActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
