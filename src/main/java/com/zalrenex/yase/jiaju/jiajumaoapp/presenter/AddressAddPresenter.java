/*
 * Backs the create and edit address screen: it reads the form values from CreateAddressActivity
 * and sends them to the address service either as a new address or as an edit of an existing one,
 * and it loads the city list the form uses. Each call is asynchronous, and results go back to the
 * activity only while it is still attached, that is until onDestory clears the field. Failures
 * show the server's message as a toast.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.CreateAddressActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CityBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.YResponseBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.AddressRequest;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.UserRequest;

import java.util.List;

public class AddressAddPresenter extends BasePresenter{

    CreateAddressActivity activity;

    @Override
    public void onDestory() {
        this.activity=null;
    }

    @Override
    public boolean isDestory() {
        return activity==null;
    }

    public AddressAddPresenter(CreateAddressActivity activity){
        this.activity=activity;
    }


    public void createAddress(){
        // Creates an address from the form's name, phone, city id and detail text; unlike
        // updateAddress, no address id is sent.
        AddressRequest.Add(activity.getUid(), activity.getName(),activity.getPhone(), activity.getCityId(),activity.getDetail(), new YRequestCallBack<YResponseBean>() {
            @Override
            public void onSuccess(YResponseBean homeResponse) {
                if (!isDestory()){
                    activity.onSuccess(homeResponse);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.showToast(activity,msg);            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(activity,msg);            }
        });
    }

    public void updateAddress(){
        // Edits the address identified by getAId; besides the form fields it sends the isDefault
        // and isDelete values, so the same request carries default and delete changes, and success
        // reports through onEditSuccess rather than onSuccess.
        AddressRequest.Edit(activity.getUid(), activity.getAId(),activity.getName(),activity.getPhone(), activity.getCityId(),activity.getDetail(),activity.isDefault(),activity.isDelete(), new YRequestCallBack<String>() {
            @Override
            public void onSuccess(String homeResponse) {
                if (!isDestory()){
                    activity.onEditSuccess(homeResponse);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.showToast(activity,msg);            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(activity,msg);            }
        });
    }



public void getCityList(){
    // Takes no user id; the returned city list is handed to setCityList.
    UserRequest.reigstCityList(new YRequestCallBack<List<CityBean>>() {
        @Override
        public void onSuccess(List<CityBean> list) {
            if (!isDestory()){
                activity.setCityList(list);
            }
        }

        @Override
        public void onFailed(int code, String msg) {
            ToastUtil.showToast(activity,msg);        }

        @Override
        public void onError(String msg) {
            ToastUtil.showToast(activity,msg);        }
    });
}
}
