/*
 * Shows the user's saved shops as a paged list with pull-to-refresh, pull-up loading and
 * checkboxes for removing shops. beforeInitView creates the list and adapter. initView attaches
 * them, creates the presenter with this fragment, asks for the first page and sets up the refresh
 * view. The page field ties the refresh listener to onSuccess: 1 means the reply replaces the
 * rows, and a higher value means it is appended. A successful delete resets page to 1 and requests
 * the list again.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.ShouCangShopAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.ShouCangShopPresenter;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.RecycleViewDivider;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.ShopBean;

import java.util.ArrayList;
import java.util.List;

public class ShouCangShopFragment extends BaseFragment {
    RecyclerView recyclerView;
    ShouCangShopAdapter adapter;
    ShouCangShopPresenter presenter;
    XRefreshView xRefreshView;

    /**
     * Number of the page being requested, starting at 1; getPage returns it as text, for example 2
     * gives "2".
     */
    int page=1;
    List<ShopBean> data;
    @Override
    protected void afterInitView() {

    }

    /**
     * Uses the adapter built in beforeInitView, so that method has to have run first.
     */
    @Override
    protected void initView() {
        recyclerView=findViewById(R.id.recyclerview);
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.title_bg)));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        presenter=new ShouCangShopPresenter(this);
        presenter.requestList();

        initX();
    }
    private void  initX(){

        xRefreshView = findViewById(R.id.xrefreshview);
        // 设置刷新完成以后，headerview固定的时间
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        // Pull-up loading is enabled but not automatic: the next page is requested when the user
        // releases the pull.
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.enablePullUpWhenLoadCompleted(true);

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Resetting to 1 makes onSuccess replace the list rather than append to it.
                page=1;
                presenter.requestList();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Incremented first, so the reply takes the append branch in onSuccess.
                page++;
                presenter.requestList();
            }

        });
    }

    @Override
    protected void beforeInitView() {
        data=new ArrayList<>();
        adapter=new ShouCangShopAdapter(getContext(),data);
    }

    public void showCheckBox(boolean show){
        adapter.showCheck(show);
        // Re-attaching the adapter forces every row to be rebound, which shows or hides the
        // checkboxes right away.
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sets the selected flag on each shop in data to the given value, then redraws the whole list.
     */
    public void setChecked(boolean show){
        for (ShopBean bean:data){
            bean.setSelect(show);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_shou_cang_shop;
    }


    public String getPage(){
        return page+"";
    }
    public void onSuccess(List<ShopBean> homeResponse){
        // Adapter and XRefreshView changes must happen on the main thread, so the reply is posted
        // there.
        // A reply that arrives after the screen was left finds no activity and is dropped.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(()->{
            // Example: on a first load or refresh, page is 1 and the rows are replaced; on page 2,
            // an empty reply marks loading complete and any shops are added to the end.
            if (page==1){
                data=homeResponse;
                adapter.setData(homeResponse);
                xRefreshView.stopRefresh();
            }else {
                if (homeResponse.size()==0){
                    xRefreshView.setLoadComplete(true);
                }else {
                    adapter.addData(homeResponse);
                    xRefreshView.stopLoadMore(false);
                }
            }
        });
    }

    public void delete(){
        if (getSelectedIds().equals(""))
            showToast("请选择要移除的店铺");
        else
            presenter.requestDeleteList();
    }
    /**
     * Builds a comma list from the id field of each selected shop, then cuts the trailing comma:
     * ids 3 and 7 give "3,7"; with none selected the result is "".
     */
    public String getSelectedIds(){

        StringBuilder stringBuilder=new StringBuilder();
        for (ShopBean bean :adapter.getData()){
            if (bean.isSelected()){
                stringBuilder.append(bean.id);
                stringBuilder.append(",");
            }
        }
        if (stringBuilder.length()>0)
            return stringBuilder.substring(0,stringBuilder.length()-1);
        return  "";
    }

    public void onDeleteSuccess(String homeResponse){
        // A reply that arrives after the screen was left finds no activity and is dropped.
        if (getActivity() == null) return;
        // Starts again from page 1 so that the list no longer shows the removed shops.
        page=1;
        presenter.requestList();
    }
}
