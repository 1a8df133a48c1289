/*
 * Shows the payment screen for one order or several comma-separated orders. The user pays from
 * their balance, WeChat or Alipay, picked by three checkboxes, and PayPreseneter does the network
 * work and calls back into the public on* methods. initView reads the order id, tags the
 * checkboxes, starts the order-info and balance loads, and fills banlance and payMoney. onResume
 * re-reads whether a pay password exists and picks up WeChat success through a static flag. Alipay
 * results return through mHandler, which starts order polling. Every success path ends in
 * backFinish.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.Context;
import android.content.Intent;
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
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.PayPreseneter;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.CheckBoxUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.wxapi.WXPayEntryActivity;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.AliPaySignatureBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.MyBalanceBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.OrderPayInfoBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.PayBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.SetPayPwdBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.WechatSignatureBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sun.com.libpay.WeChatPay;
import sun.com.libpay.alipay.AliPayUtil;
import sun.com.libpay.alipay.AuthResult;
import sun.com.libpay.alipay.PayResult;

public class PayActivity extends BaseActivity {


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
    /**
     * Receives all three checkboxes together in initView.
     */
    CheckBoxUtil checkBoxUtil;

    /**
     * Order ids split out of oid by parseId.
     */
    List<String> ids;

    /**
     * orderId may hold several ids joined by commas; parseId splits them.
     */
    public static void startAct(Context context, String orderId) {
        Intent i = new Intent(context, PayActivity.class);
        i.putExtra("orderId", orderId);
        context.startActivity(i);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_pay;
    }

    @Override
    public void initView() {
        showNormalTitle("支付订单");
        oid = getIntent().getStringExtra("orderId");
        parseId(oid);

        checkBoxUtil = new CheckBoxUtil();
        // The tags "0", "1" and "2" are the same codes setPayType reads from the server's payType
        // list.
        actPayCbYue.setTag("0");
        actPayCbWechat.setTag("1");
        actPayCbAlipay.setTag("2");
        checkBoxUtil.AddCheckBox(new CheckBox[]{actPayCbYue, actPayCbWechat, actPayCbAlipay});

        // onResume and onClickEvent both call through preseneter, so it has to exist before either
        // of them runs.
        preseneter = new PayPreseneter(this);
        preseneter.request();
        preseneter.MyBalance();
        findViewById(R.id.title_img_back).setOnClickListener(v -> {
            Log.i("tag", "back");
            backFinish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from PaySettingActivity after setting a password
        // turns setPwd on.
        preseneter.requestIsSetPayPwd();
        // The flag is static and set outside this class. It is cleared before closing so a later
        // PayActivity does not report an old payment as new.
        if (WXPayEntryActivity.paySuccess) {

            showToast("支付成功");
            WXPayEntryActivity.paySuccess = false;
            backFinish();
        }
    }

    /**
     * 支持多选，订单号以逗号分隔
     */
    private void parseId(String idsTemp) {
        // "a,b" gives [a, b] and "a" gives [a]. String.split drops trailing empty pieces, so
        // "a,b," also gives [a, b].
        ids = new ArrayList<>();
        if (idsTemp.contains(",")) {
            String[] id = idsTemp.split(",");
            for (String s : id) {
                ids.add(s);
            }
        } else {
            ids.add(idsTemp);
        }
    }

    private String oid;

    public String getOid() {
        return oid;
    }

    /**
     * Both values start at 0, so before the loads arrive the check 0 < 0 is false and the balance
     * path is not blocked.
     */
    float banlance = 0;
    float payMoney = 0;

    PwdDialog pwdDialog;

    PayPreseneter preseneter;

    /**
     * Checks the balance first, then Alipay, then WeChat; with no box checked a click does
     * nothing. Balance payment needs banlance >= payMoney and a pay password; without a password
     * the settings screen opens instead.
     */
    @Override
    public void onClickEvent(View v) {
        if (actPayCbYue.isChecked()) {
            if (banlance < payMoney) {
                showToast("余额不足");
                return;
            }
            if (setPwd) {
                pwdDialog = new PwdDialog();
                pwdDialog.showDialog(v);
                // The typed password is not passed along. getPwd reads it from pwdDialog later, so
                // pwdDialog must stay set until the submit request is built.
                pwdDialog.setOnFinishInput(pwd -> preseneter.requestSubmitYue());
            } else {
                PaySettingActivity.startAct(this);
            }


        } else if (actPayCbAlipay.isChecked()) {
            preseneter.requestAlipaySingature();
        } else if (actPayCbWechat.isChecked()) {
            // weChatPay must be created before the signature request, because onWechatSuccess uses
            // it.
            initWechat();
            preseneter.requestWechatSingature();
        }
    }



    /**
     * The price string is shown as sent. It is parsed only when non-empty, so an empty payMoney
     * leaves the previous value, 0 at first.
     */
    public void onSuccess(OrderPayInfoBean homeResponse) {
        actPayPrice.setText(homeResponse.payMoney);
        setPayType(homeResponse.payType);
        if (!TextUtils.isEmpty(homeResponse.payMoney)) {
            payMoney = Float.parseFloat(homeResponse.payMoney);
        }
    }

    /**
     * A layout becomes visible only when its code is in the list. Codes that are missing leave
     * that layout as the XML defines it.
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
        showToast("支付成功");
        backFinish();
    }


    public String getPwd() {
        // MD5 of the input plus a fixed suffix. PaySettingActivity.getPwd uses the same formula,
        // and the two must stay identical for the hashes to match.
        return Util.md5Decode32(pwdDialog.getPwd() + "PAY_PWD_SALT_PLACEHOLDER");
    }

    public String getMoney() {
        // Returns the displayed text, which is the server's payMoney string.
        return actPayPrice.getText().toString();
    }

    public void onAliPaySuccess(AliPaySignatureBean bean) {
        pay(bean.signature);
    }

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    WeChatPay weChatPay;

    private void checkOrder() {
        preseneter.requestCheckOrder();
    }

    private void initWechat() {
        weChatPay = new WeChatPay();
        weChatPay.init(this);
    }

    @SuppressWarnings("unchecked")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // A "9000" status starts server-side order polling, and
                        // onCheckOrderSuccess decides the final result.
                        checkOrder();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Authorization results only produce a toast; no order state changes.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(PayActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(PayActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

        private void pay(String info) {
        // Passing mHandler makes the SDK's result arrive in handleMessage.
        AliPayUtil aliPayUtil = new AliPayUtil(this, mHandler);
        aliPayUtil.requestPay(info);
    }

    /**
     * Stays false until onIsSetPwdSuccess sees "1"; nothing in this class sets it back to false.
     */
    boolean setPwd = false;

    public void onIsSetPwdSuccess(SetPayPwdBean homeResponse) {
        if (homeResponse.isSet.equals("1")) {
            setPwd = true;
        }
    }

    /**
     * Counts order-status requests. The first comes from the Alipay handler; each unpaid reply
     * raises the count, and a retry follows only while it is below 4. That gives 1→2 retry, 2→3
     * retry, 3→4 stop: three requests at most.
     */
    int checkCount = 1;

    public void onCheckOrderSuccess(PayBean homeResponse) {
        // A payState of "1" means paid. Any other value falls into the bounded retry below.
        if (homeResponse.payState.equals("1")) {
            showToast("支付成功");
            backFinish();
        } else {
            checkCount++;
            if (checkCount < 4) {
                checkOrder();
            }
        }
    }

    private void backFinish(){
        // Opens the order list with argument 0, closes this screen, then closes the confirm-order
        // screen through its static reference when that is non-null.
        MyOrderActivity.startAct(this, 0);
        finish();
        if (ConfirmOrderActivity.activity != null) {
            ConfirmOrderActivity.activity.finish();
        }
    }

    public void onWechatSuccess(WechatSignatureBean homeResponse) {
        // Passes the signature fields to the WeChat SDK in this order. The result comes back later
        // through WXPayEntryActivity's static flag, which onResume reads.
        weChatPay.requestPay(homeResponse.partnerId, homeResponse.prepayId, homeResponse.packageValue,
                homeResponse.nonceStr, homeResponse.timeStamp, homeResponse.sign);
    }

    public void onBanlance(MyBalanceBean homeResponse) {
        // Only the text update is posted to the UI thread; the parse runs on the caller's thread.
        // For example, balance "12.5" shows "余额(¥ 12.5)" and sets banlance to 12.5.
        runOnUiThread(() -> actPayYue.setText("余额(¥ " + homeResponse.balance + ")"));
        if (!TextUtils.isEmpty(homeResponse.balance)) {
            banlance = Float.parseFloat(homeResponse.balance);
        }
    }
}
