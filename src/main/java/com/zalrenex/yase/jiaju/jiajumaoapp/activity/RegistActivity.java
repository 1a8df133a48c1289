/*
 * Runs the registration screen, which also binds a phone number when launched with isBind set. On
 * submit, input checks run in a fixed order before UserPresenter is asked to register or bind. The
 * public getters expose the form values, and setGetCodeSuccess, setCityList, setRegistSuccess,
 * BindSuccess and onInfoSuccess take results back in. checkRegistInput passes only after the
 * code-sent flag has been set by its callback and a city id has been chosen in the city dialog.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.dialog.CityDialog;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.UserPresenter;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.AccountUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.UserManager;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.SendMsgBtn;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CityBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.UserInfoBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.YResponseBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.BaseRequest;
import com.zalrenex.yase.jiaju.yasenet.yase.net.util.NetCommon;
import com.zalrenex.yase.jiaju.yasenet.yase.net.util.Util;

import java.util.List;

public class RegistActivity extends BaseActivity {

    @Bind(R.id.act_regist_phone)
    EditText etPhone;

    @Bind(R.id.act_regist_et_code)
    EditText EtCode;

    @Bind(R.id.act_regist_btn_code)
    SendMsgBtn BtnCode;

    @Bind(R.id.act_regist_et_pwd)
    EditText EtPwd;

    @Bind(R.id.act_regist_tv_city)
    TextView TvCity;

    @Bind(R.id.act_regist_btn_regist)
    Button BtnRegist;

    @Bind(R.id.act_regist_checkservice)
    CheckBox checkBox;

    @Bind(R.id.act_regist_et_name)
    EditText act_regist_et_name;

    @Bind(R.id.act_regist_et_company)
    EditText act_regist_et_company;

    @Bind(R.id.act_regist_et_tel)
    EditText act_regist_et_tel;

    @Bind(R.id.textView2)
    TextView textView2;

    UserPresenter userPresenter;

    /**
     * Becomes true only through setGetCodeSuccess and is never reset here. getcode() checks this
     * flag, not what was typed into EtCode.
     */
    boolean getCode = false;

    List<CityBean> cityBeanList;

    boolean isBind = false;

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, RegistActivity.class));
    }

    /**
     * Starts the bind flow. initView reads these extras back to switch the title and button text
     * and to route the submit button to doBind.
     */
    public static void startActWithUnionId(Context context, String unionId, boolean isBind) {
        Intent intent = new Intent(context, RegistActivity.class);
        intent.putExtra("unionId", unionId);
        intent.putExtra("isBind", isBind);
        context.startActivity(intent);
    }

    String cityId;
    /**
     * Starts empty, but initView overwrites it with getStringExtra, which returns null when the
     * activity was started through startAct without a unionId extra.
     */
    String unionId = "";

    @Override
    public int getLayout() {
        return R.layout.activity_regist;
    }

    @Override
    public void initView() {

        Intent intent = getIntent();
        if (intent != null) {
            unionId = intent.getStringExtra("unionId");
            isBind = intent.getBooleanExtra("isBind", false);
        }

        if (isBind) {
            textView2.setText("绑定手机号");
            BtnRegist.setText("绑定");
        }

        userPresenter = new UserPresenter();
        userPresenter.setRegistView(this);
        initCityList();

        // The code request goes out only when the phone passes checkPhone. startTime on SendMsgBtn
        // is called right after the request, before any reply arrives.
        BtnCode.setOnClick(view -> {
            if (checkPhone()) {
                userPresenter.getRegistVerifyCode();
                BtnCode.startTime();
            }
        });
    }

    private void initCityList() {
        userPresenter.getCityList();
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.act_regist_service:
                WebViewActivity.startAct(this, NetCommon.BASE_URL_NO_API + "Mobile/Service_Agreement.aspx");
                break;
            case R.id.act_regist_yinsi:
                WebViewActivity.startAct(this, NetCommon.BASE_URL_NO_API + "yszc.html");
                break;

            // All fields are validated first, then isBind picks between doBind and doRegist.
            case R.id.act_regist_btn_regist:
                if (checkRegistInput()) {
                    if (isBind) {
                        userPresenter.doBind();
                    } else {
                        userPresenter.doRegist();
                    }
                }
                break;

            case R.id.act_regist_layout_city:
                showCityPop();
                break;
        }
    }

    private void testSave() {
        ToastUtil.showToast(this, "保存成功");
        BaseRequest.retrofit = null;
        NetCommon.BASE_URL = getPwd();
    }

    public String getPhone() {
        return etPhone.getText().toString();
    }

    public String getUnionId() {
        return unionId;
    }

    public String getUserName() {
        return act_regist_et_name.getText().toString();
    }

    public String getLinkTel() {
        return act_regist_et_tel.getText().toString();
    }

    public String getCompany() {
        return act_regist_et_company.getText().toString();
    }

    public String getPwd() {
        return EtPwd.getText().toString();
    }

    /**
     * Appends a fixed salt string to the raw password and passes the result to Util.md5Decode32.
     */
    public String getMd5Pwd() {
        return Util.md5Decode32(getPwd() + "YOUR_PASSWORD_SALT");
    }

    /**
     * Shows the error toast when the phone fails AccountUtil.isMobileNO, then returns the result
     * of a second isMobileNO call on the same text.
     */
    public boolean checkPhone() {
        if (!AccountUtil.isMobileNO(getPhone())) {
            showToast("手机号码不正确");
        }
        return AccountUtil.isMobileNO(getPhone());
    }

    /**
     * Runs the same check as checkPhone on the contact number field and shows the same toast text.
     */
    public boolean checkLink() {
        if (!AccountUtil.isMobileNO(getLinkTel())) {
            showToast("手机号码不正确");
        }
        return AccountUtil.isMobileNO(getLinkTel());
    }

    /**
     * Accepts lengths 6 through 20 inclusive. A 5-character password shows the length toast, a
     * 20-character one passes and a 21-character one fails.
     */
    public boolean checkPwd() {
        if (TextUtils.isEmpty(getPwd())) {
            showToast("密码不能为空");
            return false;
        }
        if (getPwd().length() < 6 || getPwd().length() > 20) {
            showToast("密码长度应在6~20位");
            return false;
        }
        return true;
    }

    public boolean checkUserName() {
        if (TextUtils.isEmpty(getUserName())) {
            showToast("姓名不能为空");
            return false;
        }

        if (getUserName().length() > 20) {
            showToast("姓名长度不能大于20");
            return false;
        }
        return true;
    }

    public boolean checkLinkTel() {
        if (TextUtils.isEmpty(getLinkTel())) {
            showToast("联系方式不能为空");
            return false;
        }
        return true;
    }

    public boolean checkCompany() {
        if (TextUtils.isEmpty(getCompany())) {
            showToast("公司名称不能为空");
            return false;
        }
        return true;
    }

    public boolean checkService() {
        if (!checkBox.isChecked()) {
            ToastUtil.showToast(this, "请同意服务条款");
        }
        return checkBox.isChecked();
    }

    /**
     * Checks run left to right with short-circuit &&, so only the first failure shows a toast. For
     * example, a valid phone with no code requested stops at getcode and never reaches the
     * password or city checks. Both isBind branches hold the same chain, so both flows require
     * name, contact, company, city and the service checkbox.
     */
    public boolean checkRegistInput() {
        if (isBind) {
            return
                    checkPhone() &&
                            getcode() &&
                            checkPwd() &&
                            checkUserName() &&
                            checkLinkTel() &&
                            checkLink() &&
                            checkCompany() &&
                            checkCity() &&
                            checkService();
        } else {
            return
                    checkPhone() &&
                            getcode() &&
                            checkPwd() &&
                            checkUserName() &&
                            checkLinkTel() &&
                            checkLink() &&
                            checkCompany() &&
                            checkCity() &&
                            checkService();
        }
    }

    /**
     * Returns the code-sent flag rather than the entered code. Its toast asks the user to send a
     * code first.
     */
    public boolean getcode() {
        if (!getCode) {
            showToast("请发送验证码");
        }
        return getCode;
    }

    /**
     * cityId is filled only by the dialog callback in showCityPop, so this check fails until a
     * city has been picked.
     */
    public boolean checkCity() {
        if (TextUtils.isEmpty(cityId)) {
            showToast("请选择所在城市");
            return false;
        }
        return true;
    }

    public void setGetCodeSuccess() {
        getCode = true;
    }

    /**
     * Calls onDestory on the presenter and then drops the reference. The presenter is created in
     * initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        userPresenter.onDestory();
        userPresenter = null;
    }

    /**
     * Shows the dialog anchored to the register button, then passes it the list stored by
     * setCityList, which is null until setCityList has been called. The callback stores cityCode
     * as cityId and shows the address text.
     */
    private void showCityPop() {
        CityDialog.showDialog(findViewById(R.id.act_regist_btn_regist), (address, provinceCode, cityCode) -> {
            TvCity.setText(address);
            cityId = cityCode;
        });

        CityDialog.setData(cityBeanList);
    }

    /**
     * Returns the typed verification code, unlike getcode(), which returns the boolean flag.
     */
    public String getCode() {
        return EtCode.getText().toString();
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityList(List<CityBean> list) {
        cityBeanList = list;
    }

    public void setRegistSuccess() {
        showToast("注册成功");
        finish();
    }

    /**
     * Logs and shows a toast. Then, on the UI thread, it stores the returned id and the entered
     * phone through UserManager and asks the presenter to load user info for that id.
     */
    public void BindSuccess(YResponseBean yResponseBean) {
        Log.e("Test", "注册uid---->" + yResponseBean.id);
        showToast("绑定成功");
        runOnUiThread(() -> {
            new UserManager(RegistActivity.this).saveId(String.valueOf(yResponseBean.id));
            new UserManager(RegistActivity.this).savePhone(getPhone());

            userPresenter.registUserInfo(String.valueOf(yResponseBean.id));
        });
    }

    /**
     * Saves the VIP flag and opens MainActivity with 0. This activity is not finished here.
     */
    public void onInfoSuccess(UserInfoBean homeResponse) {
        new UserManager(RegistActivity.this).saveVip(homeResponse.isVip);
        MainActivity.startAct(this, 0);
    }
}
