/*
 * Builds the home page header: inflates one layout, looks up its banner pagers, tab strips and
 * lists, and offers setters that fill each section once data arrives. Only the constructor taking
 * a head-click listener stores the context and calls init, and the data setters rely on the views
 * init looked up. Top banner data goes to an adapter created empty in init, while the
 * middle-banner, group-buy and shop setters build a new adapter on each call and hide their block
 * when the list is empty. Header entry clicks go to the stored listener; banner, list and shop-all
 * clicks start activities directly. setShop and a scroll listener share isFirst and midSize to
 * decide, once per data set, whether the shop list starts auto-scrolling.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.AllBusinessListActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.GoodDetailActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.GoodListSpecialActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ShopDetailActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.HomeMiddleGroupAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.HomeMiddleShopAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.MainVpAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.MainVpMiddleAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ImageUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.MyUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ScreenUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.HomeBannerBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.HomeGroupBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.MiddlerBannerBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.ShopBean;

import java.util.ArrayList;
import java.util.List;

public class MainHomeHead extends FrameLayout {
    TabLayout tabLayout;
    ViewPager viewPager;
    Context context;
    OnClickListener onClickListener;
    List<HomeBannerBean> banner;
    LinearLayout layoutTuanGou,layoutShop;
    TabLayout tabLayoutCenter;
    ViewPager viewPagerMiddle,viewPagerMiddle_2,viewPagerMiddle_3;
    MainVpMiddleAdapter vpMiddleAdapter,vpMiddleAdapter2,vpMiddleAdapter3;
    TabLayout tabLayoutCenter_2,tabLayoutCenter_3;
    RelativeLayout rel_1,rel_2,rel_3;
    RecyclerView recyclerView;
    List<MiddlerBannerBean> middleBannerData,middleBannerData2,middleBannerData3;
    MainVpAdapter vpadapter;
    ImageView imgMiddleBanner;
    AutoPollRecyclerView recyclerViewShop;
    LinearLayoutManager shopLayoutManager;
    /**
     * isFirst is re-armed by setShop and cleared by the first onScrolled after that; midSize holds
     * the size of the last non-empty shop list.
     */
    boolean isFirst=true;
    int midSize;

    public MainHomeHead(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MainHomeHead(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MainHomeHead(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The constructors above leave context unset and inflate nothing; this one stores the context
     * and the head-click listener, then builds the content.
     */
    public MainHomeHead(Context context, OnClickListener onClickListener) {
        super(context);
        this.context=context;
        setOnClickListener(onClickListener);
        init();
    }

    @SuppressLint("WrongConstant")
    private void init() {
        banner=new ArrayList<>();
        View view=View.inflate(context, R.layout.layout_main_home_top,null);
        // Attached before the lookups because the top tab layout is found through this view's own
        // findViewById, which reaches the inflated views only once they are its children.
        addView(view);
        tabLayout=findViewById(R.id.tablayout);
        viewPager=view.findViewById(R.id.view_pager);
        layoutTuanGou=view.findViewById(R.id.tuangou_layout);
        layoutShop=view.findViewById(R.id.shop_layout);
        tabLayoutCenter=view.findViewById(R.id.tablayout_center);
        viewPagerMiddle=view.findViewById(R.id.view_pager_middle);
        tabLayoutCenter_2=view.findViewById(R.id.tablayout_center_2);
        viewPagerMiddle_2=view.findViewById(R.id.view_pager_middle_2);
        tabLayoutCenter_3=view.findViewById(R.id.tablayout_center_3);
        viewPagerMiddle_3=view.findViewById(R.id.view_pager_middle_3);
        rel_1=view.findViewById(R.id.middle_1);
        rel_2=view.findViewById(R.id.middle_2);
        rel_3=view.findViewById(R.id.middle_3);
        // The adapter gets the empty list made above, so the pager has an adapter before any
        // banner data arrives; setBannerData later hands it the real list.
        vpadapter=new MainVpAdapter(getContext(),banner);
        viewPager.setAdapter(vpadapter);
        imgMiddleBanner=view.findViewById(R.id.main_img_zhuanchang);
        // Runs after the pager has its adapter, since the tab strip takes its tabs from that
        // adapter.
        initTab();
        recyclerView=view.findViewById(R.id.recyclerview);
        recyclerViewShop=view.findViewById(R.id.recyclerview_shop);
        shopLayoutManager=new LinearLayoutManager(getContext());
        shopLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewShop.addItemDecoration( new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, 10,10, Color.WHITE));
        recyclerViewShop.setLayoutManager(shopLayoutManager);
        imgMiddleBanner.setOnClickListener(v->{GoodListSpecialActivity.startAct(context,"1");});

        //头部点击事件
        view.findViewById(R.id.layout_head_tuangou).setOnClickListener(v->{
            if (MainHomeHead.this.onClickListener != null) {
                MainHomeHead.this.onClickListener.onHeadClick(v);
            }
        });
        view.findViewById(R.id.layout_ruanzhuang).setOnClickListener(v->{
            if (MainHomeHead.this.onClickListener != null) {
                MainHomeHead.this.onClickListener.onHeadClick(v);
            }
        });
        view.findViewById(R.id.layout_jiaju).setOnClickListener(v->{
            if (MainHomeHead.this.onClickListener != null) {
                MainHomeHead.this.onClickListener.onHeadClick(v);
            }
        });
        // The three group-buy entries set their tag to an empty string before forwarding, and only
        // when a listener is set; the other header entries forward with their tag untouched.
        view.findViewById(R.id.main_tuan_layout1).setOnClickListener(v->{
            if (MainHomeHead.this.onClickListener != null) {
                v.setTag("");
                MainHomeHead.this.onClickListener.onHeadClick(v);
            }
        });
        view.findViewById(R.id.main_tuan_layout2).setOnClickListener(v->{
            if (MainHomeHead.this.onClickListener != null) {
                v.setTag("");
                MainHomeHead.this.onClickListener.onHeadClick(v);
            }
        });
        view.findViewById(R.id.main_tuan_layout3).setOnClickListener(v->{
            if (MainHomeHead.this.onClickListener != null) {
                v.setTag("");
                MainHomeHead.this.onClickListener.onHeadClick(v);
            }
        });
        //列表跳转
        view.findViewById(R.id.layout_shop_all).setOnClickListener(v->{
            AllBusinessListActivity.startAct(context);
        });

        // RecyclerView also calls onScrolled with zero offsets when a layout changes the visible
        // item range, so this check can run after setShop binds data, not only on a user scroll.
        recyclerViewShop.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isFirst){
                    isFirst=false;
                    // findLastVisibleItemPosition gives a 0-based index, or -1 when nothing is
                    // visible. With midSize 5, a last position of 3 gives 5>=3 and auto-scroll
                    // starts, -1 also starts it, and 6 leaves it still.
                    int lastItemPosition = shopLayoutManager.findLastVisibleItemPosition();
                    if (midSize>=lastItemPosition){
                        recyclerViewShop.start();
                    }

                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

    }

    /**
     * Replaces the field and hands the list to the adapter made in init; unlike the other setters
     * it does not call size(), so it neither hides nor shows anything.
     */
    public void setBannerData(List<HomeBannerBean> banner){
        this.banner=banner;
        vpadapter.setdata(banner);
    }

    private void initTab() {
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Takes this class's own OnClickListener, so it overloads View's setter instead of replacing
     * it: it only stores the head-click listener and registers nothing on the view.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /**
     * Each non-empty call shows the first block and binds a new adapter. This setter, the other
     * two middle-banner setters, setGroup and setShop all call size() first, so a null list throws
     * NullPointerException.
     */
    public void setMiddleBannerData(List<MiddlerBannerBean> middleBannerData) {
        this.middleBannerData = middleBannerData;
        if (middleBannerData.size()>0){
            rel_1.setVisibility(VISIBLE);
            vpMiddleAdapter=new MainVpMiddleAdapter(getContext(),middleBannerData);
            viewPagerMiddle.setAdapter(vpMiddleAdapter);
            // Tabs are bound after the adapter is set. The pager then gets width W, the screen
            // width less 30dp, and height (int)(W*0.5625), a 16:9 ratio: if W is 990px the height
            // is (int)556.875 = 556.
            tabLayoutCenter.setupWithViewPager(viewPagerMiddle);
            //调整宽高比例
            ImageUtil.setView(viewPagerMiddle,ScreenUtil.getWidth(context)-MyUtil.dpToPx(context,30),(int) ((ScreenUtil.getWidth(context)-MyUtil.dpToPx(context,30))*0.5625));
        }else {
            // Empty hides only the outer block; the pager's own visibility is left as it was.
            rel_1.setVisibility(GONE);
        }

    }
    public void setMiddleBannerData2(List<MiddlerBannerBean> middleBannerData2) {
        this.middleBannerData2 = middleBannerData2;
        if (middleBannerData2.size()>0){
            rel_2.setVisibility(VISIBLE);
            viewPagerMiddle_2.setVisibility(VISIBLE);
            // Each non-empty call replaces the adapter and rebinds the tabs; the sizing below
            // matches the first block.
            vpMiddleAdapter2=new MainVpMiddleAdapter(getContext(),middleBannerData2);
            viewPagerMiddle_2.setAdapter(vpMiddleAdapter2);
            tabLayoutCenter_2.setupWithViewPager(viewPagerMiddle_2);
            //调整宽高比例
            ImageUtil.setView(viewPagerMiddle_2,ScreenUtil.getWidth(context)-MyUtil.dpToPx(context,30),(int) ((ScreenUtil.getWidth(context)-MyUtil.dpToPx(context,30))*0.5625));
        }else {
            // Empty hides both the block and its pager; a later non-empty list shows both again.
            rel_2.setVisibility(GONE);
            viewPagerMiddle_2.setVisibility(GONE);
        }

    }
    /**
     * Same steps as the second block, applied to the third pager and tab strip.
     */
    public void setMiddleBannerData3(List<MiddlerBannerBean> middleBannerData3) {
        this.middleBannerData3 = middleBannerData3;
        if (middleBannerData3.size()>0){
            rel_3.setVisibility(VISIBLE);
            viewPagerMiddle_3.setVisibility(VISIBLE);
            vpMiddleAdapter3=new MainVpMiddleAdapter(getContext(),middleBannerData3);
            viewPagerMiddle_3.setAdapter(vpMiddleAdapter3);
            tabLayoutCenter_3.setupWithViewPager(viewPagerMiddle_3);
            //调整宽高比例
            ImageUtil.setView(viewPagerMiddle_3,ScreenUtil.getWidth(context)-MyUtil.dpToPx(context,30),(int) ((ScreenUtil.getWidth(context)-MyUtil.dpToPx(context,30))*0.5625));
        }else {
            // Empty hides both the block and its pager; a later non-empty list shows both again.
            rel_3.setVisibility(GONE);
            viewPagerMiddle_3.setVisibility(GONE);
        }

    }

    /**
     * 团购
     */
    @SuppressLint("WrongConstant")
    public void setGroup(List<HomeGroupBean> groups){
        // An empty list hides the group-buy block and sets nothing else up; a later non-empty list
        // shows it again.
        if (groups.size()==0){
            layoutTuanGou.setVisibility(GONE);
            return;
        }
        layoutTuanGou.setVisibility(VISIBLE);
        // The adapter and layout manager are rebuilt on every call, unlike the shop list, whose
        // layout manager is made once in init.
        HomeMiddleGroupAdapter adapter=new HomeMiddleGroupAdapter(getContext(),groups);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Each refresh calls this again; the divider is added only the first time.
        if (recyclerView.getItemDecorationCount()==0)
            recyclerView.addItemDecoration( new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, 10,10, Color.WHITE));
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // p indexes the list passed to this call, so adapter positions must match list indices;
        // the detail screen gets that entry's id and 1.
        adapter.setOnItemClickListener((o,p)->{
            GoodDetailActivity.startAct(context,groups.get(p).id,1);
        });

    }
    /**
     * Declared inside this class, this name hides View.OnClickListener here, so the field,
     * constructor and setter all use this head-click type.
     */
    public interface OnClickListener {
        void onHeadClick(View view);
    }

    /**
     * 商家
     */
    public void setShop(List<ShopBean> list){
        // Re-armed before the empty check, so even an empty call makes the next onScrolled run the
        // auto-scroll check once.
        isFirst=true;
        if (list.size()==0){
            layoutShop.setVisibility(GONE);
            return;
        }
        layoutShop.setVisibility(VISIBLE);
        // Updated only for a non-empty list; an empty call keeps the previous size.
        midSize=list.size();
        HomeMiddleShopAdapter homeMiddleShopAdapter=new HomeMiddleShopAdapter(context,list);
        recyclerViewShop.setAdapter(homeMiddleShopAdapter);
        // As with the group list, p indexes this call's list, and that entry's id opens the shop
        // screen.
        homeMiddleShopAdapter.setOnItemClickListener((o,p)->{
            ShopDetailActivity.startAct(context,list.get(p).id);
        });

    }

}
