/*
 * Shows a good's SKU list in a two-column grid with grey dividers. initView only prepares the
 * RecyclerView, and the adapter is created in setData, so setData must be called after the view is
 * built.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.fragment;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.GuiGeAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.NumSelectView;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.RecycleViewDivider;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodSkuBean;

import java.util.List;

public class GuiGeFragment extends BaseFragment {
    RecyclerView recyclerView;
    List<String> data;
    GuiGeAdapter adapter;
    NumSelectView numSelectView;
    TextView tvName, tvGuige;
    ImageView img;
    @Override
    protected void afterInitView() {

    }

    @Override
    protected void beforeInitView() {

    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), RecyclerView.VERTICAL, 0, Color.GRAY));
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_gui_ge;
    }

    /**
     * Each call builds a new adapter and replaces the old one, so nothing carries over from
     * earlier data.
     */
    public void setData(List<GoodSkuBean> sku) {
        adapter = new GuiGeAdapter(getContext(), sku);
        recyclerView.setAdapter(adapter);
    }

}
