/*
 * Shows the user's saved goods as a paged list with pull-to-refresh, pull-up loading and selection
 * checkboxes for removal. beforeInitView builds the list and adapter, and initView attaches them
 * to the RecyclerView, creates the presenter with this fragment, requests the first page and wires
 * the refresh view. The page field is shared state: refresh sets it to 1, load-more raises it, and
 * onSuccess reads it to choose between replacing and appending rows. delete needs at least one
 * selected row, and a successful delete reloads from page 1.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.ShouCangGoodListAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.ShouCangGoodListPresenter;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.RecycleViewDivider;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;

import java.util.ArrayList;
import java.util.List;

public class ShouCangGoodListFragment extends BaseFragment {
    RecyclerView recyclerView;
    ShouCangGoodListAdapter adapter;
    ShouCangGoodListPresenter presenter;
    XRefreshView xRefreshView;

    /**
     * Number of the page being requested, starting at 1; getPage exposes it as text.
     */
    int page=1;
    List<GoodBean> data;
    @Override
    protected void afterInitView() {

    }

    /**
     * Needs the adapter created in beforeInitView; otherwise a null adapter would be attached.
     */
    @Override
    protected void initView() {
        recyclerView=findViewById(R.id.recyclerview);
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.title_bg)));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        presenter=new ShouCangGoodListPresenter(this);
        presenter.requestList();

        initX();
    }
    private void  initX(){

        xRefreshView = findViewById(R.id.xrefreshview);
        // 设置刷新完成以后，headerview固定的时间
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        // Loading more is on, but it starts only when a pull-up is released, not automatically at
        // the list end.
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.enablePullUpWhenLoadCompleted(true);

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Back to page 1 so that onSuccess replaces the rows instead of appending them.
                page=1;
                presenter.requestList();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Raised before the request so that onSuccess sees a page above 1 and appends.
                page++;
                presenter.requestList();
            }

        });
    }

    @Override
    protected void beforeInitView() {
        data=new ArrayList<>();
        adapter=new ShouCangGoodListAdapter(getContext(),data);
    }

    public void showCheckBox(boolean show){
        adapter.showCheck(show);
        // Setting the same adapter again makes the RecyclerView rebind every row, so the new
        // checkbox state shows at once.
        recyclerView.setAdapter(adapter);
    }

    public void setChecked(boolean show){
        for (GoodBean bean:data){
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
    public void onSuccess(List<GoodBean> homeResponse){
        // List and refresh-view updates must run on the main thread, so the reply is posted there.
        // A reply that arrives after the screen was left finds no activity and is dropped.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(()->{
            // Example: after a pull-down, page is 1 and the reply replaces the list; after two
            // load-mores, page is 3, and a non-empty reply is appended while an empty one marks
            // loading complete.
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
            showToast("请选择要移除的商品");
        else
            presenter.requestDeleteList();
    }
    /**
     * Joins the ids of selected rows with commas and drops the last comma: ids 5 and 9 give "5,9".
     * No selection gives "", which delete treats as nothing chosen.
     */
    public String getSelectedIds(){

        StringBuilder stringBuilder=new StringBuilder();
        for (GoodBean bean :adapter.getData()){
            if (bean.isSelected()){
                stringBuilder.append(bean.getId());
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
        // Reloads from page 1 so that the removed goods drop out of the list.
        page=1;
        presenter.requestList();
    }
}
