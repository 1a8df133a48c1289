/*
 * Loads the current user's after-sales records one page at a time and passes each page to
 * AfterSaleListActivity. The activity supplies the user id and page number, so it must be attached
 * through the constructor first. A page that arrives after onDestory is discarded, and failures
 * are shown as a toast with the server's message.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.AfterSaleListActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.SalesServiceBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.ToolsRequest;

import java.util.List;

public class AfterSaleListPresenter extends BasePresenter{

    AfterSaleListActivity activity;

    @Override
    public void onDestory() {
        this.activity=null;
    }

    @Override
    public boolean isDestory() {
        return activity==null;
    }

    public AfterSaleListPresenter(AfterSaleListActivity activity){
        this.activity=activity;
    }

    //获取售后列表
    public void SalesServiceList(){
        // The page is sent as text, so page 3 becomes "3"; the activity receives just that page's
        // list.
        ToolsRequest.SalesServiceList(activity.getUid(),String.valueOf(activity.getPage()), new YRequestCallBack<List<SalesServiceBean>>() {
            @Override
            public void onSuccess(List<SalesServiceBean> homeResponse) {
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





}
