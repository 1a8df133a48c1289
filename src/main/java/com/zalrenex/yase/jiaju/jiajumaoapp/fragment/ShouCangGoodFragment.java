/*
 * Shows the user's favourited goods in a pageable list, with optional checkboxes for bulk
 * deletion. beforeInitView creates the adapter and its backing list. initView then attaches the
 * adapter, creates the presenter and requests the first page. Pulls reset or advance page, which
 * getPage hands out as a string. onSuccess replaces the rows on page 1 and appends them on later
 * pages, and an empty later page marks loading complete. delete goes through the presenter, and
 * onDeleteSuccess reloads from page 1.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.fragment;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.ShouCangGoodListAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.ShouCangGoodPresenter;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.RecycleViewDivider;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;

import java.util.ArrayList;
import java.util.List;

public class ShouCangGoodFragment extends BaseFragment {

    RecyclerView recyclerView;
    ShouCangGoodPresenter presenter;
    ShouCangGoodListAdapter adapter;
    List<GoodBean> data;
    XRefreshView xRefreshView;
    /**
     * 1-based page of the last request; onSuccess compares it with 1 to choose between replacing
     * and appending.
     */
    int page =1;

    @Override
    protected void afterInitView() {
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.addItemDecoration( new RecycleViewDivider(getContext() , LinearLayoutManager.VERTICAL, 10,  getResources().getColor(R.color.title_bg)));
        // The adapter attached here is the one built in beforeInitView over the empty data list.
        recyclerView.setAdapter(adapter);
        presenter = new ShouCangGoodPresenter(this);
        presenter.requestList();
        initX();
    }

    private void initX() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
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
                // Resetting to 1 before the request makes the reply replace the rows instead of
                // appending to them.
                page =1;
                presenter.requestList();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                page += 1;
                presenter.requestList();
            }

        });
    }

    @Override
    protected void beforeInitView() {
        data = new ArrayList<>();

        adapter = new ShouCangGoodListAdapter(getContext(), data);
        Log.i("adapter--00", adapter.toString());

    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_shou_cang_good;
    }

    public void showCheckBox(boolean check) {
        adapter.showCheck(check);
    }

    public void delete() {
        presenter.requestDeleteList();
    }

    /**
     * Joins the ids of the selected goods with commas and removes the trailing comma. For example,
     * selected ids 5 and 9 give "5,9", and no selection gives "".
     */
    public String getSelectedIds() {
        StringBuilder sb = new StringBuilder();
        for (GoodBean bean : adapter.getData()){
            if (bean.isSelected()){
                sb.append(bean.getId());
                sb.append(",");
            }
        }
        if (sb.length()>0)
        return sb.substring(0, sb.length() -1);
        else
            return "";
    }

    /**
     * Marks every item in data, then redraws all rows so the checkboxes show the new state.
     */
    public void setChecked(boolean checked) {
        for (GoodBean bean : data){
            bean.setSelect(checked);
        }
        adapter.notifyDataSetChanged();
    }

    public String getPage() {
        return page+"";
    }

    public void onSuccess(List<GoodBean> homeResponse) {
        // A reply that arrives after the screen was left finds no activity and is dropped.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            if (page == 1 ){
                // data now points at the reply, so setChecked marks the items just loaded.
                data = homeResponse;
                Log.i("adapter--1", adapter.toString());
                adapter.setData(homeResponse);
                xRefreshView.stopRefresh();
            }else{
                if (homeResponse.size() == 0) {
                    xRefreshView.setLoadComplete(true);
                }else{
                    adapter.addData(homeResponse);
                    xRefreshView. stopLoadMore(false);
                }
            }

        });
    }

    public void onDeleteSuccess(String homeResponse) {
        // A reply that arrives after the screen was left finds no activity and is dropped.
        if (getActivity() == null) return;
        // Page 1 makes the reload replace the rows, so deleted goods disappear from the list.
        page = 1;
        presenter.requestList();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
