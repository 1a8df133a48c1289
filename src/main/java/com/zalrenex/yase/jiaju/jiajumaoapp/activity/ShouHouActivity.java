/*
 * After-sales screen with three tabs. Each tab is a ShouhouFragment built with its own label from
 * datas, and the same array gives the adapter its titles. It extends FragmentActivity directly, so
 * it sets its layout and builds its views in its own onCreate.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.MainPagerAdpater;
import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.ShouhouFragment;

import java.util.ArrayList;
import java.util.List;

public class ShouHouActivity extends FragmentActivity {
    ViewPager viewPager;
    String[] datas = new String[]{"全部", "待处理", "已完成"};
    MainPagerAdpater adapter;
    TabLayout tabLayout;
    List<Fragment> fragments;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shou_hou);
        initView();
    }

    public void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        // 初始化fragment
        fragments = new ArrayList<>();
        // Tab position, title and fragment argument all come from the same index. Reordering datas
        // therefore changes the title and the fragment together.
        fragments.add(new ShouhouFragment(datas[0]));
        fragments.add(new ShouhouFragment(datas[1]));
        fragments.add(new ShouhouFragment(datas[2]));

        adapter = new MainPagerAdpater(getSupportFragmentManager(), datas, fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
