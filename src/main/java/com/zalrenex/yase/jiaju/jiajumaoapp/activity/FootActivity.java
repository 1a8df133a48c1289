/*
 * Shows a paged vertical list of goods fetched through FooterPresenter, with XRefreshView
 * supplying pull-down refresh and pull-up load-more. The page field is the shared state: the
 * listeners reset or advance it before each request, getPage exposes it, and onSuccess reads it to
 * decide between replacing and appending. The title's right text offers clearing only while the
 * list has items, and tapping it asks the presenter to clear, after which onClearSuccess empties
 * the adapter.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.FootGoodAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.FooterPresenter;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.RecycleViewDivider;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.YResponseBean;

import java.util.ArrayList;
import java.util.List;

public class FootActivity extends BaseActivity {

    RecyclerView recyclerView;
    View viewBottom;
    List<GoodBean> data;
    FootGoodAdapter adapter;

    FooterPresenter presenter;
    XRefreshView xRefreshView;
    /**
     * One-based page number; 1 means a fresh load whose result replaces the list.
     */
    int page=1;

    public static void startAct(Context context){
        context.startActivity(new Intent(context,FootActivity.class));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_foot;
    }

    @Override
    public void initView() {
        showNormalTitle("足迹");
        recyclerView=(RecyclerView)findViewById(R.id.recyclerview);
        viewBottom=findViewById(R.id.layout_bottom);
        data=new ArrayList<>();
        // The adapter starts on this empty list; later changes go through setData and addData.
        adapter=new FootGoodAdapter(this,data);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,10,getResources().getColor(R.color.title_bg)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        presenter=new FooterPresenter(this);
        // First request runs with page still 1, so its result replaces the list.
        presenter.footGoodsList();
        initX();
    }

    private void initX() {
        xRefreshView=(XRefreshView)findViewById(R.id.xrefreshview);
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(true);
        // Loading more is not automatic; it happens when the user pulls up and releases.
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.enablePullUpWhenLoadCompleted(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Resets to page 1 before requesting, so the result replaces the list rather than
                // appending.
                page=1;
                presenter.footGoodsList();
            }

            @Override
            public void onLoadMore(boolean isSilence) {

                // Advances before the request; for example after page 2 has loaded, the next
                // pull-up asks for page 3.
                page++;
                presenter.footGoodsList();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        if(v.getId()==R.id.title_right_tv){
            presenter.footGoodsclear();
        }
    }

    public void onSuccess(List<GoodBean> homeResponse) {
        // View and refresh updates go through runOnUiThread so they run on the main thread
        // whichever thread delivers the result.
        runOnUiThread(()->{
            if(page==1){
                adapter.setData(homeResponse);
                xRefreshView.stopRefresh();
            }else{
                // An empty later page marks loading as complete and leaves the adapter as is; page
                // keeps its advanced value.
                if(homeResponse.size()==0)
                    xRefreshView.setLoadComplete(true);
                else
                {
                    adapter.addData(homeResponse);
                    xRefreshView.stopLoadMore(false);
                }

            }
            // The clear option appears only while the adapter holds items; otherwise the right
            // title is set to an empty string.
            if(adapter.getItemCount()>0){
                showRightTitle("清空");
            }else{
                showRightTitle("");
            }
        });
    }

    public void onClearSuccess(YResponseBean homeResponse) {
        runOnUiThread(()->{
            // Empties the list locally with a new list instead of requesting it again from the
            // presenter.
            adapter.setData(new ArrayList<>());
            showRightTitle("");
        });
    }

    public int getPage() {
        return page;
    }
}
