/*
 * 描述：我的订单. Shows five order tabs, 全部, 待付款, 待发货, 待收货 and 已完成, each backed by an OrderFragment built
 * from its label. The tabs are shown in a ViewPager linked to a TabLayout. The tab to open comes
 * from the "pos" extra set by startAct. onDestroy releases the fragment list and view references.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.MainPagerAdpater;
import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.OrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的订单
 */

public class MyOrderActivity extends BaseFragmentActivity {

    List<Fragment> fragments;
    MainPagerAdpater adapter;
    ViewPager viewPager;
    TabLayout tabLayout;
    /**
     * Tab titles; the index order here is the order of the "pos" values, so pos 2 opens 待发货.
     */
    String[] datas = {"全部", "待付款", "待发货", "待收货", "已完成"};
    int pos = 0;
    /**
     * pos is expected in 0..4 to match an entry of datas.
     */
    public static void startAct(Context context,int pos) {
        Intent i=new Intent(context, MyOrderActivity.class);
        i.putExtra("pos",pos);
        context.startActivity(i);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initView() {
        showNormalTitle("我的订单");
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);

        fragments = new ArrayList<>();
        // The bound of 5 matches the length of datas, so each label gets exactly one fragment.
        for (int i = 0; i < 5; i++) {
            fragments.add(new OrderFragment(datas[i]));
        }

        adapter = new MainPagerAdpater(getSupportFragmentManager(), datas, fragments);
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);

        //将TabLayout和ViewPager关联起来。
        tabLayout.setupWithViewPager(viewPager, true);

        // The listener only logs the selected index and does not change any state.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i("selected", "orderAdapter>" + position);


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Without the extra, pos is 0 and the 全部 tab opens. This runs after the adapter is set, so
        // the page exists when it is selected.
        pos=getIntent().getIntExtra("pos",0);
        viewPager.setCurrentItem(pos);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list is emptied before the field is nulled, so the adapter, if still held elsewhere,
        // has no fragments left.
        fragments.clear();
        adapter = null;
        viewPager = null;
        fragments = null;
        tabLayout = null;
        Log.i("MyorderActivity", "+onDestroy");
    }
}
