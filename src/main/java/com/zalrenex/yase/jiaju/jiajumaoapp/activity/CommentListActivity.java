/*
 * Shows a paged list of reviews for one goods item, whose id arrives as the intent extra "id".
 * initView builds the list and the pull-to-refresh view, attaches a CommentListPresenter to the
 * activity and asks it for the first page. Pulling down resets page to 1 and pulling up raises it
 * by one before each new request. getGoodId and getPage expose the id and the current page as
 * strings. onSuccess replaces or extends the adapter's list, depending on which page is current.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.CommentAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.CommentListPresenter;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.RecycleViewDivider;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodCommentBean;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends BaseActivity {

    RecyclerView recyclerView;
    CommentAdapter adapter;
    List<GoodCommentBean.GoodCommentDetail> data;
    CommentListPresenter presenter;
    String gid;

    XRefreshView xRefreshView;
    /**
     * Current page number. It starts at 1, is reset to 1 on each refresh and goes up by one on
     * each load-more.
     */
    int page = 1;

    /**
     * Stores the goods id under the key "id", the same key that initView reads back. If the
     * activity is started without that extra, gid stays null.
     */
    public static void startAct(Context context, String id) {
        Intent intent = new Intent(context, CommentListActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_comment_list;
    }

    @Override
    public void initView() {
        showNormalTitle("商品评价");
        gid = getIntent().getStringExtra("id");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        data = new ArrayList<>();
        adapter = new CommentAdapter(this, data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.title_bg)));
        recyclerView.setAdapter(adapter);
        presenter = new CommentListPresenter();
        presenter.setView(this);
        // initX must run before the first request, because onSuccess calls into xRefreshView and
        // that field is only set in initX.
        initX();
        request();
    }

    private void initX() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        // 设置刷新完成以后，headerview固定的时间
        xRefreshView.setPinnedTime(1000);
        // 解决RecyclerView上下滑动跟内部item横向移动的冲突
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(true);
        // Load-more does not start on its own when the end is reached. The user has to pull up and
        // release.
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.enablePullUpWhenLoadCompleted(true);

        // 设置XRefreshView的监听器
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // 下拉刷新
                page = 1;
                // requestList takes no arguments, so page must be updated first for getPage to
                // report the page this request is for.
                presenter.requestList();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // 加载更多
                page++;
                presenter.requestList();
            }
        });
    }


    private void request() {
        presenter.requestList();
    }

    public String getGoodId() {
        return gid;
    }

    public String getPage() {
        // Returns page in decimal form; for example, 3 becomes "3".
        return page + "";
    }

    /**
     * Handles results on the UI thread. Page 1 replaces the list, ends the refresh and, when empty,
     * marks loading complete; later pages append to it, and an empty one marks loading complete.
     */
    public void onSuccess(final List<GoodCommentBean.GoodCommentDetail> bean) {
        runOnUiThread(() -> {
            // page is read when the runnable runs, not when onSuccess was called. A refresh or
            // load-more that changes page in between decides which branch is taken.
            if (page == 1) {
                adapter.setData(bean);
                if (adapter.getItemCount() == 0) {
                    xRefreshView.setLoadComplete(true);
                }
                xRefreshView.stopRefresh();
            } else {
                if (bean.size() == 0) {
                    xRefreshView.setLoadComplete(true);
                } else {
                    adapter.AddData(bean);
                    xRefreshView.stopLoadMore(true);
                }
            }
        });
    }

}
