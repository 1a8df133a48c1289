/*
 * Password-reset screen: the user enters a phone number, requests a verification code, enters the
 * code and a new password, then submits. ForgetPwdPresenter is asked for the code and for the
 * reset, and setGetCodeSuccess flips the getCode flag that checkInput requires before submitting.
 * Only a salted hash of the password is exposed publicly, through getMd5Pwd, while getPwd stays
 * private. setFindPwdSuccess shows the result message and closes the screen.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.ForgetPwdPresenter;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.AccountUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.SendMsgBtn;
import com.zalrenex.yase.jiaju.yasenet.yase.net.util.Util;

public class ForgetPwdActivity extends BaseActivity{

    @Bind(R.id.act_forget_phone)
    EditText actForgetPhone;
    @Bind(R.id.act_forget_et_code)
    EditText actForgetEtCode;
    @Bind(R.id.act_forget_btn_code)
    SendMsgBtn actForgetBtnCode;
    @Bind(R.id.act_forget_pwd)
    EditText actForgetPwd;
    @Bind(R.id.act_forget_pwd_btnsubmit)
    Button actForgetPwdBtnsubmit;

    ForgetPwdPresenter presenter;

    /**
     * Set true only by setGetCodeSuccess and never reset, so one successful code request allows
     * every later submit.
     */
    boolean getCode=false;

    public static void startAct(Context context){
        context.startActivity(new Intent(context,ForgetPwdActivity.class));
    }


    @Override
    public int getLayout() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initView() {

        showNormalTitle("忘记密码");

        // The presenter is built without a view and attached through setView before any button can
        // reach it.
        presenter=new ForgetPwdPresenter();
        presenter.setView(this);
        // A code is requested and the countdown started only for a valid phone number; checkPhone
        // shows the toast otherwise.
        actForgetBtnCode.setOnClick(v->{
            if(checkPhone()){
                presenter.getForgetVerifyCode();
                actForgetBtnCode.startTime();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void onClickEvent(View view) {
        if(view.getId()==R.id.act_forget_pwd_btnsubmit){
            if(checkInput()){
                presenter.doFindPwd();
            }
        }
    }

    public String getPhone() {
        return actForgetPhone.getText().toString();
    }

    private String getPwd() {
        return actForgetPwd.getText().toString();
    }

    public String getMd5Pwd() {
        // Appends a fixed suffix to the raw password and hashes the result with Util.md5Decode32,
        // so equal passwords give equal strings.
        return Util.md5Decode32(getPwd()+"YOUR_PASSWORD_SALT");
    }

    public String getCode(){
        return actForgetEtCode.getText().toString();
    }

    public boolean checkPhone() {
        if(!AccountUtil.isMobileNO(getPhone())){
            showToast("手机号码不正确");
        }

        return AccountUtil.isMobileNO(getPhone());
    }

    /**
     * Accepts 6 to 20 characters inclusive, for example 5 fails and 20 passes; unlike the other
     * checks it shows no toast.
     */
    public boolean checkPwd() {
        if(TextUtils.isEmpty(getPwd()))
            return false;
        else
            return (getPwd().length()>=6&&getPwd().length()<=20);
    }

    private boolean checkCode(){
        if(!getCode){
            ToastUtil.showToast(this,"请先获取验证码");
        }
        return getCode;
    }

    public boolean checkInput(){
        // Short-circuits left to right, so a bad phone number stops before the code check and its
        // toast.
        return checkPhone()&&checkCode()&&checkPwd();
    }

    public void setGetCodeSuccess() {
        getCode=true;
    }

    public void setFindPwdSuccess(String msg) {
        // The toast and finish are posted to the main thread.
        runOnUiThread(()->{
            showToast(msg);
            finish();
        });
    }
}
