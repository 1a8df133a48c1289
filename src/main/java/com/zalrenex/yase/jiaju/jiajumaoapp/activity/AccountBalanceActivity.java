/*
 * Shows the account balance and a paged history of money records. initView builds the list,
 * adapter and presenter, asks for the balance and sets up the pull-to-refresh view. onResume asks
 * for the balance again and reloads the history from the first page. Pull-down and pull-up set the
 * shared page counter before asking the presenter for history, and the page is exposed through
 * getPage. onSuccess and onHistorySuccess post their view updates to the UI thread, so they can be
 * called from a background thread.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;
import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.AccountHistoryAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.AccountBalancePresenter;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.RecycleViewDivider;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.MoneyRecordBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.MyBalanceBean;

import java.util.ArrayList;
import java.util.List;

public class AccountBalanceActivity extends BaseActivity {


    @Bind(R.id.tv_money)
    TextView tvMoney;
    /**
     * Latest balance result; stays null until onSuccess has run, and is passed on to the
     * withdrawal screen.
     */
    MyBalanceBean bean;

    RecyclerView recyclerView;
    List<MoneyRecordBean> data;
    AccountHistoryAdapter adapter;
    AccountBalancePresenter presenter;
    XRefreshView xRefreshView;
    /**
     * Page of history being shown; 1 means the result replaces the list, and any higher page is
     * appended to it.
     */
    int page = 1;

    public static void startAct(Context context) {
        Intent intent = new Intent(context, AccountBalanceActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_account_balance;
    }

    @Override
    public void initView() {
        showNormalTitle("账户余额");
        data = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.title_bg)));
        adapter = new AccountHistoryAdapter(this, data);
        recyclerView.setAdapter(adapter);
        presenter = new AccountBalancePresenter(this);


        presenter.MyBalance();
        // xRefreshView is only assigned here, and onResume uses it, so this must run before the
        // first resume.
        initX();

    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.MyBalance();
        // Page 1 again, so later pages can load again.
        page = 1;
        // Clears the load-complete state set when a later page came back empty, so pull-up loading
        // works again.
        xRefreshView.setLoadComplete(false);
        presenter.MyBalanceHistory();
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
                presenter.MyBalanceHistory();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is advanced before the request, so the result handler sees the new
                // value; for example, with pages 1 and 2 shown, pulling up asks for page 3.
                page++;
                presenter.MyBalanceHistory();
            }

        });

    }

    public int getPage() {
        return page;
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.head_account_banlance_chongzhi:
                ChongZhiActivity.startAct(this);
                break;
            case R.id.head_account_banlance_tixian:
                // bean is still null if this is tapped before the first balance result arrives.
                TiXianActivity.startAct(this, bean);
                break;
        }
    }


    public void onSuccess(MyBalanceBean homeResponse) {
        bean = homeResponse;
        runOnUiThread(() -> tvMoney.setText(homeResponse.balance));
    }

    public void onHistorySuccess(List<MoneyRecordBean> homeResponse) {
        runOnUiThread(() -> {
            // On page 1 the list is replaced and the refresh stops. On a later page an empty
            // result marks loading as complete and adds nothing, otherwise the rows are appended.
            if (page == 1) {
                adapter.setData(homeResponse);
                xRefreshView.stopRefresh();
            } else {
                if (homeResponse.size() == 0) {
                    xRefreshView.setLoadComplete(true);
                } else {
                    adapter.addData(homeResponse);
                    xRefreshView.stopLoadMore(true);
                }
            }
        });
    }


}
