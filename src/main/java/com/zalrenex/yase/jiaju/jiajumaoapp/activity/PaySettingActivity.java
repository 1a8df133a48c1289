/*
 * Sets the payment password, gated by an SMS code. The phone field is prefilled from UserManager.
 * The send-code button validates the phone, marks sendMsg, asks the presenter for a code and
 * starts the button's countdown. Submit runs check and then presenter.SetPayPwd. The public
 * getters expose the phone, code and hashed password, and onSuccess shows the server's message and
 * closes the screen.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.PaySettingPresenter;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.AccountUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.UserManager;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.SendMsgBtn;
import com.zalrenex.yase.jiaju.yasenet.yase.net.util.Util;

public class PaySettingActivity extends BaseActivity {

    @Bind(R.id.act_pay_setting_et_phone)
    EditText actPaySettingEtPhone;
    @Bind(R.id.act_pay_setting_et_code)
    EditText actPaySettingEtCode;
    @Bind(R.id.act_pay_setting_getcode)
    SendMsgBtn actPaySettingGetcode;
    @Bind(R.id.act_pay_setting_pwd)
    EditText actPaySettingPwd;
    @Bind(R.id.act_pay_setting_submit)
    Button actPaySettingSubmit;

    PaySettingPresenter presenter;

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, PaySettingActivity.class));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_pay_setting;
    }

    @Override
    public void initView() {
        showNormalTitle("支付设置");
        presenter = new PaySettingPresenter(this);
        actPaySettingGetcode.setOnClick(v -> {
            if (checkPhone()) {
                // Set as soon as a valid phone is tapped, before any reply arrives; check only
                // tests that a send was attempted.
                sendMsg = true;
                presenter.getCode();
                actPaySettingGetcode.startTime();
            }
        });


        String phone = new UserManager(this).getPhone();
        actPaySettingEtPhone.setText(phone);
    }

    boolean sendMsg = false;

    /**
     * Shows a toast on an invalid number and returns the same validation result, evaluated a
     * second time.
     */
    public boolean checkPhone() {
        if (!AccountUtil.isMobileNO(getPhone())) {
            showToast("手机号码不正确");
        }
        return AccountUtil.isMobileNO(getPhone());
    }


    public String getPhone() {
        return actPaySettingEtPhone.getText().toString();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.act_pay_setting_submit:
                if (check()) {
                    presenter.SetPayPwd();
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: code sent, code non-empty,
     * password non-empty, then password length. Only the length is tested, so "abc123" passes.
     */
    private boolean check() {
        if (!sendMsg) {
            showToast("请发送验证码");
            return false;
        }
        if (TextUtils.isEmpty(getCode())) {
            showToast("验证码不能为空");
            return false;
        }

        if (TextUtils.isEmpty(getInputPwd())) {
            showToast("密码不能为空");
            return false;
        }

        if (getInputPwd().length() != 6) {
            showToast("密码必须是六位数字");
            return false;
        }
        return true;
    }

    public String getCode() {
        return actPaySettingEtCode.getText().toString();
    }

    private String getInputPwd() {
        return actPaySettingPwd.getText().toString();
    }

    public String getPwd() {
        // The same salted MD5 as PayActivity.getPwd, so a password set here matches one typed
        // there.
        return Util.md5Decode32(getInputPwd() + "PAY_PWD_SALT_PLACEHOLDER");
    }

    public void onSuccess(String homeResponse) {
        // Shows the server's response text, then closes and returns to the screen that opened this
        // one.
        showToast(homeResponse);
        finish();
    }

    public void setGetCodeSuccess() {
    }
}
