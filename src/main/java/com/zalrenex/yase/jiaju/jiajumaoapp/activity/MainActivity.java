/*
 * Hosts the four main pages (home, category, cart, mine) in a ViewPager linked to a TabLayout with
 * a custom view on each tab, plus a draggable KefuView that opens a web chat page. The kefu view
 * is shown only on page 0: leaving home hides it and records its coordinates, and returning
 * schedules a handler message that shows it again at a fixed offset. onCreate builds all of this
 * and then asks MainActPresenter for an update check, whose result onSuccess turns into an
 * UpdateDialog. onNewIntent switches to the page in the "page" extra. Touch events are dropped
 * while FirstDialog or SecondDialog is showing.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.MainPagerAdpater;
import com.zalrenex.yase.jiaju.jiajumaoapp.dialog.FirstDialog;
import com.zalrenex.yase.jiaju.jiajumaoapp.dialog.SecondDialog;
import com.zalrenex.yase.jiaju.jiajumaoapp.dialog.UpdateDialog;
import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.BuyCartFragment;
import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.MainCategoryFragment;
import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.MainHomeFragment;
import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.MainMineFragment;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.MainActPresenter;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.MyUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ScreenUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.KefuView;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.UpdateBean;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {

    public static void startAct(Context context, int position) {
        Intent i = new Intent(context, MainActivity.class);
        i.putExtra("page", position);
        context.startActivity(i);
    }

    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Tab titles and icon selectors are matched by index to the fragment order in initView, so
     * initTab's index i must stay within these four entries.
     */
    String[] datas = {"首页", "分类", "购物车", "我的"};

    int[] imgs = {R.drawable.selector_main_home, R.drawable.selector_main_category,
            R.drawable.selector_main_cart, R.drawable.selector_main_mine};

    List<Fragment> fragments;


    MainPagerAdpater adapter;
    KefuView dragFrameLayout;
    MainActPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // position is 0 until the first page change, so reInit runs only when the current page is
        // the category fragment at index 1.
        if (fragments.get(position) instanceof MainCategoryFragment) {
            ((MainCategoryFragment) fragments.get(position)).reInit();
        }
    }

    private void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tab_main);
        viewPager = (ViewPager) findViewById(R.id.main_viewpager);

        fragments = new ArrayList<Fragment>(4);
        fragments.add(new MainHomeFragment());
        fragments.add(new MainCategoryFragment());
        fragments.add(new BuyCartFragment());
        fragments.add(new MainMineFragment());
        // Keeps one page on each side of the current one alive when it is off screen.
        viewPager.setOffscreenPageLimit(1);
        adapter = new MainPagerAdpater(getSupportFragmentManager(), datas, fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int _position) {
                position = _position;
                if (_position == 0) {
                    // Returning to home shows the kefu view again through the handler after a 100
                    // ms delay, rather than directly here.
                    handler.sendEmptyMessageDelayed(0, 100);
                    Log.i("drag", "00position;:x" + dragFrameLayout.getX() + "Y" + dragFrameLayout.getY());
                } else {
                    dragFrameLayout.setVisibility(View.GONE);
                    x = dragFrameLayout.getX();
                    y = dragFrameLayout.getY();
                    Log.i("drag", "position;:x" + dragFrameLayout.getX() + "Y" + dragFrameLayout.getY());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initTab();
        initDrag();
        updateRequest();
    }

    /**
     * Makes the kefu view visible, collapses its layout to a zero rectangle, then places it with
     * top and left margins of 100 px. Its layout params must be RelativeLayout.LayoutParams or the
     * cast fails.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            dragFrameLayout.setVisibility(View.VISIBLE);
            dragFrameLayout.layout(0, 0, 0, 0);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dragFrameLayout.getLayoutParams();
            params.topMargin = 100;
            params.leftMargin = 100;
            dragFrameLayout.setLayoutParams(params);
            dragFrameLayout.invalidate();

        }
    };


    int position;

    private void initDrag() {
        dragFrameLayout = (KefuView) findViewById(R.id.main_kefu);
        // Passes 0, 10, the full screen width (dpToPx of 0 subtracts nothing) and the screen
        // height minus 120 dp converted to pixels.
        dragFrameLayout.initEdge(0, 10, ScreenUtil.getWidth(this) - MyUtil.dpToPx(this, 0), ScreenUtil.getHeight(this) - MyUtil.dpToPx(this, 120));
        dragFrameLayout.setOnClickListener(v -> WebViewActivity.startAct(MainActivity.this, "https://cschat-ccs.aliyun.com/index.htm?tntInstId=YOUR_TENANT_ID&scene=YOUR_SCENE_ID"));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With no "page" extra this defaults to 0, the home page.
        int page = intent.getIntExtra("page", 0);
        viewPager.setCurrentItem(page);
    }

    private void initTab() {
        // Runs after setupWithViewPager, which creates the tabs; each tab receives an inflated
        // icon and title taken from the same index in imgs and datas.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View view = View.inflate(this, R.layout.tab_item, null);
            ImageView img = (ImageView) view.findViewById(R.id.tab_img);
            img.setImageResource(imgs[i]);
            TextView titile = (TextView) view.findViewById(R.id.tab_title);
            titile.setText(datas[i]);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(view);
        }
    }

    public void onClick(View view) {
        view.getId();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While either dialog's static show flag is set, the event is reported as not handled and
        // is never passed to the views.
        if (FirstDialog.show || SecondDialog.show) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    float x = 100;
    float y = 100;

    public void scrollToHome(int page) {
        viewPager.setCurrentItem(page);
    }

    private void updateRequest() {
        if (presenter == null) presenter = new MainActPresenter(this);
        presenter.update();
    }

    public void onSuccess(UpdateBean homeResponse) {
        // Only isUpgrade equal to 1 shows the dialog; isMust is passed through, and the dialog's
        // button opens loadUrl with an ACTION_VIEW intent.
        if (homeResponse.isUpgrade == 1) {
            UpdateDialog.showDialog(this, homeResponse.tip, homeResponse.isMust, v -> {
                Uri uri = Uri.parse(homeResponse.loadUrl);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            });
        }
    }

    /**
     * Returns this package's versionName, or "1.0.0" when the package lookup throws
     * NameNotFoundException.
     */
    public String getVersion() {
        PackageManager pm = this.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(this.getPackageName(), 0);

            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "1.0.0";
    }
}
