/*
 * Drives the account balance screen by asking the money service for the user's balance and for one
 * page of balance history, and handing each result back to AccountBalanceActivity. The activity
 * both supplies the request inputs (user id, page number) and receives the results, so it must be
 * attached through the constructor before either request runs. Success results are delivered only
 * while isDestory is false, so a reply that arrives after onDestory is dropped. Failures show the
 * server's message as a toast.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.AccountBalanceActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.MoneyRecordBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.MyBalanceBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.MoneyRequest;

import java.util.List;

public class AccountBalancePresenter extends BasePresenter{


    AccountBalanceActivity activity;

    @Override
    public void onDestory() {
        this.activity=null;
    }

    @Override
    public boolean isDestory() {
        return activity==null;
    }

    public AccountBalancePresenter(AccountBalanceActivity activity){
        this.activity=activity;
    }

    public void MyBalance(){
        // Sends only the user id; the balance bean goes to onSuccess.
        MoneyRequest.MyBalance(activity.getUid(), new YRequestCallBack<MyBalanceBean>() {
            @Override
            public void onSuccess(MyBalanceBean homeResponse) {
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

    public void MyBalanceHistory(){
        // The page number is sent as text, so page 2 goes out as "2"; the list for that page alone
        // goes to onHistorySuccess.
        MoneyRequest.MyBalanceHistory(activity.getUid(), String.valueOf(activity.getPage()),new YRequestCallBack<List<MoneyRecordBean>>() {
            @Override
            public void onSuccess(List<MoneyRecordBean> homeResponse) {
                if (!isDestory()){
                    activity.onHistorySuccess(homeResponse);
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




}
