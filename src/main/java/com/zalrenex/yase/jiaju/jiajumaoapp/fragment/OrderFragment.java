/*
 * Shows one tab of the user's orders in a refreshable list, filtered by the state code that
 * getState derives from the tab title, and turns each order row's buttons into presenter calls or
 * screen launches. The presenter is created in afterInitView and is handed this fragment. Results
 * come back through onSuccess, which replaces the list when page is 1 and appends otherwise, and
 * through onOperateSuccess, which reloads from page 1. The static refresh flag is shared by every
 * instance, so an operation done in one tab makes the next instance that resumes reload once
 * before the flag is cleared.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ApplyAfterSaleActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ApplyRefundActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.OrderDetailActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.PayActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ShaiDanActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.WuliuActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.OrderAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.OrderFragmentPresenter;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.OrderViewUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CarGoodList;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment implements OrderAdapter.OnItemClickListener {

    List<CarGoodList> list;
    OrderAdapter orderAdapter;
    RecyclerView recyclerView;
    XRefreshView xRefreshView;
    OrderFragmentPresenter presenter;
    /**
     * 1-based page of the last request: refresh sets it to 1, each pull-up raises it by one, and
     * getPage exposes it. onSuccess reads it to choose between replacing the list and appending to
     * it.
     */
    int page = 1;

    String title;
    public OrderFragment() {
        super();
    }

    /**
     * Besides setting the field, stores the title in the arguments under "title", the same key
     * beforeInitView reads back.
     */
    @SuppressLint("ValidFragment")
    public OrderFragment(String title) {
        super();
        this.title = title;
        Bundle args = new Bundle();
        args.putString("title", title);
        setArguments(args);
    }

    @Override
    protected void afterInitView() {
        // refresh calls presenter.orderList, so the presenter has to exist before the first
        // refresh that follows.
        presenter = new OrderFragmentPresenter(this);
        refresh();

    }

    @Override
    public void onResume() {
        super.onResume();
        // refresh is set by onOperateSuccess; clearing it after one reload makes it a one-shot
        // signal, so later resumes do not reload again.
        if (refresh) {
            refresh();
            refresh = false;
        }
    }

    /**
     * page is reset before the request, so the reply takes the page == 1 branch in onSuccess and
     * replaces the list instead of appending.
     */
    private void refresh(){
        page = 1;
        presenter.orderList();
    }

    @Override
    protected void initView() {

        // The adapter starts over the empty ArrayList that beforeInitView assigns to list; rows
        // arrive later through setData and addData.
        orderAdapter = new OrderAdapter(getContext(), list);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(orderAdapter);
        orderAdapter.setClickListener(this);
        initX();
    }

    private void initX() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        // Pull-up loads only when the finger is released, never automatically, and pull-up stays
        // possible even after setLoadComplete(true) has marked the end of the data.
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.enablePullUpWhenLoadCompleted(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                refresh();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is advanced before the request, so the reply is treated as an append.
                // For example, page 1 becomes 2 and onSuccess takes the else branch.
                page += 1;
                presenter.orderList();
            }

        });
    }

    @Override
    protected void beforeInitView() {
        // The system recreates this fragment through the empty constructor; title comes back from
        // the arguments.
        title = getArguments().getString("title");
        list = new ArrayList<>();

    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_order;
    }

    /** The order whose seller is called once the CALL_PHONE permission is granted. */
    CarGoodList callBean;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 101 matches the request code used in the CALL_PHONE branch below. grantResults can be
        // empty when the request is interrupted, so the length is checked before indexing. On a
        // grant, the call branch runs again with the order saved in callBean.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onItemClick("联系卖家", callBean);
        }
    }

    @Override
    public void onItemClick(String txt, CarGoodList bean) {
        // txt is the label passed by the adapter, with "item" for a tap on the row itself. A label
        // that matches no case does nothing.
        switch (txt){
            case "item":
                OrderDetailActivity.startAct(getContext(), bean.id);
                break;
            case "取消订单":
            case "提醒发货":
            case "取消退款":
            case "确认收货":
            case "取消售后":
            case "删除订单":
                // All six labels share one server call; OrderViewUtil.getOperateCode turns the
                // label into the operation code sent with the order id.
                presenter.orderOperate(bean.id, OrderViewUtil.getOperateCode(txt));
                break;
            case "联系卖家":
                if (bean!=null && bean.storePhone!=null){
                    // ACTION_CALL needs CALL_PHONE: without it the permission is asked for, and
                    // onRequestPermissionsResult calls once it is granted.
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        callBean = bean;
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 101);
                        break;
                    }
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + bean.storePhone); //拨打电话
                    intent.setData(data);  //设置相关数据
                    startActivity(intent); //调用系统的拨号服务实现电话拨打功能
                }else{
                    showToast("无卖家信息");
                }
                break;
            case "申请退款":
                ApplyRefundActivity.startAct(getContext(),  bean.id);
                break;
            case "去支付":
                PayActivity.startAct(getContext(), bean.id);
                break;
            case "查看物流":
                WuliuActivity.startAct(getContext(),  bean.id);
                break;
            case "申请售后":
                ApplyAfterSaleActivity.startAct(getContext(),bean.id);
                break;
            case "晒单评价":
                ShaiDanActivity.startAct(getContext(), bean);
                break;
        }

    }

    /**
     * Maps the tab title to the server state code, e.g. "待收货" gives "3". A null title gives "",
     * but an unknown title falls back to "0".
     */
    public String getState() {
        if (title==null){
            return "";
        }
        switch (title){
            case "全部":
                //全部
                return "0";
            case "待付款":
                return "1";
            case "待发货":
                return "2";
            case "待收货":
                return "3";
            case "已完成":
                return "5";
            default:
                return "0";
        }
    }

    public int getPage() {
        return page;
    }

    public void onSuccess(List<CarGoodList> homeResponse) {
        // Results may arrive off the main thread, so all view updates are posted to the UI thread.
        // A reply that arrives after the screen was left finds no activity and is dropped.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            // Page 1 replaces all rows and ends the pull-down animation. On later pages, an empty
            // reply marks loading complete and a non-empty one is appended.
            if (page == 1){
                orderAdapter.setData(homeResponse);
                xRefreshView.stopRefresh();
            }else{
                if (homeResponse.size() == 0) {
                    xRefreshView.setLoadComplete(true);
                }else{
                    orderAdapter.addData(homeResponse);
                    xRefreshView. stopLoadMore(false);
                }
            }

        });
    }

    public void onOperateSuccess(String homeResponse, String type) {
        // A reply that arrives after the screen was left finds no activity and is dropped.
        if (getActivity() == null) return;
        showToast(homeResponse);
        // This fragment reloads at once. Setting the static flag afterwards also makes, for
        // example, another tab's OrderFragment reload when it next resumes.
        refresh();
        refresh = true;
    }

    /**
     * Static, so every OrderFragment instance reads and writes the same flag.
     */
    public static boolean refresh;
}
