/*
 * Lists after-sale service records in pages. initView sets up the list, adapter and presenter, and
 * onResume reloads from page 1 each time the screen is shown. Pull-down resets the page and
 * pull-up advances it, each followed by a presenter request, and the current page is available
 * through getPage. onSuccess replaces or appends rows depending on that page, running on the UI
 * thread.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;
import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.AfterSaleListAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.AfterSaleListPresenter;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.RecycleViewDivider;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.SalesServiceBean;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleListActivity extends BaseActivity {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Empty list handed to the adapter at creation; onSuccess changes the rows through the
     * adapter's setData and addData.
     */
    private List<SalesServiceBean> data;
    AfterSaleListAdapter adapter;

    AfterSaleListPresenter presenter;
    XRefreshView xRefreshView;
    /**
     * Current page; onSuccess uses 1 to replace the list and any other value to append.
     */
    int page = 1;
    public static void startAct(Context context){
        Intent intent=new Intent(context,AfterSaleListActivity.class);
        context.startActivity(intent);
    }
    @Override
    public int getLayout() {
        return R.layout.activity_after_sale_list;
    }

    @Override
    public void initView() {
        showNormalTitle("售后");
        data=new ArrayList<>();
        adapter=new AfterSaleListAdapter(this,data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this,LinearLayoutManager.VERTICAL,10,getResources().getColor(R.color.title_bg)));
        recyclerView.setAdapter(adapter);
        presenter=new AfterSaleListPresenter(this);
        // Must run here, because onResume uses xRefreshView right after this.
        initX();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset before each resume fetch, so returning to the screen reloads from the first page
        // instead of appending, and later pages can load again.
        page=1;
        xRefreshView.setLoadComplete(false);
        presenter.SalesServiceList();
    }


    private void initX() {
        xRefreshView= (XRefreshView) findViewById(R.id.xrefreshview);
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
                // A pull-down refresh always starts again from the first page.
                page=1;
                presenter.SalesServiceList();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Incremented before the request, so onSuccess appends the new rows; for example,
                // going from page 2 to 3 adds the third page below the rows already shown.
                page++;
                presenter.SalesServiceList();
            }

        });

    }
    public int getPage(){
        return page;
    }
    /**
     * Posts to the UI thread, so this can be called from a network thread.
     */
    public void onSuccess(List<SalesServiceBean> bean){
        runOnUiThread(()->{
            if (page==1){
                adapter.setData(bean);
                xRefreshView.stopRefresh();
            }else {
                // An empty later page marks loading as complete, and the list is left as it is.
                if (bean.size()==0){
                    xRefreshView.setLoadComplete(true);
                }else {
                    adapter.addData(bean);
                    xRefreshView.stopLoadMore(false);
                }
            }
        });
    }
}
