/*
 * Shows one shop: a header with its name, avatar, fans count and collect button, above two pager
 * tabs for the shop's goods and its categories. The shop id arrives as the "id" extra and is
 * exposed through getSid. ShopDetailPresenter is built with this activity; onSuccess fills the
 * header, onCollectSuccess follows a collect toggle and onSuccessGoodList takes each page of
 * goods. Paging state lives in page, which GoodListFragment drives through onFragmentInteraction.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.google.android.material.tabs.TabLayout;
import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.MainPagerAdpater;
import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.GoodListFragment;
import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.ShopCategoryFragment;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.ShopDetailPresenter;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.GlideUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.IntUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.ShopBean;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailActivity extends BaseFragmentActivity implements GoodListFragment.OnFragmentInteractionListener {

    ViewPager viewPager;
    TabLayout tabLayout;
    /**
     * Tab titles, listed in the same order as the fragments they go with.
     */
    String[] datas = {"店铺首页", "商品分类"};

    GoodListFragment goodListFragment;
    ShopCategoryFragment shopCategoryFragment;

    @Bind(R.id.item_shoucang_shop_cb)
    CheckBox itemShoucangShopCb;
    @Bind(R.id.item_shoucang_shop_img)
    ImageView itemShoucangShopImg;
    @Bind(R.id.item_shoucang_shop_title)
    TextView itemShoucangShopTitle;
    @Bind(R.id.item_shoucang_shop_price)
    TextView itemShoucangShopPrice;
    @Bind(R.id.item_shoucang_shop_btn)
    Button itemShoucangShopBtn;
    String id;
    ShopBean bean;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    List<Fragment> fragments;

    MainPagerAdpater adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_shop_detail;
    }

    ShopDetailPresenter presenter;

    public static void startAct(Context context, String id) {
        Intent i = new Intent(context, ShopDetailActivity.class);
        i.putExtra("id", id);
        context.startActivity(i);
    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
        itemShoucangShopBtn.setText("收藏");
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tablayout);

        fragments = new ArrayList<>();
        goodListFragment = new GoodListFragment();
        shopCategoryFragment = new ShopCategoryFragment(id);
        goodListFragment.showTop();
        fragments.add(goodListFragment);
        fragments.add(shopCategoryFragment);

        adapter = new MainPagerAdpater(getSupportFragmentManager(), datas, fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        presenter = new ShopDetailPresenter(this);
        presenter.request();
        // Shop info and the first page of goods are requested separately, each with its own
        // callback; the goods once the pager has built its pages, so the answer finds the list.
        viewPager.post(this::requestGood);

    }

    /**
     * Requests a page of goods through the presenter; the page number comes from the page field.
     */
    public void requestGood() {
        presenter.requestGoodList();
    }

    public String getSid() {
        return id;
    }

    public void onSuccess(ShopBean homeResponse) {
        bean = homeResponse;
        // bean holds the shop's collect state, and the button text follows bean.isCollect().
        itemShoucangShopBtn.setText(bean.isCollect() ? "已收藏" : "收藏");
        showNormalTitle(bean.name);
        itemShoucangShopTitle.setText(bean.name);
        itemShoucangShopPrice.setText(bean.fansCount);
        GlideUtil.show(this, bean.avatar, itemShoucangShopImg);
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.item_shoucang_shop_btn) {
            if (isLogin() && bean != null) {
                // Sends the toggled state: an isCollection of "0" requests 1 and "1" requests 0.
                // Before onSuccess has set bean a tap does nothing.
                presenter.requestCollect(1 - IntUtil.parseInt(bean.isCollection));
            }
        }
    }

    public void onCollectSuccess(String homeResponse) {
        // Flips the local state the same way the request was built, e.g. "0" becomes "1", so the
        // label changes only after the server confirms.
        bean.isCollection = String.valueOf(1 - IntUtil.parseInt(bean.isCollection));
        itemShoucangShopBtn.setText(bean.isCollect() ? "已收藏" : "收藏");
    }

    public String getCategoryId() {
        return "";
    }

    public String getSearch() {
        return "";
    }

    public int getPage() {
        return page;
    }

    /**
     * The sort order for the goods request, taken from the current choice on the goods page.
     */
    public String getSequence() {
        return String.valueOf(goodListFragment.getPaixu());
    }

    /**
     * Page number of the goods list, starting at 1; getPage reports it, and onFragmentInteraction
     * and onSuccessGoodList change it.
     */
    public int page = 1;

    public void onSuccessGoodList(List<GoodBean> homeResponse) {
        // Page 1 replaces the list and later pages are appended. An empty later page steps page
        // back: if page 3 comes back empty, page returns to 2, so the next load-more asks for page
        // 3 again.
        if (page == 1) {
            goodListFragment.setData(homeResponse);
        } else {
            if (homeResponse.size() == 0) {
                page--;
            }
            goodListFragment.addData(homeResponse);
        }
    }

    @Override
    public void onFragmentInteraction(int type) {
        // Type 0 reloads from page 1, type 1 asks for the next page, and other types are ignored.
        // page is updated before requestGood, so getPage already returns the new page.
        if (type == 0) {
            page = 1;
            requestGood();
        } else if (type == 1) {
            page++;
            requestGood();
        }
    }
}
