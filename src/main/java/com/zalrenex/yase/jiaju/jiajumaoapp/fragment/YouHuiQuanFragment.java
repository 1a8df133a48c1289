/*
 * Lists the user's coupons of one kind, given as type, with pull-to-refresh, pull-up paging and a
 * text shown when the first page is empty. type is kept in the fragment arguments, and
 * beforeInitView reads it back, creates the presenter with this fragment and requests the first
 * page. initView then builds the adapter with that type and wires the refresh view. page is shared
 * by the refresh listener and onSuccess, which replaces the rows on page 1 and appends them on
 * later pages.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.MainActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.YouHuiQuanAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.YouHuiQuanPresenter;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodCouponBean;

import java.util.ArrayList;
import java.util.List;

public class YouHuiQuanFragment extends BaseFragment {
    RecyclerView recyclerView;
    XRefreshView xRefreshView;
    YouHuiQuanAdapter adapter;
    private boolean isVisibleToUser;
    YouHuiQuanPresenter presenter;
    /**
     * Number of the page being requested, starting at 1; getPage returns it as text.
     */
    int page=1;
    TextView tvNodata;
    List<GoodCouponBean> data;
    private String type;

    public YouHuiQuanFragment() {
    }
    @SuppressLint("ValidFragment")
    public YouHuiQuanFragment(String type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    protected void afterInitView() {
        data =new ArrayList<>();

    }


    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerview);
        tvNodata = findViewById(R.id.fragment_you_hui_quan_tv);
        adapter = new YouHuiQuanAdapter(getContext(), data, type, "立即使用");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        initX();
        // Tapping a coupon's action closes the current activity and starts MainActivity with 0.
        adapter.setOnClickListener(bean->{
            getActivity().finish();
            MainActivity.startAct(getContext(),0);
        });
    }
    private void  initX(){

        xRefreshView = findViewById(R.id.xrefreshview);
        // 设置刷新完成以后，headerview固定的时间
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(true);
        // Loading more starts only when a pull-up is released, not on reaching the end of the
        // list.
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.enablePullUpWhenLoadCompleted(true);

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Resets to page 1 so that onSuccess replaces the rows and rechecks the empty
                // state.
                page=1;
                presenter.requestList();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Incremented before the request; onSuccess undoes it if the page comes back
                // empty.
                page++;
                presenter.requestList();
            }

        });
    }

    @Override
    protected void beforeInitView() {
        // The system recreates this fragment through the empty constructor; type comes back from
        // the arguments.
        type = getArguments().getString("type");
        data = new ArrayList<>();
        presenter = new YouHuiQuanPresenter(this);
        presenter.requestList();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_you_hui_quan;
    }


    /**
     * Called only for the first page: a count of 0 hides the list and shows the empty text, and
     * any other count does the reverse.
     */
    private void showData(int count) {
        if (count == 0) {
            recyclerView.setVisibility(View.GONE);
            tvNodata.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            tvNodata.setVisibility(View.GONE);
        }
    }

    /**
     * Maps type to a code: "未使用" gives "0", "已使用" gives "1", anything else "2". Type is set by
     * the one-argument constructor, and from its arguments when the system recreates the fragment.
     */
    public String getType(){
        if (type.equals("未使用")){
            return "0";
        }else if (type.equals("已使用")){
            return "1";
        } else
            return "2";
    }
    public String getPage(){
        return page+"";
    }

    public void onSuccess(List<GoodCouponBean> homeResponse){
        // A page 1 reply replaces all rows and decides whether the empty text shows.
        if (page==1){
            xRefreshView.stopRefresh();
            adapter.setData(homeResponse);
            showData(homeResponse.size());
        }else {
            if (homeResponse.size()==0){
                // Undoes the increment from onLoadMore: if page 3 comes back empty, page returns
                // to 2, so the next pull-up asks for page 3 again.
                page--;
                xRefreshView.setLoadComplete(true);
                xRefreshView.setLoadComplete(true);
            }else {
                adapter.addData(homeResponse);
                xRefreshView.stopLoadMore(false);
            }
        }
    }
}
