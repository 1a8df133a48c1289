/*
 * Shows every brand's shop list inside a ShopListFragment, added when the view is created. All
 * loading goes through getData, which asks the presenter for the list and is exposed alongside the
 * current page through getPage. The fragment reports refresh and load-more through
 * onFragmentInteraction, which sets the page before fetching. onSuccess fills the fragment on the
 * UI thread, replacing its rows for page 1 and appending them for later pages.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.Context;
import android.content.Intent;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.BaseRefreshAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.ShopListFragment;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.ShopListPresenter;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.ShopSearchBean;

import java.util.List;

public class AllBusinessListActivity extends BaseFragmentActivity implements BaseRefreshAdapter.OnItemClickListener, ShopListFragment.OnFragmentInteractionListener {

    ShopListFragment shopListFragment;
    ShopListPresenter presenter;
    /**
     * Page to request; onSuccess uses 1 to replace the fragment's rows and any other value to
     * append.
     */
    int page = 1;

    public static void startAct(Context context) {
        Intent intent = new Intent(context, AllBusinessListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_all_business_list;
    }

    @Override
    public void initView() {
        showNormalTitle("全部品牌");
        shopListFragment = new ShopListFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content, shopListFragment)
                .commit();
        presenter = new ShopListPresenter(this);
        getData();
    }


    private void getData() {
        presenter.shopRecommendList();
    }


    @Override
    public void onItemClick(Object o, int position) {

    }


    @Override
    public void onFragmentInteraction(int type) {
        // Type 0 resets to page 1 and type 1 moves to the next page. Any other value leaves the
        // page unchanged, so the same page is fetched again.
        if (type == 0) {
            page = 1;
        } else if (type == 1) {
            page++;
        }

        getData();
    }

    public int getPage() {
        return page;
    }

    public void onSuccess(List<ShopSearchBean> homeResponse) {
        shopListFragment.getDataCount();
        runOnUiThread(() -> {
            // An empty first page shows a "nothing found" toast; an empty later page only appends
            // nothing.
            if (page == 1) {
                shopListFragment.setData(homeResponse);
                if (homeResponse.size() == 0) {
                    ToastUtil.showToast(AllBusinessListActivity.this, "没有搜索到商品");
                }
            } else {
                shopListFragment.addData(homeResponse);
            }
        });
    }

}
