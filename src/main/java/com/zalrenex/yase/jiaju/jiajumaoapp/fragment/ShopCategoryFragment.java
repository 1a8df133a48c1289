/*
 * Lists the categories of one store, whose sid is kept in the fragment arguments. beforeInitView
 * creates the presenter and asks it for the list, and initView only prepares the recycler view.
 * onSuccess builds a fresh adapter over the returned data and attaches it. Tapping either kind of
 * entry opens GoodListStoreCategoryActivity with that entry's id and name plus this store's sid.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.GoodListStoreCategoryActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.ShopCategoryAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.ShopCategoryPresenter;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CategorySecondBean;

import java.util.List;

public class ShopCategoryFragment extends BaseFragment {

   RecyclerView recyclerView;
   ShopCategoryPresenter presenter;
   ShopCategoryAdapter adapter;
   String sid;

    public ShopCategoryFragment() {
        super();
    }

    @SuppressLint("ValidFragment")
    public ShopCategoryFragment(String sid) {
        super();
        this.sid = sid;
        Bundle args = new Bundle();
        args.putString("sid", sid);
        setArguments(args);
    }

    @Override
    protected void afterInitView() {
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void beforeInitView() {
        // The system recreates this fragment through the empty constructor; sid comes back from
        // the arguments.
        sid = getArguments().getString("sid");
        presenter = new ShopCategoryPresenter(this);
        presenter.requestList();

    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_shop_category;
    }
    public String getSid() {
        return sid;
    }

    public void onSuccess(List<CategorySecondBean> data) {

        // A new adapter is made for each reply, so a second reply replaces the whole list rather
        // than adding to it.
        adapter = new ShopCategoryAdapter(getContext(), data);
        adapter.setOnClickListener(new ShopCategoryAdapter.OnClickListener() {
            @Override
            public void onItemClick(CategorySecondBean.CategoryThirdBean bean) {
                // Both callbacks read the sid through getSid when the tap happens, so both kinds
                // of entry open the same store.
                GoodListStoreCategoryActivity.startAct(getContext(), bean.id, bean.name, getSid());
            }
            @Override
            public void onItemClick1(String id, String name) {
                GoodListStoreCategoryActivity.startAct(getContext(), id, name, getSid());
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
