/*
 * Hosts two tabs in a ViewPager, each a MainCategoryJiaJuFragment, of type 1 and 2. beforeInitView
 * builds the child list and initView wires the pager and tabs to it, so that order must hold. The
 * static pos remembers the selected tab. Each time this fragment becomes visible, reInit selects
 * that tab again and asks the child to reload, rebuilding children and pager first when the child
 * has no view.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.fragment;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.MainPagerAdpater;

import java.util.ArrayList;
import java.util.List;

public class MainCategoryFragment extends BaseFragment {
    TabLayout tabLayout;
    ViewPager viewPager;
    String[] datas = {"家具", "软装"};
    MainPagerAdpater adapter;

    @Override
    protected void afterInitView() {

    }

    @Override
    protected void initView() {
        // Skipped while no layout is inflated, for example when reInit runs before the view
        // exists.
        if (view == null) {
            return;
        }
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // Titles and fragments are matched by index, so datas and fragments must stay in the same
        // order.
        adapter = new MainPagerAdpater(getChildFragmentManager(), datas, fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                Log.i("main==", "onPageSelected" + i);
                // Saved so that reInit can restore this tab later.
                pos = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i("category==", "reinit-setUserVisibleHint" + pos);
        // Only the change to visible triggers a reload; becoming hidden just logs.
        if (isVisibleToUser) {
            reInit();
        }
    }

    public void reInit() {
        Log.i("category==", "reinit" + pos + viewPager);
        if (viewPager != null) {
            Log.i("category==", "reinit===" + pos + fragments.get(pos).getView());
            // A child with a view is only selected and reloaded. Otherwise new children and a new
            // pager adapter are built first.
            if (fragments.get(pos).getView() != null) {
                viewPager.setCurrentItem(pos);
                ((MainCategoryJiaJuFragment) fragments.get(pos)).onReInit();
            } else {
                beforeInitView();
                initView();
                viewPager.setCurrentItem(pos);
                ((MainCategoryJiaJuFragment) fragments.get(pos)).onReInit();
            }
        } else {
            beforeInitView();
            initView();
        }
    }

    /**
     * Static, so it is shared by every instance and outlives a single fragment.
     */
    static int pos;

    @Override
    protected void beforeInitView() {
        // Creates new child fragments on each call. Type 1 goes with the first title and type 2
        // with the second.
        fragments = new ArrayList<>(2);
        fragments.add(new MainCategoryJiaJuFragment(1));
        fragments.add(new MainCategoryJiaJuFragment(2));
    }

    List<Fragment> fragments;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_main_category;
    }
}
