/*
 * Login screen with two modes, an SMS code login and a password login, switched by two tab labels.
 * A tab toggles whether the code layout or the password field is shown, and that visibility later
 * decides which UserPresenter login call the login button makes. The presenter reports back
 * through setLoginSuccess or onAuthSuccess; these store the user id and phone with UserManager and
 * request user info, and onInfoSuccess stores the VIP flag and opens MainActivity. WeChat login
 * sends an auth request, then reads the returned code from static fields on WXEntryActivity in
 * onResume and passes it to getUnionId; getUIDSuccess forwards the union id to wxLogin_code. A
 * static started flag stops startAct from opening a second screen until onDestroy clears it.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.UserPresenter;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.AccountUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.UserManager;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.SendMsgBtn;
import com.zalrenex.yase.jiaju.jiajumaoapp.wxapi.WXEntryActivity;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.AuthUserBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.UserInfoBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.YResponseBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.util.Util;

public class LoginActivity extends BaseActivity {

    /**
     * If started is already 1 the call returns without opening anything, so two calls before the
     * screen is destroyed launch it only once.
     */
    public static void startAct(Context context) {
        if (started == 1) return;
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
        started = 1;
    }

    /**
     * Static, so it is shared by every caller of startAct; 0 means no login screen is open and 1
     * means one is.
     */
    static int started = 0;

    @Bind(R.id.login_quick_login)
    TextView loginQuickLogin;
    @Bind(R.id.login_quick_login_line)
    View loginQuickLoginLine;
    @Bind(R.id.login_pwd_login)
    TextView loginPwdLogin;
    @Bind(R.id.login_pwd_login_line)
    View loginPwdLoginLine;
    @Bind(R.id.act_login_et_phone)
    EditText etPhone;
    @Bind(R.id.act_login_et_pwd)
    EditText etPwd;
    @Bind(R.id.login_et_code)
    EditText etCode;
    @Bind(R.id.login_btn_code)
    SendMsgBtn loginBtnCode;
    View layoutQuick;
    @Bind(R.id.act_login_layout_code)
    RelativeLayout actLoginLayoutCode;
    TextView tvLoginQuick, tvLoginPwd;
    @Bind(R.id.act_login_btn_login)
    Button actLoginBtnLogin;
    @Bind(R.id.act_login_tv_fogetpwd)
    TextView actLoginTvFogetpwd;
    @Bind(R.id.act_login_tv_reigst)
    TextView actLoginTvReigst;
    View lineQuick, linePwd;
    UserPresenter userPresenter;

    @Bind(R.id.iv_wx_login)
    ImageView iv_wx_login;
    IWXAPI wxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through LoginActivity$$ViewBinder; the login layout's views must
        // already be in the hierarchy, since each lookup is required.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // Creates the WeChat API client and registers the app id before the WeChat icon can call
        // isWXAppInstalled or sendReq in onClickEvent.
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        layoutQuick = findViewById(R.id.act_login_layout_code);
        etPwd = (EditText) findViewById(R.id.act_login_et_pwd);
        tvLoginQuick = (TextView) findViewById(R.id.login_quick_login);
        tvLoginPwd = (TextView) findViewById(R.id.login_pwd_login);
        lineQuick = findViewById(R.id.login_quick_login_line);
        linePwd = findViewById(R.id.login_pwd_login_line);
        ImageView iv = (ImageView) findViewById(R.id.title_img_back);
        iv.setImageResource(R.mipmap.icon_x);
        userPresenter = new UserPresenter();
        userPresenter.setLoginView(this);
        // Requests a code and calls startTime only when checkPhone passes; an invalid number stops
        // at the toast that checkPhone shows.
        loginBtnCode.setOnClick(v -> {
            if (checkPhone()) {
                userPresenter.getLoginVerifyCode();
                loginBtnCode.startTime();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        started = 0;
    }

    /**
     * Marks the active mode: et_black goes on the chosen label and its underline, txt_grey on the
     * other. For example, true darkens the quick-login pair.
     */
    private void setTextColor(boolean isQuick) {
        if (isQuick) {
            tvLoginQuick.setTextColor(getResources().getColor(R.color.et_black));
            tvLoginPwd.setTextColor(getResources().getColor(R.color.txt_grey));
            lineQuick.setBackgroundColor(getResources().getColor(R.color.et_black));
            linePwd.setBackgroundColor(getResources().getColor(R.color.txt_grey));
        } else {
            tvLoginQuick.setTextColor(getResources().getColor(R.color.txt_grey));
            tvLoginPwd.setTextColor(getResources().getColor(R.color.et_black));
            lineQuick.setBackgroundColor(getResources().getColor(R.color.txt_grey));
            linePwd.setBackgroundColor(getResources().getColor(R.color.et_black));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The code is handled only when it is non-empty and WeChatLoginState is 1, and it is
        // cleared to "" straight away so a later resume does not send the same code again.
        if (!TextUtils.isEmpty(WXEntryActivity.WeChat_Code) && WXEntryActivity.WeChatLoginState == 1) {
            userPresenter.getUnionId(WXEntryActivity.WeChat_Code);
            WXEntryActivity.WeChat_Code = "";
        }
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.login_quick_login:
                layoutQuick.setVisibility(View.VISIBLE);
                etPwd.setVisibility(View.GONE);
                setTextColor(true);

                break;
            case R.id.login_pwd_login:
                layoutQuick.setVisibility(View.GONE);
                etPwd.setVisibility(View.VISIBLE);
                setTextColor(false);
                break;

            case R.id.act_login_btn_login:
                // A hidden code layout means the password tab is active, so both phone and
                // password are checked; otherwise only the phone is checked before a code login.
                if (layoutQuick.getVisibility() == View.GONE) {

                    if (checkPhone() && checkPwd()) {
                        userPresenter.doLoginPwd();
                    }
                } else {
                    if (checkPhone()) {
                        userPresenter.doLoginCode();
                    }
                }

                break;
            case R.id.act_login_tv_fogetpwd:
                ForgetPwdActivity.startAct(this);
                break;
            case R.id.act_login_tv_reigst:
                RegistActivity.startAct(this);
                break;
            case R.id.iv_wx_login:
                if (!wxapi.isWXAppInstalled()) {
                    Toast.makeText(this, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
                } else {
                    // Asks the installed WeChat client to authorize with the snsapi_userinfo
                    // scope; the resulting code is picked up in onResume.
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    wxapi.sendReq(req);
                }
                break;
        }
    }

    public String getPhone() {
        return etPhone.getText().toString();
    }

    private String getPwd() {
        return etPwd.getText().toString();
    }

    public String getCode() {
        return etCode.getText().toString();
    }

    /**
     * Hashes the entered password with a fixed salt appended, so "abc123" becomes md5Decode32 of
     * "abc123" followed by the salt.
     */
    public String getMd5Pwd() {
        return Util.md5Decode32(etPwd.getText().toString() + "YOUR_PASSWORD_SALT");
    }

    /**
     * Shows the error toast when the number fails isMobileNO, then calls isMobileNO again to
     * produce the returned result.
     */
    public boolean checkPhone() {
        if (!AccountUtil.isMobileNO(getPhone())) {
            showToast("手机号码不正确");
        }
        return AccountUtil.isMobileNO(getPhone());
    }

    /**
     * Accepts passwords of 6 to 20 characters inclusive, so "12345" fails and "123456" passes; an
     * empty field returns false. No toast is shown here.
     */
    public boolean checkPwd() {
        if (!TextUtils.isEmpty(getPwd()))
            return getPwd().length() >= 6 && getPwd().length() <= 20;
        else return false;
    }

    public void setGetCodeSuccess() {
        runOnUiThread(() -> {
        });
    }


    /**
     * Runs on the UI thread and saves the returned id together with the phone typed into the form,
     * then asks the presenter for user info, which is handled by onInfoSuccess.
     */
    public void setLoginSuccess(YResponseBean bean) {
        runOnUiThread(() -> {
            new UserManager(this).saveId(String.valueOf(bean.id));
            new UserManager(LoginActivity.this).savePhone(getPhone());
            userPresenter.requestUserInfo();
        });
    }

    /**
     * Completes a login by storing the VIP flag, opening the home page with position 0 and showing
     * a success toast.
     */
    public void onInfoSuccess(UserInfoBean homeResponse) {
        new UserManager(this).saveVip(homeResponse.isVip);
        MainActivity.startAct(this, 0);
        ToastUtil.showToast(this, "登录成功");
    }


    /**
     * An id of "0" means no linked account, so registration opens with the key as the union id,
     * but only when the key is non-empty. Any other id follows the same save-and-request path as
     * setLoginSuccess, except that the phone comes from the response.
     */
    public void onAuthSuccess(AuthUserBean authResponse) {
        Log.e("Test", "id-------->" + authResponse.id + "-----k1----->" + WXEntryActivity.WeChat_Code + "----k2--" + authResponse.key);

        if (authResponse.id.equals("0")) {
            if (authResponse.key != null && !authResponse.key.isEmpty()) {
                RegistActivity.startActWithUnionId(this, authResponse.key, true);
            }
        } else {
            runOnUiThread(() -> {
                new UserManager(this).saveId(String.valueOf(authResponse.id));
                new UserManager(LoginActivity.this).savePhone(authResponse.mobile);
                userPresenter.requestUserInfo();
            });
        }
    }

    /**
     * A null union id is ignored; any other value is passed to wxLogin_code.
     */
    public void getUIDSuccess(String unionId) {
        Log.e("Test", "unionId----->" + unionId);
        if (unionId != null) {
            userPresenter.wxLogin_code(unionId);
        }
    }
}
