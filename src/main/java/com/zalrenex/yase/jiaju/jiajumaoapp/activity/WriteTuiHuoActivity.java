/*
 * Return-shipping form with inputs for courier company and tracking number plus a submit button.
 * The generated binder fills the three fields, and the two getters read the current text on
 * demand.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;

public class WriteTuiHuoActivity extends BaseActivity {


    @Bind(R.id.act_write_tuihuo_company)
    EditText actWriteTuihuoCompany;
    @Bind(R.id.act_write_tuihuo_danhao)
    EditText actWriteTuihuoDanhao;
    @Bind(R.id.act_write_tuihuo_submit)
    Button actWriteTuihuoSubmit;

    //退货 填写快递信息活动

    @Override
    public int getLayout() {
        return R.layout.activity_write_tui_huo;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onClickEvent(View v) {
        v.getId();
    }

    //获取快递公司名
    public String getCompanyName() {
        // Valid only after binding. Returns whatever is typed, including an empty string.
        return actWriteTuihuoCompany.getText().toString();
    }

    //快递单号
    public String getNum() {
        return actWriteTuihuoDanhao.getText().toString();
    }
}
