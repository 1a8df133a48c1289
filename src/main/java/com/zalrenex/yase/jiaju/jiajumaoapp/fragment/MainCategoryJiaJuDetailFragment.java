/*
 * Shows the second-level categories under one parent id in a vertical list. After the view is
 * built, a presenter is created and, when an id is known, sends a request. The result comes back
 * through onSuccess, which hands it to setData, and getParentId exposes the id.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.JiaJuDetailAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.MainCategoryDetailPresenter;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CategorySecondBean;

import java.util.List;

public class MainCategoryJiaJuDetailFragment extends BaseFragment {
    RecyclerView recyclerView;
    JiaJuDetailAdapter adapter;
    MainCategoryDetailPresenter presenter;

    String id;

    public MainCategoryJiaJuDetailFragment() {
    }

    /**
     * The id arrives through this constructor and is kept in the arguments, from which
     * beforeInitView takes it again when the system recreates the fragment. Without an id no data
     * is requested.
     */
    @SuppressLint("ValidFragment")
    public MainCategoryJiaJuDetailFragment(String id) {
        this.id = id;
        Bundle args = new Bundle();
        args.putString("id", id);
        setArguments(args);
    }

    @Override
    protected void afterInitView() {
        // Created after initView, so a result handed to setData always finds the RecyclerView.
        presenter = new MainCategoryDetailPresenter(this);
        if (id != null)
            presenter.request();
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void beforeInitView() {
        // Replaces the field with the saved id, which is how a recreated instance gets it back.
        id = getArguments().getString("id");
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_main_category_ruanzhuang;
    }

    /**
     * Builds a new adapter on every call, replacing any earlier list.
     */
    public void setData(List<CategorySecondBean> data) {
        adapter = new JiaJuDetailAdapter(getContext(), data);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter together with the fragment.
        presenter.onDestory();
    }

    public String getParentId() {
        return id;
    }

    public void onSuccess(List<CategorySecondBean> homeResponse) {
        setData(homeResponse);

        Log.i("tag", "ress" + getActivity());
        if (getActivity() != null)
            getActivity().runOnUiThread(() -> {
            });
    }
}
