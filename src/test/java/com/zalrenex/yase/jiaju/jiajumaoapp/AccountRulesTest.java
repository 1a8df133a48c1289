/*
 * Drives the app's account screens under Robolectric against the per-test stub server from
 * AppTestBase. Each test taps a submit button, waits for the toast that a wrong input brings, and
 * then checks the server state the attempt left behind. One test bypasses the screens and posts
 * straight to the login endpoint, to show that the timeStamp and requestCheck headers must match
 * the parameters sent. Another compares the password hash each screen computes. Two tests break
 * the server, with a null city list or a base URL on a missing path, and check that its message is
 * shown.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ForgetPwdActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.LoginActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.MainActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ModifyInfoActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ModifyPwdActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.PaySettingActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.RegistActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.SettingsActivity;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.BaseRequest;
import com.zalrenex.yase.jiaju.yasenet.yase.net.yinterface.UtilInterface;
import com.zalrenex.yase.jiaju.yasenet.yase.net.util.NetCommon;
import com.zalrenex.yase.jiaju.yasenet.yase.net.util.Util;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import stubserver.State;

/**
 * The rules the account jobs rest on: register's checks in order, the server's answers to wrong input,
 * the request check, and one login-password hash for register, reset, change and log-in.
 */
public class AccountRulesTest extends AppTestBase {

    /**
     * A phone absent from the seeded users. It drives the "not registered" and "wrong code" paths,
     * and the first test asserts that it never gets a user.
     */
    private static final String NEW_PHONE = "13900001111";

    @Test
    public void registerChecksTheFormInOrderThenTheServerChecksPhoneAndCode() {
        LoginActivity login = openLogin(startApp());
        click(login, R.id.act_login_tv_reigst);
        RegistActivity r = next(login);
        int submit = R.id.act_regist_btn_regist;
        // Each tapForToast resets the toasts, taps the view, and waits up to 15 s for exactly this
        // text. The pairs follow the order in which the form checks its fields, so filling one
        // field moves the error on to the next check.
        tapForToast(r, submit, "手机号码不正确");
        type(r, R.id.act_regist_phone, DEMO_PHONE);
        tapForToast(r, submit, "请发送验证码");
        // Sending a code is what clears the 请发送验证码 check. The returned code is typed only once
        // every form check passes.
        String code = sendCode(r, R.id.act_regist_btn_code, DEMO_PHONE);
        tapForToast(r, submit, "密码不能为空");
        // Five characters, one under the 6-character minimum.
        type(r, R.id.act_regist_et_pwd, "12345");
        tapForToast(r, submit, "密码长度应在6~20位");
        // Twenty-one characters, one over the 20-character maximum.
        type(r, R.id.act_regist_et_pwd, "123456789012345678901");
        tapForToast(r, submit, "密码长度应在6~20位");
        type(r, R.id.act_regist_et_pwd, "abc123");
        tapForToast(r, submit, "姓名不能为空");
        // Twenty-one characters, one over the name limit of 20.
        type(r, R.id.act_regist_et_name, "一二三四五六七八九十一二三四五六七八九十一");
        tapForToast(r, submit, "姓名长度不能大于20");
        type(r, R.id.act_regist_et_name, "李四");
        tapForToast(r, submit, "联系方式不能为空");
        // Seven digits, so the contact number fails the same phone check as the account phone.
        type(r, R.id.act_regist_et_tel, "1370000");
        tapForToast(r, submit, "手机号码不正确");
        type(r, R.id.act_regist_et_tel, "13700002222");
        tapForToast(r, submit, "公司名称不能为空");
        type(r, R.id.act_regist_et_company, "新家居公司");
        tapForToast(r, submit, "请选择所在城市");
        pickFirstCity(r);
        tapForToast(r, submit, "请同意服务条款");
        ((CheckBox) r.findViewById(R.id.act_regist_checkservice)).setChecked(true);

        // With the form now valid the request reaches the server, which refuses it because the
        // demo phone is already registered.
        type(r, R.id.act_regist_et_code, code);
        tapForToast(r, submit, "手机号已注册");
        type(r, R.id.act_regist_phone, NEW_PHONE);
        // The code was sent to the demo phone, so it does not match for NEW_PHONE.
        tapForToast(r, submit, "验证码错误或已过期");
        // The refused register must leave no user behind.
        assertNull(server.state().userByPhone(NEW_PHONE));
    }

    @Test
    public void anUnknownPhoneWrongOrExpiredCodesWrongPasswordsAndAMissingUidGetTheServersMessage() {
        LoginActivity login = openLogin(startApp());
        type(login, R.id.act_login_et_phone, NEW_PHONE);
        // The toasts are reset here because the code button is clicked directly, not through
        // tapForToast.
        ShadowToast.reset();
        login.findViewById(R.id.login_btn_code).performClick();
        waitForToast("该手机号未注册");

        type(login, R.id.act_login_et_phone, DEMO_PHONE);
        String code = sendCode(login, R.id.login_btn_code, DEMO_PHONE);
        // A six-digit code sure to differ from the one just sent.
        type(login, R.id.login_et_code, code.equals("000000") ? "111111" : "000000");
        tapForToast(login, R.id.act_login_btn_login, "验证码错误或已过期");

        // A negative lifetime makes the server treat even the code just sent as expired.
        server.state().settings.smsCodeTtlSeconds = -1;
        type(login, R.id.login_et_code, sendCode(login, R.id.login_btn_code, DEMO_PHONE));
        tapForToast(login, R.id.act_login_btn_login, "验证码错误或已过期");

        // Switches the screen to password login; 654321 is not the demo password.
        click(login, R.id.login_pwd_login);
        type(login, R.id.act_login_et_pwd, "654321");
        tapForToast(login, R.id.act_login_btn_login, "密码错误");
        // A failed login saves no user id.
        assertEquals("", uid());

        ModifyPwdActivity modify = launch(new Intent(app, ModifyPwdActivity.class));
        type(modify, R.id.et_pwd_old, "654321");
        type(modify, R.id.et_pwd_new1, "abc12345");
        type(modify, R.id.et_pwd_new2, "abc12345");
        tapForToast(modify, R.id.act_fix_pwd_submit, "请先登录"); // logged out: the app sends uid=""
        // Now the screen has the demo uid, so the server gets as far as checking the old password.
        loginAsDemo();
        tapForToast(modify, R.id.act_fix_pwd_submit, "原密码错误");
        // The stored hash is still md5(demo password + login salt), so the refused change left it
        // as it was.
        assertEquals(State.md5(DEMO_PASSWORD + State.LOGIN_SALT), server.state().user(DEMO_ID).pwd);
    }

    @Test
    public void aRequestWithAWrongRequestCheckIsRefused() throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("phone", DEMO_PHONE);
        params.put("pwd", State.md5(DEMO_PASSWORD + State.LOGIN_SALT));
        long time = UtilInterface.getTime();
        // The check is computed from this time and these exact parameters, the same way the app's
        // requests compute it.
        String check = UtilInterface.getRequestCheck(time, params);

        // Gson reads JSON numbers into a Map as Double, hence 200.0.
        assertEquals(200.0, post("user/LoginWithPwd.aspx?", params, time, check).get("code"));
        // A well-formed md5 of another string, so only its value is wrong.
        Map<?, ?> refused = post("user/LoginWithPwd.aspx?", params, time, Util.md5Decode32("wrong"));
        assertNotEquals(200.0, refused.get("code"));
        assertEquals("请求校验失败", refused.get("message"));
        params.put("pwd", "0"); // a changed parameter no longer matches its check
        // The same time and check, but with pwd changed, is also refused.
        assertNotEquals(200.0, post("user/LoginWithPwd.aspx?", params, time, check).get("code"));
    }

    @Test
    public void registerResetChangeAndLogInHashTheLoginPasswordAlike() {
        String pwd = "secret12";
        // These screens are launched directly rather than followed, since only their hash methods
        // are used.
        LoginActivity login = launch(new Intent(app, LoginActivity.class));
        type(login, R.id.act_login_et_pwd, pwd);
        // The login screen's hash of the typed password is the reference for the other three
        // screens.
        String hash = login.getMd5Pwd();

        RegistActivity regist = launch(new Intent(app, RegistActivity.class));
        type(regist, R.id.act_regist_et_pwd, pwd);
        assertEquals(hash, regist.getMd5Pwd());

        ForgetPwdActivity forget = launch(new Intent(app, ForgetPwdActivity.class));
        type(forget, R.id.act_forget_pwd, pwd);
        assertEquals(hash, forget.getMd5Pwd());

        ModifyPwdActivity modify = launch(new Intent(app, ModifyPwdActivity.class));
        type(modify, R.id.et_pwd_old, DEMO_PASSWORD);
        type(modify, R.id.et_pwd_new1, pwd);
        assertEquals(hash, modify.getNewPwd());
        // The old-password hash equals the one the server stores for the demo user, so it uses the
        // same salt.
        assertEquals(server.state().user(DEMO_ID).pwd, modify.getOldPwd());
    }

    @Test
    public void aCityListTheServerFailsShowsItsMessage() {
        server.state().cities = null; // the server fails inside: HTTP 200, body code 500
        LoginActivity login = openLogin(startApp());
        ShadowToast.reset();
        click(login, R.id.act_login_tv_reigst);
        // Opening the register screen loads the city list; the server's failure message becomes
        // the toast.
        next(login);
        waitForToast("服务器内部错误");
    }

    /** Every request answered 404: the pay-password and profile screens show it and stay usable. */
    @Test
    public void anHttpErrorStatusIsShownOnThePayPasswordAndProfileScreens() throws Exception {
        MainActivity main = openMine();
        // Points every later request at a path the stub server does not serve. BaseRequest.init()
        // is then called again, as in setup after the URL is set.
        NetCommon.BASE_URL = server.baseUrlNoApi() + "missing/";
        BaseRequest.init();
        ShadowToast.reset();
        SettingsActivity settings = openSettings(main);
        // The settings screen's own load already fails when it opens.
        waitForToast("Not Found");
        click(settings, R.id.act_setting_pay_pwd);
        PaySettingActivity pay = next(settings);
        click(pay, R.id.act_pay_setting_getcode);
        // Lets the code request fail before the form is filled.
        settle();
        type(pay, R.id.act_pay_setting_et_code, "123456");
        type(pay, R.id.act_pay_setting_pwd, "654321");
        tapForToast(pay, R.id.act_pay_setting_submit, "Not Found");
        // The failed submit leaves the pay screen open.
        assertFalse(pay.isFinishing());

        // Backs out to the main screen to reach the profile row.
        back(pay);
        back(settings);
        click(main, R.id.layout_info);
        ModifyInfoActivity info = next(main);
        settle();
        tapForToast(info, R.id.btn_save, "Not Found");
        click(info, R.id.img);
        popupTap(R.id.btn_album);
        // An 8×8 PNG in the app's files directory stands for the photo picked from the album.
        File picked = new File(app.getFilesDir(), "avatar.png");
        try (OutputStream out = new FileOutputStream(picked)) {
            out.write(png(0x3366ff));
        }
        // The album tap started an activity for a result. Feeding that intent back with the file
        // URI as data completes the pick.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        // Saving with a new avatar also shows Not Found, and the screen stays open.
        tapForToast(info, R.id.btn_save, "Not Found");
        assertFalse(info.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** A form POST as the app's request classes send it, with the given timeStamp and requestCheck headers. */
    private Map<?, ?> post(String path, Map<String, String> params, long time, String check) throws Exception {
        // Parameters are joined in key order through a TreeMap, with values URL-encoded as UTF-8.
        // For example, {pwd, phone} becomes "phone=…&pwd=…".
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (body.length() > 0) body.append('&');
            body.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setRequestProperty("timeStamp", String.valueOf(time));
        c.setRequestProperty("requestCheck", check);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        // The HTTP status is 200 even for refusals; the outcome is in the JSON body's code and
        // message.
        assertEquals(200, c.getResponseCode());
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), "UTF-8")) {
            return new Gson().fromJson(in, Map.class);
        }
    }
}
