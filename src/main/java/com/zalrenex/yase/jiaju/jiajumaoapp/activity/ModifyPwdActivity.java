/*
 * Checks the three password inputs and, only if all checks pass, asks ModifyPwdPresenter to submit
 * the change. The presenter reads the old and new values through getOldPwd and getNewPwd. Each of
 * these appends the same fixed suffix to the raw input and returns Util.md5Decode32 of the result.
 * onSuccess shows the server message and closes the screen.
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
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.ModifyPwdPresenter;
import com.zalrenex.yase.jiaju.yasenet.yase.net.util.Util;

public class ModifyPwdActivity extends BaseActivity {

    @Bind(R.id.et_pwd_old)
    EditText etPwdOld;
    @Bind(R.id.et_pwd_new1)
    EditText etPwdNew1;
    @Bind(R.id.et_pwd_new2)
    EditText etPwdNew2;
    @Bind(R.id.act_fix_pwd_submit)
    Button actFixPwdSubmit;

    ModifyPwdPresenter presenter;

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, ModifyPwdActivity.class));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_fix_pwd;
    }

    @Override
    public void initView() {
        showNormalTitle("修改密码");
        presenter = new ModifyPwdPresenter(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.act_fix_pwd_submit:
                if (checkInput()) {
                    // Runs only after checkInput passes, so the presenter always receives a
                    // non-empty old value and two new values that match.
                    presenter.SetPayPwd();
                }
                break;
        }
    }

    /**
     * Checks in this order: old value present, both new values present, new values equal. The
     * first rule that fails picks the toast.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(getInputOld())) {
            showToast("旧密码不能为空");
            return false;
        } else if (TextUtils.isEmpty(getInputNew1()) || TextUtils.isEmpty(getInputNew2())) {
            showToast("新密码不能为空");
            return false;
        } else if (!getInputNew1().equals(getInputNew2())) {
            showToast("确认密码不一致");
            return false;
        }
        return true;
    }

    private String getInputOld() {
        return etPwdOld.getText().toString();
    }

    private String getInputNew1() {
        return etPwdNew1.getText().toString();
    }

    private String getInputNew2() {
        return etPwdNew2.getText().toString();
    }

    public String getOldPwd() {
        // The raw input and the suffix are joined before the call, so "abc" is passed as "abc"
        // followed by the suffix.
        return Util.md5Decode32(getInputOld() + "YOUR_PASSWORD_SALT");
    }

    public String getNewPwd() {
        // Only the first new field is used, since checkInput has already required the second one
        // to match it.
        return Util.md5Decode32(getInputNew1() + "YOUR_PASSWORD_SALT");
    }

    public void onSuccess(String homeResponse) {
        showToast(homeResponse);
        finish();
    }
}
