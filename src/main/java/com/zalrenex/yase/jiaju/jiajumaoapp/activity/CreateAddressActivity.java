/*
 * Screen for entering a new delivery address or editing an existing one, chosen by whether a
 * serialized AddressBean arrived in the launching intent. initView asks AddressAddPresenter for
 * the city list, which setCityList stores, and pre-fills the form when editing. Picking a city in
 * CityDialog stores its code in cityCode, and checkInput must pass before the presenter is asked
 * to create or update. The public getters expose the form values and the edited bean's id and
 * default flag, and onSuccess and onEditSuccess each show a toast and close the screen.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.dialog.CityDialog;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.AddressAddPresenter;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.AccountUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.IntUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.AddressPickerView;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.AddressBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CityBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.YResponseBean;

import java.util.List;

public class CreateAddressActivity extends BaseActivity{

    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.act_create_address_tv_place)
    TextView actCreateAddressTvPlace;
    @Bind(R.id.et_detail)
    EditText etDetail;
    @Bind(R.id.act_create_address_btnsubmit)
    Button actCreateAddressBtnsubmit;
    /**
     * Assigned in initView from the same view id that is bound to actCreateAddressTvPlace.
     */
    TextView tvPlace;
    AddressAddPresenter presenter;
    /**
     * Filled only by setCityList; it stays null until that runs, and showCityPop hands it to
     * CityDialog.setData as is.
     */
    List<CityBean> cityBeanList;
    /**
     * Code of the chosen city; empty until a city is picked or an edited address supplies it, and
     * checkInput rejects the form while it is null or empty.
     */
    String cityCode;

    /**
     * Address being edited, or null when creating; this one null check picks the title and decides
     * between createAddress and updateAddress, and getAId and isDefault read from it.
     */
    AddressBean bean;

    public static void startAct(Context context){
        context.startActivity(new Intent(context,CreateAddressActivity.class));
    }

    /**
     * Edit-mode entry: the bean travels as a Serializable extra under the key "bean", which
     * initView reads back.
     */
    public static void startAct(Context context, AddressBean bean) {
        Intent i=new Intent(context,CreateAddressActivity.class);
        i.putExtra("bean",bean);
        context.startActivity(i);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_create_address;
    }

    @Override
    public void initView() {

        showNormalTitle("新建地址");
        tvPlace=(TextView)findViewById(R.id.act_create_address_tv_place);
        actCreateAddressBtnsubmit.setOnClickListener(this);
        presenter=new AddressAddPresenter(this);
        presenter.getCityList();
        bean=(AddressBean) getIntent().getSerializableExtra("bean");
        // When editing, the form is filled from the bean and cityCode is taken from its cityId, so
        // checkInput passes without reopening the city picker.
        if(bean==null){
            showNormalTitle("新建地址");
        }else{
            showNormalTitle("修改地址");
            etUsername.setText(bean.name);
            etPhone.setText(bean.phone);
            // Province and city are shown joined with no separator.
            actCreateAddressTvPlace.setText(bean.province+bean.city);
            etDetail.setText(bean.detail);
            cityCode=bean.cityId;
        }
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.test:
                Log.i("tag","onClick-test");
                // The presenter is called only after every check passes; a null bean selects
                // createAddress, otherwise updateAddress.
                if(checkInput()){
                    if(bean==null)
                    presenter.createAddress();
                    else
                    presenter.updateAddress();
                }

                break;
            case R.id.act_create_address_place:
                showCityPop();
                break;
            case R.id.act_create_address_btnsubmit:
                Log.i("tag","onClick");

                break;

        }
    }

    private void showCityPop() {
        // The dialog is given the R.id.test view, and setData runs after showDialog with whatever
        // list setCityList last stored.
        CityDialog.showDialog(findViewById(R.id.test), new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String provinceCode, String cityCode) {
                // Qualified with the outer class because the callback parameter named cityCode
                // shadows the field.
                CreateAddressActivity.this.cityCode=cityCode;
                actCreateAddressTvPlace.setText(address);
            }
        });
        CityDialog.setData(cityBeanList);
    }

    /**
     * Checks name, phone, city and detail in that order and stops at the first failure, so only
     * one toast shows; for example an empty name with a bad phone toasts only about the name.
     */
    private boolean checkInput() {
        if(TextUtils.isEmpty(getName())){
            showToast("用户名不能为空");
            return false;
        }
        if(!checkPhone()){
            return false;
        }
        if(TextUtils.isEmpty(cityCode)){
            showToast("请选择所在城市");
            return false;
        }
        if(TextUtils.isEmpty(getDetail())){
            showToast("详细地址不能为空");
            return false;
        }

        return true;
    }




    /**
     * Calls AccountUtil.isMobileNO twice on the current text, once to decide on the toast and once
     * for the result.
     */
    public boolean checkPhone() {
        if(!AccountUtil.isMobileNO(getPhone())){
            showToast("手机号码不正确");
        }

        return AccountUtil.isMobileNO(getPhone());
    }


    public String getName() {
        return etUsername.getText().toString();
    }// 收件人姓名

    public String getPhone() {
        return etPhone.getText().toString();
    }// 手机号码

    public String getCityId() {
        return cityCode;
    }// 所在城市id

    public String getDetail() {
        return etDetail.getText().toString();
    }// 详细地址

    /**
     * Ignores the response; it only shows the toast and closes the screen.
     */
    public void onSuccess(YResponseBean homeResponse) {
        ToastUtil.showToast(this,"添加成功");
        finish();
    }

    public void setCityList(List<CityBean> list){
        cityBeanList=list;
    }

    public String getAId() {

        return bean.id;
    }

    public int isDefault() {
        // Converts the bean's isDefault string through IntUtil.parseInt.
        return IntUtil.parseInt(bean.isDefault);
    }

    public int isDelete() {
        return 0;
    }

    public void onEditSuccess(String homeResponse) {
        showToast(homeResponse);
        finish();
    }
}
