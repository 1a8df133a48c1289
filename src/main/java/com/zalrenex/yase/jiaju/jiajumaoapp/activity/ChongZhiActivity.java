/*
 * Recharge screen where the user enters an amount and picks WeChat or Alipay with two check boxes
 * grouped by CheckBoxUtil. A click on btn_chongzhi with a non-empty amount asks the presenter for
 * a signature for the checked channel. onAliPaySuccess passes it to AliPayUtil, whose result comes
 * back through mHandler. onWechatPaySuccess passes the signature fields to WeChatPay, and the
 * WeChat result is read in onResume from the static WXPayEntryActivity.paySuccess flag.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.ChongZhiPresenter;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.CheckBoxUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.wxapi.WXPayEntryActivity;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.RechargeBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.WechatSignatureBean;

import java.util.Map;

import sun.com.libpay.WeChatPay;
import sun.com.libpay.alipay.AliPayUtil;
import sun.com.libpay.alipay.AuthResult;
import sun.com.libpay.alipay.PayResult;

public class ChongZhiActivity extends BaseActivity {

    @Bind(R.id.et_money)
    EditText etMoney;
    ChongZhiPresenter presenter;

    CheckBox cbAliPay;
    CheckBox cbWechat;
    WeChatPay weChatPay;

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, ChongZhiActivity.class));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_chong_zhi;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared right after it is read, so one payment gives one toast and one
        // finish.
        if (WXPayEntryActivity.paySuccess) {
            showToast("支付成功");
            WXPayEntryActivity.paySuccess = false;
            paySuccessBack();
        }
    }

    private void paySuccessBack(){
        finish();
    }

    @Override
    public void initView() {
        showNormalTitle("充值");
        cbWechat = (CheckBox) findViewById(R.id.act_chongzhi_cb_wechat);
        cbAliPay = (CheckBox) findViewById(R.id.act_chongzhi_cb_alipay);

        CheckBoxUtil checkBoxUtil = new CheckBoxUtil();
        cbWechat.setTag("we");
        cbAliPay.setTag("ali");
        checkBoxUtil.AddCheckBox(new CheckBox[]{cbWechat, cbAliPay});
        presenter = new ChongZhiPresenter(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_chongzhi:
                if(checkInput()){
                    // Alipay is checked first, and if neither box is checked the click does
                    // nothing.
                    if(cbAliPay.isChecked()){
                        presenter.requestAlipaySingature();
                    }else if(cbWechat.isChecked()){
                        // weChatPay must be created before the signature arrives, because
                        // onWechatPaySuccess uses it. A new instance is made on each click.
                        initWechat();
                        presenter.requestWechatSingature();
                    }
                }
                break;
        }
    }

    private void initWechat(){
        weChatPay = new WeChatPay();
        weChatPay.init(this);
    }


    private boolean checkInput(){
        // Only empty input is rejected; the amount is not parsed here.
        if(TextUtils.isEmpty(getMoney())){
            showToast("请输入充值金额");
            return false;
        }
        return true;
    }

    //支付宝
    public void onAliPaySuccess(RechargeBean bean){
        pay(bean.signature);
    }


    public String getMoney(){
        return etMoney.getText().toString();
    }

    /**
     * msg.what values that mHandler handles: a payment result or an authorization result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Created without a Looper, so it runs on the thread that builds the activity, and the toasts
     * and finish happen there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功
                        Toast.makeText(ChongZhiActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(ChongZhiActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(ChongZhiActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(ChongZhiActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Builds a new AliPayUtil for each payment and gives it mHandler to report the result.
     */
    private void pay(String info) {
        AliPayUtil aliPayUtil = new AliPayUtil(this, mHandler);
        aliPayUtil
                .requestPay(info);
    }

    //微信充值
    public void onWechatPaySuccess(WechatSignatureBean wechatSignatureBean){
        // Passes the signature fields to WeChatPay as they are, in the order partnerId, prepayId,
        // package, nonce, timestamp, sign.
        weChatPay.requestPay(wechatSignatureBean.partnerId,
                wechatSignatureBean.prepayId,wechatSignatureBean.packageValue,
                wechatSignatureBean.nonceStr,wechatSignatureBean.timeStamp,wechatSignatureBean.sign);
    }

}
