/*
 * Robolectric tests that drive the app's browse screens (goods and shop lists, shop pages,
 * coupons, favourites, comments, categories) against a stub server whose `State` the tests both
 * read and change. Each test starts the app, moves through the screens with `AppTestBase` helpers,
 * and polls with `waitFor` until the views match what is computed from `server.state()`. Some
 * tests first change that state, such as the page size, the home goods order or the comments.
 * Others point `NetCommon.BASE_URL` elsewhere and call `BaseRequest.init()` so later requests go
 * unanswered or fail. The private helpers near the end open a search, a shop or a home goods item,
 * and build the expected title order for a sort choice.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.AllBusinessListActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.CommentListActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.GoodDetailActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.GoodListActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.GoodListStoreCategoryActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.MainActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.SearchTypeActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ShopDetailActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ShopSearchListActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.GoodDetailCanShuFragment;
import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.GoodDetailFragment;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.BaseRequest;
import com.zalrenex.yase.jiaju.yasenet.yase.net.util.NetCommon;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import stubserver.State;

/** The rules the browse jobs rest on: sort codes per caller, paging, the coupon's received state, the collect toggle. */
public class BrowseRulesTest extends AppTestBase {

    /** The sort pop-up's rows: 价格升序, 价格降序, 综合. */
    private static final int[] SORTS = {R.id.pop_paixu_layout_price1, R.id.pop_paixu_layout_price2, R.id.pop_paixu_layout1};

    /** The search/category list, the shop page and a shop category ask the goods lists with the same codes 0/1/2. */
    @Test
    public void everyGoodsListSortsTheSameWayForEachChoice() {
        MainActivity main = startApp();
        GoodListActivity search = searchGoods(main, "沙发");
        // The expected set is every on-sale goods whose title contains 沙发, in the state's
        // iteration order; for 综合 `sorted` keeps that order, so the default answer must follow it
        // too.
        List<State.Goods> sofas = new ArrayList<>();
        for (State.Goods g : server.state().goods.values()) {
            if (g.title.contains("沙发") && server.state().onSale(g)) sofas.add(g);
        }
        RecyclerView grid = search.findViewById(R.id.recyclerview);
        // Each pass reopens the sort pop-up, picks a row and compares only the first 10 titles,
        // since only one page is loaded.
        for (int pick : SORTS) {
            click(search, R.id.act_good_list_paixu);
            popupTap(pick);
            List<String> want = firstTitles(sorted(sofas, pick), 10);
            waitFor("search list sorted", () -> want.equals(texts(grid, R.id.item_goods_tv_title)));
        }
        back(search);

        // Opens the first shop row, which must be shop "1".
        ShopDetailActivity shop = openShop(main);
        View goodsTab = shopPage(shop, 0);
        RecyclerView shopGrid = goodsTab.findViewById(R.id.recyclerview);
        // The shop "1" goods with no category (null), compared with the category "1-10101" list
        // further down.
        List<State.Goods> shopGoods = goodsOf("1", null);
        // Sorting only after the first load has fully arrived keeps a late first answer from
        // replacing a sorted list.
        waitFor("shop goods", () -> shopGrid.getAdapter().getItemCount() == shopGoods.size());
        for (int pick : SORTS) {
            tap(goodsTab.findViewById(R.id.act_good_list_paixu));
            popupTap(pick);
            List<String> want = firstTitles(sorted(shopGoods, pick), 10);
            waitFor("shop page sorted", () -> want.equals(texts(shopGrid, R.id.item_goods_tv_title)));
        }

        ((ViewPager) shop.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle();
        View categoryTab = shopPage(shop, 1);
        waitFor("shop categories", () -> visibleTexts(categoryTab).contains("沙发"));
        tap(categoryTab, "沙发");
        GoodListStoreCategoryActivity category = next(shop);
        settle(); // its first load answering after a sort's would show the old order
        RecyclerView catGrid = category.findViewById(R.id.recyclerview);
        // Shop "1" goods in category "1-10101", matching the 沙发 entry tapped above.
        List<State.Goods> catGoods = goodsOf("1", "1-10101");
        for (int pick : SORTS) {
            click(category, R.id.act_good_list_paixu);
            popupTap(pick);
            List<String> want = firstTitles(sorted(catGoods, pick), 10);
            waitFor("shop category sorted", () -> want.equals(texts(catGrid, R.id.item_goods_tv_title)));
        }
    }

    /**
     * Each list must append the next page rather than replace the first: goods go 10 to 14, shops
     * 10 to 11, and shop goods 2 to 4 with a page size of 2.
     */
    @Test
    public void pullingUpAppendsTheNextPage() {
        MainActivity main = startApp();
        GoodListActivity search = searchGoods(main, "沙发");
        RecyclerView grid = search.findViewById(R.id.recyclerview);
        waitFor("page 1", () -> grid.getAdapter().getItemCount() == 10);
        List<String> page1 = texts(grid, R.id.item_goods_tv_title);
        pullUp(search.findViewById(R.id.xrefreshview));
        waitFor("page 2", () -> grid.getAdapter().getItemCount() == 14);
        // The first ten titles still head the list after the pull-up, so page 2 was added after
        // them.
        assertEquals(page1, texts(grid, R.id.item_goods_tv_title).subList(0, 10));
        back(search);

        click(main, R.id.layout_shop_all);
        AllBusinessListActivity all = next(main);
        RecyclerView shops = all.findViewById(R.id.recyclerview);
        waitFor("shops page 1", () -> shops.getAdapter().getItemCount() == 10);
        pullUp(all.findViewById(R.id.xrefreshview));
        waitFor("shops page 2", () -> shops.getAdapter().getItemCount() == 11);
        back(all);

        // Set before the shop is opened, so its first request already asks for pages of 2.
        server.state().settings.pageSize = 2;
        ShopDetailActivity shop = openShop(main);
        View goodsTab = shopPage(shop, 0);
        RecyclerView shopGrid = goodsTab.findViewById(R.id.recyclerview);
        waitFor("shop page 1", () -> shopGrid.getAdapter().getItemCount() == 2);
        pullUp(goodsTab.findViewById(R.id.xrefreshview));
        waitFor("shop page 2", () -> shopGrid.getAdapter().getItemCount() == 4);
        // Four titles in server order prove the two pages join with no gap or repeat.
        List<String> want = firstTitles(goodsOf("1", null), 4);
        assertEquals(want, texts(shopGrid, R.id.item_goods_tv_title));
    }

    /**
     * The shop coupon (template "3") is tapped twice; the first answer is 领取成功 and the second is
     * 已经领取. The row offers 立即领取 both times, and afterwards both rows show 已领取 while the server
     * holds one coupon from that template.
     */
    @Test
    public void aSecondReceiveOfACouponIsRefusedAndMarksTheCouponsReceived() {
        loginAsDemo();
        GoodDetailActivity detail = openHomeGoods(startApp(), "2");
        State.CouponTpl shopCoupon = server.state().couponTpl("3");
        for (String answer : new String[]{"领取成功", "已经领取"}) {
            click(detail, R.id.youhuiquan_layout);
            RecyclerView rows = pop().findViewById(R.id.recyclerview);
            for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
                View row = row(rows, i).itemView;
                if (shopCoupon.title.equals(text(row, R.id.item_youhuiquan_normal_title))) {
                    assertEquals("立即领取", text(row, R.id.item_youhuiquan_normal_shiyong));
                    row.findViewById(R.id.item_youhuiquan_normal_shiyong).performClick();
                }
            }
            waitForToast(answer);
        }
        click(detail, R.id.youhuiquan_layout);
        RecyclerView rows = pop().findViewById(R.id.recyclerview);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(java.util.Arrays.asList("已领取", "已领取"), texts(rows, R.id.item_youhuiquan_normal_shiyong));
        int received = 0;
        // Counts the demo user's coupons of template "3"; a refused second receive must not add
        // one.
        for (State.UserCoupon c : server.state().couponsOf(DEMO_ID)) if ("3".equals(c.templateId)) received++;
        assertEquals(1, received);
    }

    /**
     * The 收藏 label and the goods heart are read from the server, so a tap must store the opposite
     * state there and a fresh visit must show it.
     */
    @Test
    public void theCollectStateComesFromTheServerAndATapSendsItsOpposite() {
        loginAsDemo();
        MainActivity main = startApp();
        // The second shop row is shop "2", which the demo user already follows in the stub state.
        ShopDetailActivity followed = openShop(main, 1);
        assertEquals("2", followed.getIntent().getStringExtra("id"));
        waitFor("followed shop", () -> "已收藏".equals(text(followed, R.id.item_shoucang_shop_btn)));
        click(followed, R.id.item_shoucang_shop_btn);
        waitFor("unfollowed", () -> "收藏".equals(text(followed, R.id.item_shoucang_shop_btn)));
        assertFalse(server.state().hasMark(server.state().favShops, DEMO_ID, "2"));
        back(followed);

        GoodDetailActivity detail = openHomeGoods(main, "1");
        ImageView heart = detail.findViewById(R.id.layout_bottom).findViewById(R.id.fragment_good_shoucang);
        assertFalse(collected(heart));
        heart.performClick();
        waitFor("favourite", () -> collected(heart));
        // Closing and starting again drops all in-app state, so the filled heart can only come
        // from the server.
        closeApp();
        GoodDetailActivity again = openHomeGoods(startApp(), "1");
        ImageView heartAgain = again.findViewById(R.id.layout_bottom).findViewById(R.id.fragment_good_shoucang);
        assertTrue("the next visit shows the server's state", collected(heartAgain));
    }

    // ------------------------------------------------------------------ helpers

    private GoodListActivity searchGoods(MainActivity main, String key) {
        // Runs a goods search from the home search box and returns the result list once it has at
        // least one row.
        click(main, R.id.fragment_main_home_search);
        SearchTypeActivity search = next(main);
        type(search, R.id.act_search_et, key);
        click(search, R.id.act_search);
        GoodListActivity list = next(search);
        waitFor("search result", () -> ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount() > 0);
        return list;
    }

    /** A shop's first goods reach its list even when the server answers before the shop's first layout. */
    @Test
    public void aShopsFirstGoodsReachItsListHoweverFastTheServerAnswers() {
        MainActivity main = startApp();
        waitFor("home", () -> ((RecyclerView) main.findViewById(R.id.recyclerview_shop)).getAdapter() != null);
        row(main.findViewById(R.id.recyclerview_shop), 0).itemView.performClick();
        ActivityController<ShopDetailActivity> shop = Robolectric.buildActivity(ShopDetailActivity.class, nextIntent(main))
                .create().start().postCreate(null).resume();
        // Lets every pending answer land while the activity is resumed but not yet laid out.
        settle(); // every answer is in before the shop is first laid out
        shop.visible();
        idle();
        RecyclerView grid = shopPage(shop.get(), 0).findViewById(R.id.recyclerview);
        List<String> titles = new ArrayList<>();
        // The full shop "1" goods list is expected, not a capped first page.
        for (State.Goods g : goodsOf("1", null)) titles.add(g.title);
        waitFor("shop goods", () -> titles.equals(texts(grid, R.id.item_goods_tv_title)));
    }

    /**
     * Opens the first shop row and checks it is shop "1"; the two-argument overload picks the row.
     */
    private ShopDetailActivity openShop(MainActivity main) {
        ShopDetailActivity shop = openShop(main, 0);
        assertEquals("1", shop.getIntent().getStringExtra("id"));
        return shop;
    }

    /** The goods, placed first on the home page, opened from there. */
    private GoodDetailActivity openHomeGoods(MainActivity main, String id) {
        // Moves the goods to the front of `homeGoods`, reloads the home page, and opens it from
        // row 1, as row 0 holds the header.
        settle(); // an earlier home load answering after the next one would show the old order
        server.state().homeGoods.remove(id);
        server.state().homeGoods.add(0, id);
        // The wait below needs row 1 to show the moved goods, so the home list must load again
        // after this resume.
        resume(main);
        RecyclerView home = main.findViewById(R.id.recyclerview_main);
        String title = server.state().goods.get(id).title;
        waitFor("home goods", () -> home.getAdapter().getItemCount() > 1
                && title.equals(text(row(home, 1).itemView, R.id.item_goods_tv_title)));
        row(home, 1).itemView.performClick();
        GoodDetailActivity detail = next(main);
        waitFor("detail", () -> title.equals(text(detail, R.id.fragment_good_detail_tv_title)));
        return detail;
    }

    /**
     * Builds the expected order for a sort row by copying the list. Prices are compared as
     * `BigDecimal`: "99" comes before "100", while string order would put "100" first. `List.sort`
     * is stable, so equal prices keep state order, and 综合 (`pop_paixu_layout1`) returns the copy
     * unsorted.
     */
    private static List<State.Goods> sorted(List<State.Goods> l, int pick) {
        List<State.Goods> out = new ArrayList<>(l);
        Comparator<State.Goods> byPrice = Comparator.comparing((State.Goods g) -> new BigDecimal(g.price));
        if (pick == R.id.pop_paixu_layout_price1) out.sort(byPrice);
        if (pick == R.id.pop_paixu_layout_price2) out.sort(byPrice.reversed());
        return out;
    }

    /**
     * Returns at most n titles; a shorter list gives all of its titles.
     */
    private static List<String> firstTitles(List<State.Goods> l, int n) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < l.size() && i < n; i++) out.add(l.get(i).title);
        return out;
    }

    /**
     * Category pages whose requests never get an answer must fail without a crash, even when the
     * page is replaced before its request ends.
     */
    @Test
    public void aCategoryPageLeftBeforeItsAnswerFailsQuietly() throws Exception {
        MainActivity main = startApp();
        selectTab(main, 1);
        settle();
        View tab = main.findViewById(R.id.main_viewpager);
        waitFor("categories", () -> visibleTexts(tab).contains("卧室家具"));
        // Port 0 binds a free loopback port and nothing accepts on it, so connections get no
        // reply; closing the socket at the end of the block makes both pending requests fail.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) { // never answers
            NetCommon.BASE_URL = "http://127.0.0.1:" + silent.getLocalPort() + "/api/";
            // `BASE_URL` is static, and `init()` is called again so later requests use the silent
            // address.
            BaseRequest.init();
            tap(tab, "卧室家具"); // its page asks for its sub-categories
            tap(tab, "客厅家具"); // and is replaced before an answer
        }
        settle(); // both requests fail, one of them for a page that is gone
        // The first-level categories stay on screen after both failures.
        assertTrue(visibleTexts(tab).contains("卧室家具"));
    }

    @Test
    public void goodsDetailTapsBeforeItsDetailOrWithoutAShop() throws Exception {
        loginAsDemo();
        MainActivity main = startApp();
        State.Goods g = st().goods.get(st().homeGoods.get(0));
        // Gives the first home goods a shop id the server does not know, so 进店 has nothing to
        // open.
        g.storeId = "no-such-shop";
        Activity detail = openGoods(main, 1);
        // Clears earlier starts so `nextIntent` is null unless the tap itself starts an activity.
        shadowOf(detail).clearNextStartedActivities();
        click(detail, R.id.fragment_good_detail_btn_enter_shop);
        assertNull("no shop to open", nextIntent(detail));
        back(detail);

        View header = row(main.findViewById(R.id.recyclerview_main), 0).itemView;
        // With the server stopped, the goods opened from the header's inner list never receives
        // its detail.
        server.stop(); // the detail by id never arrives
        row(header.findViewById(R.id.recyclerview), 0).itemView.performClick();
        Activity byId = next(main);
        settle();
        shadowOf(byId).clearNextStartedActivities();
        // Spec, coupon, all comments and enter shop are each tapped with no detail loaded.
        for (int id : new int[]{R.id.fragment_good_detail_layout_guige, R.id.youhuiquan_layout,
                R.id.fragment_good_detail_btn_all_comment, R.id.fragment_good_detail_btn_enter_shop}) {
            click(byId, id);
        }
        click(byId, R.id.act_share);
        // Share opens a pop-up; tapping its friend entry must also start nothing.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.friend).performClick();
        idle();
        assertNull(nextIntent(byId));
    }

    @Test
    public void goodsDetailTabsShowTheGoodsAgainWhenRecreated() {
        MainActivity main = startApp();
        RecyclerView home = main.findViewById(R.id.recyclerview_main);
        waitFor("home goods", () -> home.getAdapter().getItemCount() > 1);
        row(home, 1).itemView.performClick();
        // `setup()` runs the full lifecycle, so `recreate()` then rebuilds the activity and
        // restores its fragments.
        ActivityController<GoodDetailActivity> detail = Robolectric.buildActivity(GoodDetailActivity.class, nextIntent(main)).setup();
        settle();
        detail.recreate();
        settle();
        State.Goods g = st().goods.get(st().homeGoods.get(0));
        int tabs = 0;
        // The tabs are child fragments of the activity's fragments. The parameter tab must show
        // the brand and the detail tab the title; the count needs at least two tabs.
        for (Fragment vp : detail.get().getSupportFragmentManager().getFragments()) {
            for (Fragment f : vp.getChildFragmentManager().getFragments()) {
                if (f instanceof GoodDetailCanShuFragment) assertEquals(g.brandInfo, text(f.getView(), R.id.tv_good_detail_pinpai));
                else if (f instanceof GoodDetailFragment) assertEquals(g.title, text(f.getView(), R.id.fragment_good_detail_tv_title));
                tabs++;
            }
        }
        assertTrue(tabs >= 2);
    }

    /** A pull-down that finds no comments ends, so a later pull-down shows them again. */
    @Test
    public void aPullDownThatFindsNoCommentsEnds() {
        // Puts goods "1" first so home row 1 opens it.
        st().homeGoods.remove("1");
        st().homeGoods.add(0, "1");
        MainActivity main = startApp();
        row(main.findViewById(R.id.recyclerview_main), 1).itemView.performClick();
        Activity detail = next(main);
        click(detail, R.id.fragment_good_detail_btn_all_comment);
        CommentListActivity comments = next(detail);
        RecyclerView list = comments.findViewById(R.id.recyclerview);
        waitFor("comments", () -> list.getAdapter().getItemCount() == 10);
        // A copy is kept so the same comments can be restored after the empty refresh.
        List<State.Comment> all = new ArrayList<>(st().comments);
        st().comments.clear();
        pullDown(comments.findViewById(R.id.xrefreshview));
        waitFor("no comments", () -> list.getAdapter().getItemCount() == 0);
        st().comments.addAll(all);
        pullDown(comments.findViewById(R.id.xrefreshview));
        waitFor("comments again", () -> list.getAdapter().getItemCount() == 10);
    }

    /** Before the shop's answer has come, a tap on 收藏 changes nothing. */
    @Test
    public void collectingAShopBeforeItsAnswerChangesNothing() {
        // Tapping 收藏 before the shop's answer has come must leave the label as 收藏.
        loginAsDemo();
        MainActivity main = startApp();
        // Requests now go to a path outside /api/ on the stub server, so the shop page has no shop
        // answer when the button is tapped.
        NetCommon.BASE_URL = server.baseUrlNoApi() + "missing/";
        BaseRequest.init();
        ShopDetailActivity shop = openShop(main, 0);
        settle();
        click(shop, R.id.item_shoucang_shop_btn);
        settle();
        assertEquals("收藏", text(shop, R.id.item_shoucang_shop_btn));
    }

    /** A new search from the shop results, after a later page, shows that search's first page. */
    @Test
    public void aNewShopSearchAfterALaterPageStartsAtItsFirstPage() {
        // A page size of 4 gives 4 shops on page 1 and 6 after the pull-up, then a new 家居 search.
        st().settings.pageSize = 4;
        MainActivity main = startApp();
        click(main, R.id.fragment_main_home_search);
        SearchTypeActivity search = next(main);
        click(search, R.id.act_search_type);
        // The second row of the search-type pop-up switches the search to shops.
        popupTap(R.id.pop_paixu_layout2); // 店铺
        type(search, R.id.act_search_et, "家");
        click(search, R.id.act_search);
        ShopSearchListActivity shops = next(search);
        RecyclerView list = shops.findViewById(R.id.recyclerview);
        waitFor("page 1", () -> list.getAdapter().getItemCount() == 4);
        pullUp(shops.findViewById(R.id.xrefreshview));
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 6);
        type(shops, R.id.act_good_list_search_et, "家居");
        click(shops, R.id.act_good_list_search_search);
        settle();
        // Only the two 家居 shops may show; rows kept from the earlier search's later page would add
        // to them.
        assertEquals(Arrays.asList("北欧木语家居", "美克家居"), texts(list, R.id.item_shoucang_shop_title));
    }

    /** Back on the group buys after their last page, the later pages load again. */
    @Test
    public void groupBuysLoadLaterPagesAgainAfterAResume() {
        // Set before the app starts so the group buys are asked for in pages of two.
        st().settings.pageSize = 2;
        MainActivity main = startApp();
        click(main, R.id.layout_head_tuangou);
        pagesLoadAgainAfterAResume(next(main), 2, 3);
    }
}
