/*
 * Favourites screen with two tabs in a ViewPager linked to a TabLayout. currentPage follows the
 * selected page. The select-all checkbox, the edit/done toggle and the delete button all act only
 * on the fragment of that page. The bottom delete bar appears and disappears together with edit
 * mode.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.MainPagerAdpater;
import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.ShouCangShopFragment;
import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.ShouCangGoodListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Two favourites tabs. Index 0 must stay ShouCangGoodListFragment and index 1
 * ShouCangShopFragment, because every cast below relies on that order.
 */
public class ShouCangActivity extends BaseFragmentActivity {
    MainPagerAdpater adapter;
    List<Fragment> fragmentList;
    String[] title = {"商品", "店铺"};
    ViewPager viewPager;
    TabLayout tabLayout;
    CheckBox checkBox;
    View viewBottom;
    TextView tvRight;
    /**
     * Starts at 0 to match the pager's first page and is updated only by onPageSelected.
     */
    int currentPage = 0;

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, ShouCangActivity.class));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_shou_cang;
    }

    @Override
    public void initView() {
        showNoTitle();
        fragmentList = new ArrayList<>(2);
        fragmentList.add(new ShouCangGoodListFragment());
        fragmentList.add(new ShouCangShopFragment());

        tvRight = (TextView) findViewById(R.id.act_shoucang_title_right_tv);
        checkBox = (CheckBox) findViewById(R.id.act_shoucang_checkbox);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        adapter = new MainPagerAdpater(getSupportFragmentManager(), title, fragmentList);
        viewPager = (ViewPager) findViewById(R.id.act_shoucang_vp);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This runs after the adapter is set, so the tabs are built from the pager's pages.
        tabLayout.setupWithViewPager(viewPager);

        // The checkbox state goes only to the fragment currently shown. Both fragments expose
        // setChecked, so the branch only picks which cast to apply.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (currentPage == 0) {
                ((ShouCangGoodListFragment) fragmentList.get(currentPage)).setChecked(isChecked);
            } else {
                ((ShouCangShopFragment) fragmentList.get(currentPage)).setChecked(isChecked);
            }
        });
        viewBottom = findViewById(R.id.layout_bottom);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.act_shoucang_title_img_back:
                finish();
                break;

            case R.id.act_shoucang_title_right_tv:
                // The label text itself holds the edit state. While it reads "编辑", a tap switches
                // it to "完成", shows the bottom bar and passes true to showCheckBox. The next tap
                // reverses all three and passes false.
                boolean isBianji = tvRight.getText().toString().equals("编辑");
                tvRight.setText(isBianji ? "完成" : "编辑");
                viewBottom.setVisibility(isBianji ? View.VISIBLE : View.GONE);
                if (currentPage == 0) {
                    ((ShouCangGoodListFragment) fragmentList.get(currentPage)).showCheckBox(isBianji);
                } else {
                    ((ShouCangShopFragment) fragmentList.get(currentPage)).showCheckBox(isBianji);
                }
                break;
            // Delete goes to the current tab's fragment; the other tab is not touched.
            case R.id.act_shoucang_btn_delete:
                if (currentPage == 0) {
                    ((ShouCangGoodListFragment) fragmentList.get(currentPage)).delete();
                } else {
                    ((ShouCangShopFragment) fragmentList.get(currentPage)).delete();
                }
                break;
        }
    }
}
