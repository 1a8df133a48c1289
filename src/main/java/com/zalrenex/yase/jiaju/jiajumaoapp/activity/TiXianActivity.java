/*
 * Withdrawal form. It expects a MyBalanceBean in the "bean" extra and shows its balance and
 * minimum amount. Submit checks the fields in a fixed order and then calls TiXianPresenter.tiXian,
 * which reads the entered values through the public getters. onSuccess shows a toast and closes
 * the screen.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.TiXianPresenter;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.AccountUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.IntUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.MyBalanceBean;

public class TiXianActivity extends BaseActivity {

    @Bind(R.id.tv13)
    TextView tvMin;

    @Bind(R.id.et_carnum)
    EditText etCarnum;

    @Bind(R.id.et_name)
    EditText etName;

    @Bind(R.id.et_bank)
    EditText etBank;

    @Bind(R.id.et_phone)
    EditText etPhone;

    @Bind(R.id.et_money)
    EditText etMoney;

    @Bind(R.id.tv_money_all)
    TextView tvMoneyAll;

    @Bind(R.id.tv_total)
    TextView tvTotal;

    /**
     * Comes only from the "bean" extra set by startAct. initView reads balance and
     * minWithdrawMoney from it straight away.
     */
    MyBalanceBean bean;

    TiXianPresenter presenter;


    public static void startAct(Context context, MyBalanceBean bean) {
        Intent i = new Intent(context, TiXianActivity.class);
        i.putExtra("bean", bean);
        context.startActivity(i);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_ti_xian;
    }

    @Override
    public void initView() {
        showNormalTitle("提现");
        presenter = new TiXianPresenter(this);
        bean = (MyBalanceBean) getIntent().getSerializableExtra("bean");
        tvTotal.setText(bean.balance + "元");
        // For example, minWithdrawMoney "100" is displayed as "(满100起提)".
        tvMin.setText("(满" + bean.minWithdrawMoney + "起提)");

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // The presenter is called only after every check in checkInput passes.
                if (checkInput())
                    presenter.tiXian();
                break;
            case R.id.tv_money_all:
                // Tapping the all-amount label copies the whole balance into the amount field.
                etMoney.setText(bean.balance);
                break;
        }
    }

    /**
     * The order is card number, name, bank, phone, then amount. The first failure shows its own
     * toast and stops, so only one message appears at a time.
     */
    public boolean checkInput() {
        if (TextUtils.isEmpty(getCardNum())) {
            showToast("银行卡号不能为空");
            return false;
        }
        if (TextUtils.isEmpty(getCardP())) {
            showToast("姓名不能为空");
            return false;
        }
        if (TextUtils.isEmpty(getCardBank())) {
            showToast("开户行不能为空");
            return false;
        }
        if (!checkPhone()) {
            return false;
        }
        if (!checkMoney()) {
            return false;
        }
        return true;
    }

    private boolean checkMoney() {
        if (TextUtils.isEmpty(getWidthDraw())) {
            showToast("提现金额不能为空");
            return false;
        }
        // Both values go through IntUtil.parseFloat. For example, "50" against a minimum of "100"
        // is rejected. An amount equal to the minimum passes.
        if (IntUtil.parseFloat(getWidthDraw()) < IntUtil.parseFloat(bean.minWithdrawMoney)) {
            showToast("提现金额太小");
            return false;
        }
        return true;
    }

    public String getCardNum() {
        return etCarnum.getText().toString();
    }

    public String getCardP() {
        return etName.getText().toString();
    }

    public String getCardBank() {
        return etBank.getText().toString();
    }

    public String getCardPhone() {
        return etPhone.getText().toString();
    }

    public String getWidthDraw() {
        return etMoney.getText().toString();
    }

    /**
     * A number that AccountUtil.isMobileNO rejects shows the toast and returns false, which stops
     * checkInput before the amount is checked.
     */
    public boolean checkPhone() {
        if (!AccountUtil.isMobileNO(getCardPhone())) {
            showToast("手机号码不正确");
        }
        return AccountUtil.isMobileNO(getCardPhone());
    }

    /**
     * The presenter is passed this activity when it is created. onSuccess ignores its argument and
     * finishes the screen after the toast.
     */
    public void onSuccess(String homeResponse) {
        ToastUtil.showToast(this, "提现成功");
        finish();
    }
}
