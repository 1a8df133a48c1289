/*
 * Submits an after-sales application for an order and loads the list of after-sales types to
 * choose from. request picks between two submissions depending on whether the activity holds a
 * local image file; the image variant sends the same user id, order id, type and remark plus the
 * file. Both variants report to the same onSuccess, so the activity cannot tell which path ran.
 * Replies after onDestory are dropped, and failures are toasted with the server's message.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ApplyAfterSaleActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.SalesTypeBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.OrderRequest;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.ToolsRequest;

import java.util.List;

public class ApplyAfterSalePresenter extends BasePresenter{

    ApplyAfterSaleActivity activity;

    @Override
    public void onDestory() {
        this.activity=null;
    }

    @Override
    public boolean isDestory() {
        return activity==null;
    }

    public ApplyAfterSalePresenter(ApplyAfterSaleActivity activity){
        this.activity=activity;
    }


    /**
     * Entry point for submitting: a null local file selects the plain request, otherwise the
     * request that also carries the file is used.
     */
    public void request(){
        if (activity.getLocalFile()!=null){
            requestWithImg();
        }else {
            requestNoImg();
        }
    }

    public void requestNoImg(){
        // Sends user id, order id, selected type and remark text only.
        OrderRequest.orderApplySalesService(activity.getUid(), activity.getOid(), activity.getSaleType(), activity.getRemark(), new YRequestCallBack<String>() {
            @Override
            public void onSuccess(String homeResponse) {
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

    public void requestWithImg(){
        // Same fields as requestNoImg plus the file from getLocalFile; when called through request
        // it is reached only if that file is non-null.
        OrderRequest.orderApplySalesServiceImg(activity.getUid(), activity.getOid(), activity.getSaleType(), activity.getRemark(),activity.getLocalFile(), new YRequestCallBack<String>() {
            @Override
            public void onSuccess(String homeResponse) {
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

    public void uploadImg(){
    }

    public void requestSaleType(){

        // No user id is sent; the type list goes to onSaleTypeSuccess.
        ToolsRequest.SalesType(new YRequestCallBack<List<SalesTypeBean>>() {
            @Override
            public void onSuccess(List<SalesTypeBean> homeResponse) {

                if (!isDestory()){
                    activity.onSaleTypeSuccess(homeResponse);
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
