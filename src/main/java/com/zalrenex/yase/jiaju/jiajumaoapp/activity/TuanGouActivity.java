/*
 * Shows a paged list of group-buy goods in a RecyclerView inside an XRefreshView. initView builds
 * the list and adapter, creates the presenter, then wires pull-down refresh and pull-up load-more.
 * Each of these, like every resume, calls presenter.GroupGoodsList with the shared page field.
 * Results come back through onSuccess, which reads the same field to choose between replacing and
 * appending. onResume uses presenter and xRefreshView, so it relies on initView having set them
 * first.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.TuanGouAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.TuanGouPresenter;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.CountDownTextView;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.RecycleViewDivider;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;

import java.util.ArrayList;
import java.util.List;

public class TuanGouActivity extends BaseActivity {

    TuanGouAdapter adapter;//商品列表 适配器
    List<GoodBean> data;//商品数据

    RecyclerView recyclerView;

    TuanGouPresenter presenter;//团购列表 请求

    /**
     * 1-based page number of the latest request. onSuccess treats a result as page 1 or a later
     * page by reading this field, not from the response.
     */
    int page = 1;

    public static void startAct(Context context) {
        Intent i = new Intent(context, TuanGouActivity.class);
        context.startActivity(i);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_tuan_gou;
    }

    @Override
    public void initView() {
        showNormalTitle("新品首发");
        showRightTitle("");
        data = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, 0, Color.GRAY));
        adapter = new TuanGouAdapter(this, data);
        recyclerView.setAdapter(adapter);
        // The presenter is created before the refresh listener that calls it is installed.
        initData();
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
                page = 1;
                presenter.GroupGoodsList(page);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The counter goes up before the request. If that page comes back empty, load-more
                // is marked complete and page keeps the higher value until a refresh or resume
                // sets it back to 1.
                page++;
                presenter.GroupGoodsList(page);
            }
        });
    }

    XRefreshView xRefreshView;

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads page 1, so pages that were appended earlier are replaced, and later
        // pages can load again.
        page = 1;
        // Clears the end-of-list state left by an earlier empty page, so pull-up can load again.
        xRefreshView.setLoadComplete(false);
        presenter.GroupGoodsList(page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each row's countdown has its own stop flag.
        for (int i = 0; i < recyclerView.getChildCount(); i++)
            ((CountDownTextView) recyclerView.getChildAt(i).findViewById(R.id.item_tuangou_coutdown)).stop = true;
    }


    private void initData() {
        presenter = new TuanGouPresenter(this);
    }

    public void onSuccess(List<GoodBean> homeResponse) {
        // runOnUiThread lets the presenter call this from any thread. Example: page 1 replaces the
        // list and stops refresh; page 3 with 0 items marks loading complete; page 3 with 10 items
        // appends them and ends load-more.
        runOnUiThread(() -> {
            if (page == 1) {
                adapter.setData(homeResponse);
                xRefreshView.stopRefresh();
            } else {
                if (homeResponse.size() == 0) {
                    xRefreshView.setLoadComplete(true);
                } else {
                    adapter.addData(homeResponse);
                    xRefreshView.stopLoadMore(false);
                }
            }
        });
    }
}
