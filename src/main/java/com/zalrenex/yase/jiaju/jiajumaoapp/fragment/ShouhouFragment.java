/*
 * Shows after-sales entries in a RefreshRecyclerView bound to a ShouHouAdapter over a list that
 * starts empty. beforeInitView creates the list and the adapter, and initView then attaches that
 * adapter, so the two must run in that order.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.fragment;

import android.annotation.SuppressLint;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.ShouHouAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.bean.ShouHouBean;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ShouhouFragment extends BaseFragment {
    ShouHouAdapter adapter;
    RefreshRecyclerView recyclerView;
    List<ShouHouBean> data;
    String title;

    /**
     * Empty constructor, the one the system uses when it recreates the fragment.
     */
    public ShouhouFragment() {
    }
    @SuppressLint("ValidFragment")
    public ShouhouFragment(String title) {
        this.title = title;
    }

    @Override
    protected void afterInitView() {

    }

    @Override
    protected void initView() {
        // Attaches the adapter built in beforeInitView; no request is made here.
        recyclerView=findViewById(R.id.recyclerview);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void beforeInitView() {
        data=new ArrayList<>();
        adapter=new ShouHouAdapter(getContext(),data);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_shouhou;
    }

}
