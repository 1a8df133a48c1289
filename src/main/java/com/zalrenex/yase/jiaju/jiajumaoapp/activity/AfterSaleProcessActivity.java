/*
 * Shows an after-sale progress list: initView finds the recycler view and attaches an adapter
 * built over a new, empty list of state beans.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.AfterSaleProcessAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.bean.AfterSaleStateBean;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleProcessActivity extends BaseActivity {
    RecyclerView recyclerView;

    AfterSaleProcessAdapter adapter;
    List<AfterSaleStateBean> data;
    /**
     * The layout returned here must contain the recyclerview id that initView looks up.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_after_sale_process;
    }

    @Override
    public void initView() {
        recyclerView=(RecyclerView)findViewById(R.id.recyclerview);
        data=new ArrayList<>();
        adapter=new AfterSaleProcessAdapter(this,data);
        recyclerView.setAdapter(adapter);

    }
}
