/*
 * Coupon screen with three tabs backed by a ViewPager. Each YouHuiQuanFragment gets one label from
 * datas. The same array goes to MainPagerAdpater together with the fragment list, and
 * setupWithViewPager then builds the tabs from that adapter.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.MainPagerAdpater;
import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.YouHuiQuanFragment;

import java.util.ArrayList;
import java.util.List;

public class YouHuiQuanActivity extends BaseFragmentActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    List<Fragment> fragments;
    MainPagerAdpater adapter;

    /**
     * Index order pairs each tab title with its fragment. Index 0 feeds both the first tab label
     * and the first fragment.
     */
    String[] datas = { "未使用","已使用", "已过期" };

    public static void startAct(Context context) {
        Intent i = new Intent(context, YouHuiQuanActivity.class);
        context.startActivity(i);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_you_hui_quan;
    }

    @Override
    public void initView() {
        showNormalTitle("优惠券");
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        fragments = new ArrayList<>();
        fragments.add(new YouHuiQuanFragment(datas[0]));
        fragments.add(new YouHuiQuanFragment(datas[1]));
        fragments.add(new YouHuiQuanFragment(datas[2]));
        adapter = new MainPagerAdpater(getSupportFragmentManager(), datas, fragments);
        viewPager.setAdapter(adapter);
        // With 3 pages, a limit of 3 keeps every fragment alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);

    }



}
