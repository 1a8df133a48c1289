/*
 * Robolectric tests walk the app from its main activity through browsing: the home bar's city,
 * search, categories, the special zone, group buys, shops, goods details, comments, favourites,
 * coupons, sharing and home reloads. Each test starts the app, clicks views, follows the intent a
 * click fires into the next activity, and waits until list adapters reach the size that the stub
 * server's State predicts. It then compares on-screen texts with values computed from that same
 * State, so expected lists follow State's iteration order. Several tests edit server.state()
 * before startApp so that the first load already sees the change. Private helpers at the end find
 * coupon rows and shops in State, turn countdown fields into seconds, and rebind a holder to
 * another position the way scrolling does.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.AllBusinessListActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.CommentListActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.GoodDetailActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.GoodListActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.GoodListSpecialActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.GoodListStoreCategoryActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.LoginActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.MainActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.SearchTypeActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ShopDetailActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ShopSearchListActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.TuanGouActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.MainCategoryFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubserver.State;

/** J5–J19: browsing the mall from the app's start. */
public class BrowseJobsTest extends AppTestBase {

    /** The device's geocoder: every position lies in 上海市 (Robolectric's own keeps its answer per instance). */
    @Implements(Geocoder.class)
    public static class ShanghaiGeocoder {
        /**
         * Replaces Geocoder.getFromLocation for each test that lists this shadow. Coordinates and
         * maxResults are ignored, and a single Address is returned, so the city the home bar shows
         * does not depend on the simulated fix.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Only the locality is set, because the home bar's text is compared against it; the
            // other Address fields stay empty.
            Address address = new Address(Locale.CHINA);
            address.setLocality("上海市");
            return Collections.singletonList(address);
        }
    }

    /**
     * Both location permissions are granted and the network provider is enabled before startApp,
     * so the home screen can register for updates as it starts. The fix simulated afterwards
     * reaches that listener, and the shadow geocoder turns it into 上海市.
     */
    @Test
    @Config(shadows = ShanghaiGeocoder.class)
    public void homeBarShowsTheDevicesCity() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        MainActivity main = startApp();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        // The fix is delivered only after startApp, so a listener must already be registered by
        // then, or the home bar keeps its previous text.
        shadowOf(lm).simulateLocation(fix);
        // Runs the posted work so that the geocoded locality reaches the view before it is read.
        idle();
        assertEquals("上海市", text(main, R.id.layout_main_home_top_place));
    }

    /**
     * Each home entry fires an intent aimed back at the main activity, and launch delivers it. The
     * outer pager must land on index 1, the category tab, and the category's inner pager on the
     * entry's sub-tab: 1 for soft furnishing, 0 for furniture.
     */
    @Test
    public void homeFurnitureAndSoftEntriesOpenTheCategoryTabOnThatSubTab() {
        MainActivity main = startApp();
        main.findViewById(R.id.layout_ruanzhuang).performClick();
        launch(nextIntent(main));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
        assertEquals(1, categoryPager(main).getCurrentItem());
        // Returns to the home tab so that the second entry is clicked from the same starting point
        // as the first.
        selectTab(main, 0);
        main.findViewById(R.id.layout_jiaju).performClick();
        launch(nextIntent(main));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
        assertEquals(0, categoryPager(main).getCurrentItem());
    }

    @Test
    public void searchGoodsSortedAndShopsWithTheirGoods() {
        MainActivity main = startApp();
        click(main, R.id.fragment_main_home_search);
        SearchTypeActivity search = next(main);
        type(search, R.id.act_search_et, "沙发");
        click(search, R.id.act_search);
        GoodListActivity goods = next(search);
        RecyclerView grid = goods.findViewById(R.id.recyclerview);
        // The stub data holds ten goods for 沙发. Each returned title must contain the keyword, so a
        // loose match on other fields would fail here.
        waitFor("sofas", () -> grid.getAdapter().getItemCount() == 10);
        for (String title : texts(grid, R.id.item_goods_tv_title)) assertTrue(title, title.contains("沙发"));

        // Opens the sort popup. The price2 choice sorts by price in descending order, so the first
        // price shown becomes the highest, ¥9999.00, and the sort button takes the label 价格降序.
        click(goods, R.id.act_good_list_paixu);
        popupTap(R.id.pop_paixu_layout_price2);
        waitFor("price descending", () -> "¥9999.00".equals(texts(grid, R.id.item_goods_tv_price).get(0)));
        assertEquals("价格降序", text(goods, R.id.act_good_list_paixu));

        // Searching again from the list's own box with IME_ACTION_SEARCH, using a phrase with no
        // match, must show the toast and also empty the grid, not leave the sofas from before on
        // screen.
        EditText box = goods.findViewById(R.id.act_good_list_search_et);
        box.setText("没有这种沙发");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForToast("没有搜索到商品");
        assertEquals(0, grid.getAdapter().getItemCount());

        // Going back returns to the search screen. The type popup's second item switches the
        // search to shops, and the type button then reads 店铺.
        back(goods);
        click(search, R.id.act_search_type);
        popupTap(R.id.pop_paixu_layout2);
        assertEquals("店铺", text(search, R.id.act_search_type));
        type(search, R.id.act_search_et, "家居");
        click(search, R.id.act_search);
        ShopSearchListActivity shops = next(search);
        RecyclerView list = shops.findViewById(R.id.recyclerview);
        waitFor("shops", () -> list.getAdapter().getItemCount() > 0);
        List<String> names = texts(list, R.id.item_shoucang_shop_title);
        // The names must equal, in the same order, the State shops whose names contain 家居.
        assertEquals(shopNamesContaining("家居"), names);
        // each shop with a strip of its goods (the server sends up to 4)
        RecyclerView strip = row(list, 0).itemView.findViewById(R.id.recyclerview);
        // The expected strip length is min(4, n). A shop with 6 goods shows 4, and one with 2
        // shows 2.
        assertEquals(Math.min(4, goodsOf(shopIdNamed(names.get(0)), null).size()), strip.getAdapter().getItemCount());
    }

    @Test
    public void categoriesShowTheTreeAndATileListsItsGoods() {
        MainActivity main = startApp();
        selectTab(main, 1);
        settle(); // showing the tab reloads it, and each answer selects the first category again
        View tab = main.findViewById(R.id.main_viewpager);
        // The first category is selected by default, so its children must be visible before
        // another top category is tapped.
        waitFor("categories", () -> visibleTexts(tab).containsAll(Arrays.asList("客厅家具", "卧室家具", "沙发", "布艺沙发")));
        tap(tab, "卧室家具");
        waitFor("bedroom", () -> visibleTexts(tab).containsAll(Arrays.asList("床", "衣柜", "实木床", "推拉门衣柜")));
        tap(tab, "实木床");
        GoodListActivity goods = next(main);
        // Tapping the leaf passes its id on as the categoryId extra of the goods list.
        assertEquals("20101", goods.getIntent().getStringExtra("categoryId"));
        RecyclerView grid = goods.findViewById(R.id.recyclerview);
        List<String> expected = new ArrayList<>();
        // Builds the expected titles in State order, keeping only goods in that category that
        // State reports as on sale.
        for (State.Goods g : server.state().goods.values()) {
            if ("20101".equals(g.categoryId) && server.state().onSale(g)) expected.add(g.title);
        }
        waitFor("bed goods", () -> grid.getAdapter().getItemCount() == expected.size());
        assertEquals(expected, texts(grid, R.id.item_goods_tv_title));
    }

    @Test
    public void specialZoneListsItsGoods() {
        MainActivity main = startApp();
        click(main, R.id.main_img_zhuanchang);
        GoodListSpecialActivity special = next(main);
        assertEquals("专场", text(special, R.id.title_center_tv));
        RecyclerView grid = special.findViewById(R.id.recyclerview);
        List<String> expected = new ArrayList<>();
        for (State.Goods g : server.state().goods.values()) {
            // Zone "1" is the one the home image opens. Goods not on sale are left out, just as
            // the list is expected to leave them out.
            if (g.specialIds.contains("1") && server.state().onSale(g)) expected.add(g.title);
        }
        waitFor("special goods", () -> grid.getAdapter().getItemCount() == expected.size());
        assertEquals(expected, texts(grid, R.id.item_goods_tv_title));
        // The no-data view must stay hidden once goods have arrived.
        assertEquals(View.GONE, special.findViewById(R.id.tv_nodata).getVisibility());
    }

    @Test
    public void groupBuysShowPricesCountdownsAndProgressAndOpenTheGoods() throws Exception {
        loginAsDemo();
        MainActivity main = startApp();
        click(main, R.id.layout_head_tuangou);
        TuanGouActivity group = next(main);
        assertEquals("新品首发", text(group, R.id.title_center_tv));
        RecyclerView list = group.findViewById(R.id.recyclerview);
        // Three group goods are expected, and goods 26 is in the first row.
        waitFor("group goods", () -> list.getAdapter().getItemCount() == 3);
        State.Goods first = server.state().goods.get("26");
        View row = row(list, 0).itemView;
        assertEquals(first.title, text(row, R.id.item_tuangou_title));
        assertEquals("¥" + first.price, text(row, R.id.item_tuangou_price));
        assertEquals("¥" + first.oldprice, text(row, R.id.item_tuangou_price_old));
        // The progress is an integer percentage: soldCount * 100 / totalCount with integer
        // division, so 7 sold of 20 gives 35. It is read from the view through the field helper,
        // not through a getter.
        assertEquals(first.group.soldCount * 100 / first.group.totalCount,
                field(row.findViewById(R.id.item_tuangou_progress), "progress"));
        // every row counts down one second per second
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<Integer> before = new ArrayList<>();
        for (int i = 0; i < 3; i++) before.add(secondsLeft(row(list, i).itemView));
        // The first one-second advance lets the timers start ticking. After three more seconds,
        // each row must read exactly 3 seconds less, which checks every row, not only the first.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        for (int i = 0; i < 3; i++) assertEquals(before.get(i) - 3, secondsLeft(row(list, i).itemView));

        // A group row opens the detail with the goods id and type 1. In that mode the bottom bar
        // hides add-to-cart and offers 立即抢购 instead.
        row(list, 0).itemView.performClick();
        GoodDetailActivity detail = next(group);
        assertEquals("26", detail.getIntent().getStringExtra("id"));
        assertEquals(1, detail.getIntent().getIntExtra("type", -1));
        waitFor("group detail", () -> first.title.equals(text(detail, R.id.fragment_good_detail_tv_title)));
        View bar = detail.findViewById(R.id.layout_bottom);
        assertEquals(View.GONE, bar.findViewById(R.id.fragment_good_detail_tv_add_cart).getVisibility());
        assertEquals("立即抢购", text(bar, R.id.fragment_good_detail_tv_qianggou));
    }

    @Test
    public void allRecommendedShops() {
        MainActivity main = startApp();
        click(main, R.id.layout_shop_all);
        AllBusinessListActivity all = next(main);
        assertEquals("全部品牌", text(all, R.id.title_center_tv));
        RecyclerView list = all.findViewById(R.id.recyclerview);
        waitFor("shops", () -> list.getAdapter().getItemCount() > 0);
        List<String> expected = new ArrayList<>();
        for (State.Shop sh : server.state().shops.values()) {
            // Only the first ten recommended shops in State order are expected, so the list must
            // be capped at ten and keep the server's order.
            if ("1".equals(sh.recommend) && expected.size() < 10) expected.add(sh.name);
        }
        assertEquals(expected, texts(list, R.id.item_shoucang_shop_title));
    }

    @Test
    public void aShopFromTheHomeStripShowsItsHeaderAndGoods() {
        MainActivity main = startApp();
        waitFor("home", () -> ((RecyclerView) main.findViewById(R.id.recyclerview_shop)).getAdapter() != null);
        RecyclerView strip = main.findViewById(R.id.recyclerview_shop);
        List<String> recommended = new ArrayList<>();
        for (State.Shop sh : server.state().shops.values()) if ("1".equals(sh.recommend)) recommended.add(sh.id);
        // the strip repeats endlessly: a tile after the last shop is the first again
        int wrapped = recommended.size() + 2;
        strip.scrollToPosition(wrapped);
        // The strip has to be measured and laid out at a fixed 1080x600 after scrolling, so that
        // the holder for the wrapped position exists; without this,
        // findViewHolderForAdapterPosition would find nothing to click.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 600);
        strip.findViewHolderForAdapterPosition(wrapped).itemView.performClick();
        ShopDetailActivity shop = next(main);
        State.Shop expected = server.state().shops.get(recommended.get(2));
        assertEquals(expected.id, shop.getIntent().getStringExtra("id"));
        waitFor("shop header", () -> expected.name.equals(text(shop, R.id.item_shoucang_shop_title)));
        // The shop header reuses the price field to show the fan count, and the follow button
        // reads 收藏 while the shop is not followed.
        assertEquals(String.valueOf(expected.fans), text(shop, R.id.item_shoucang_shop_price));
        assertEquals("收藏", text(shop, R.id.item_shoucang_shop_btn));
        RecyclerView grid = shopGoodsList(shop);
        List<String> titles = new ArrayList<>();
        for (State.Goods g : goodsOf(expected.id, null)) titles.add(g.title);
        waitFor("shop goods", () -> grid.getAdapter().getItemCount() == titles.size());
        assertEquals(titles, texts(grid, R.id.item_goods_tv_title));
    }

    @Test
    public void followAndUnfollowAShop() {
        MainActivity main = startApp();
        ShopDetailActivity shop = openShop(main, 0);
        waitFor("shop header", () -> !text(shop, R.id.item_shoucang_shop_title).isEmpty());
        // While signed out, the follow button must only open LoginActivity.
        click(shop, R.id.item_shoucang_shop_btn);
        assertEquals(LoginActivity.class.getName(), nextIntent(shop).getComponent().getClassName());

        // Signing in afterwards, on the same shop screen, makes the button toggle. Each click
        // flips both the label and the favShops mark the server keeps for the demo user and this
        // shop.
        loginAsDemo();
        String sid = shop.getIntent().getStringExtra("id");
        click(shop, R.id.item_shoucang_shop_btn);
        waitFor("followed", () -> "已收藏".equals(text(shop, R.id.item_shoucang_shop_btn)));
        assertTrue(server.state().hasMark(server.state().favShops, DEMO_ID, sid));
        click(shop, R.id.item_shoucang_shop_btn);
        waitFor("unfollowed", () -> "收藏".equals(text(shop, R.id.item_shoucang_shop_btn)));
        assertFalse(server.state().hasMark(server.state().favShops, DEMO_ID, sid));
    }

    @Test
    public void aShopCategoryListsItsGoodsOrSaysThereAreNone() {
        // Goods 21 is marked deleted before startApp, so the first load of the shop already sees
        // it. The expected titles come from goodsOf for shop 1 and category 1-10101.
        server.state().goods.get("21").isDelete = "1";
        MainActivity main = startApp();
        ShopDetailActivity shop = openShop(main, 0);
        assertEquals("1", shop.getIntent().getStringExtra("id"));
        ((ViewPager) shop.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Switching to page 1 of the shop's pager shows its category tab; idling lets that page
        // load its categories.
        idle();
        View tab = shopPage(shop, 1);
        waitFor("shop categories", () -> visibleTexts(tab).contains("布艺沙发"));
        tap(tab, "布艺沙发");
        GoodListStoreCategoryActivity list = next(shop);
        assertEquals("布艺沙发", text(list, R.id.title_center_tv));
        RecyclerView grid = list.findViewById(R.id.recyclerview);
        List<String> expected = new ArrayList<>();
        for (State.Goods g : goodsOf("1", "1-10101")) expected.add(g.title);
        waitFor("category goods", () -> grid.getAdapter().getItemCount() == expected.size());
        assertEquals(expected, texts(grid, R.id.item_goods_tv_title));
        // Going back to the shop lets the same category page be tapped again for an empty
        // category.
        back(list);

        // 餐椅 has no goods, so the list must show the 没有商品 toast and keep an empty adapter.
        tap(tab, "餐椅");
        GoodListStoreCategoryActivity empty = next(shop);
        waitForToast("没有商品");
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void goodsDetailByBeanAndById() {
        MainActivity main = startApp();
        RecyclerView home = main.findViewById(R.id.recyclerview_main);
        waitFor("home goods", () -> home.getAdapter().getItemCount() > 1);
        // Row 0 of the home list is the header, so row 1 is the first home goods, which is
        // homeGoods.get(0) in State.
        row(home, 1).itemView.performClick();
        GoodDetailActivity detail = next(main);
        State.Goods g = server.state().goods.get(server.state().homeGoods.get(0));
        waitFor("detail", () -> g.title.equals(text(detail, R.id.fragment_good_detail_tv_title)));
        assertEquals(g.price, text(detail, R.id.fragment_good_detail_tv_price));
        // The image counter's total label is " | " followed by the number of images of the goods.
        assertEquals(" | " + g.imgs.size(), text(detail, R.id.fragment_good_detail_tv_total));
        assertEquals(server.state().shops.get(g.storeId).name, text(detail, R.id.fragment_good_detail_tv_shopname));
        ViewPager tabs = detail.findViewById(R.id.vp);
        // Tab 1 of the detail shows parameters such as brand and material. Tab 0 is restored
        // afterwards so the recommendation list is the one on screen.
        tabs.setCurrentItem(1);
        idle();
        waitFor("params", () -> g.brandInfo.equals(text(detail, R.id.tv_good_detail_pinpai)));
        assertEquals(g.material, text(detail, R.id.tv_good_detail_caizhi));
        tabs.setCurrentItem(0);
        idle();

        RecyclerView recommend = detail.findViewById(R.id.recyclerview_recommend);
        assertTrue(recommend.getAdapter().getItemCount() > 0);
        // A recommended row opens the detail with only an id extra, so the title, price and shop
        // name must come from a fresh load by that id.
        row(recommend, 0).itemView.performClick();
        GoodDetailActivity byId = next(detail);
        String id = byId.getIntent().getStringExtra("id");
        assertNotNull(id);
        State.Goods r = server.state().goods.get(id);
        waitFor("detail by id", () -> r.title.equals(text(byId, R.id.fragment_good_detail_tv_title)));
        assertEquals(r.price, text(byId, R.id.fragment_good_detail_tv_price));
        assertEquals(server.state().shops.get(r.storeId).name, text(byId, R.id.fragment_good_detail_tv_shopname));
    }

    @Test
    public void allCommentsOfAGoods() {
        GoodDetailActivity detail = openHomeGoods("1");
        click(detail, R.id.fragment_good_detail_btn_all_comment);
        CommentListActivity comments = next(detail);
        assertEquals("1", comments.getIntent().getStringExtra("id"));
        RecyclerView list = comments.findViewById(R.id.recyclerview);
        // The comment list's first load holds 10 rows.
        waitFor("comments", () -> list.getAdapter().getItemCount() == 10);
        State.Comment c = null;
        // Its first row must match the first comment in State's list that belongs to goods 1.
        for (State.Comment k : server.state().comments) if ("1".equals(k.goodsId)) { c = k; break; }
        View row = row(list, 0).itemView;
        assertEquals(c.name, text(row, R.id.item_comment_tvName));
        assertEquals(c.content, text(row, R.id.item_comment_tv_comment));
    }

    @Test
    public void favouriteAndUnfavouriteAGoods() {
        GoodDetailActivity out = openHomeGoods("2");
        // While signed out, tapping the heart must only open LoginActivity.
        out.findViewById(R.id.layout_bottom).findViewById(R.id.fragment_good_shoucang).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), nextIntent(out).getComponent().getClassName());
        // The app is closed so that the next openHomeGoods starts a fresh app, this time signed
        // in.
        closeApp();

        loginAsDemo();
        // The demo user already has goods 2 marked, so the heart must show that state as soon as
        // the detail loads.
        assertTrue("seeded", server.state().hasMark(server.state().favGoods, DEMO_ID, "2"));
        GoodDetailActivity detail = openHomeGoods("2");
        ImageView heart = detail.findViewById(R.id.layout_bottom).findViewById(R.id.fragment_good_shoucang);
        assertTrue("the visible heart shows the server's state", collected(heart));
        // Each tap flips both the heart and the favGoods mark on the server, first removing it and
        // then adding it back.
        tap(heart);
        waitFor("unfavourite", () -> !collected(heart));
        assertFalse(server.state().hasMark(server.state().favGoods, DEMO_ID, "2"));
        tap(heart);
        waitFor("favourite", () -> collected(heart));
        assertTrue(server.state().hasMark(server.state().favGoods, DEMO_ID, "2"));
    }

    @Test
    public void receiveAGoodsCoupon() {
        loginAsDemo();
        GoodDetailActivity detail = openHomeGoods("2");
        State.CouponTpl shopCoupon = server.state().couponTpl("3");
        click(detail, R.id.youhuiquan_layout);
        RecyclerView rows = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerview);
        // The row is found by the template's title rather than by position, so the order of
        // coupons in the popup does not matter.
        int pos = couponRow(rows, shopCoupon);
        assertEquals("立即领取", text(row(rows, pos).itemView, R.id.item_youhuiquan_normal_shiyong));
        row(rows, pos).itemView.findViewById(R.id.item_youhuiquan_normal_shiyong).performClick();
        waitForToast("领取成功");
        // After the coupon is claimed, the detail's coupon line is built from the template's
        // maxMoney and then its minMoney.
        assertEquals("满" + shopCoupon.maxMoney + "元，减" + shopCoupon.minMoney + "元",
                text(detail, R.id.fragment_good_detail_youhui));
        boolean received = false;
        // Any user coupon from template 3 counts as proof that the claim reached the server.
        for (State.UserCoupon c : server.state().couponsOf(DEMO_ID)) received |= "3".equals(c.templateId);
        assertTrue(received);
    }

    @Test
    public void shareTheMallTheAppAndAGoods() throws Exception {
        // The package has to be installed before any share, or the SDK would not treat the target
        // app as present, and nothing would be handed on.
        installWeChat();
        loginAsDemo();
        MainActivity main = startApp();
        click(main, R.id.layout_main_home_top_share);
        Bundle mall = shareVia(main, R.id.wechat);
        // The wechat target sends with scene 0, while the friend target further down sends with
        // scene 1.
        assertEquals("http://www.shop.example/website/index.aspx", mall.getString("_wxwebpageobject_webpageUrl"));
        assertEquals(0, mall.getInt("_wxapi_sendmessagetowx_req_scene"));

        // a group goods opened by its id from the home strip
        View header = row(main.findViewById(R.id.recyclerview_main), 0).itemView;
        // The header's inner list holds the group goods, and its first tile opens the detail by
        // id.
        row(header.findViewById(R.id.recyclerview), 0).itemView.performClick();
        GoodDetailActivity detail = next(main);
        String id = detail.getIntent().getStringExtra("id");
        String title = server.state().goods.get(id).title;
        waitFor("detail", () -> title.equals(text(detail, R.id.fragment_good_detail_tv_title)));
        click(detail, R.id.act_share);
        Bundle goods = shareVia(detail, R.id.friend);
        assertEquals("http://www.shop.example/website/GoodsDetail.aspx?id=" + id, goods.getString("_wxwebpageobject_webpageUrl"));
        assertEquals(title, goods.getString("_wxobject_title"));
        assertEquals(1, goods.getInt("_wxapi_sendmessagetowx_req_scene"));
        back(detail);

        // Tab 3 holds the entry to the settings screen, whose share action links the app rather
        // than the mall.
        selectTab(main, 3);
        Activity settings = openSettings(main);
        click(settings, R.id.act_setting_share);
        Bundle appLink = shareVia(settings, R.id.wechat);
        assertEquals("http://www.app.example/website/index.aspx", appLink.getString("_wxwebpageobject_webpageUrl"));
    }

    @Test
    public void leavingTheAppEndsTheHomeBarsLocationUpdates() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        startApp();
        // Starting the app registers exactly one location listener, and closing the app must
        // remove it, leaving none.
        assertEquals(1, shadowOf(lm).getLocationUpdateListeners().size());
        closeApp();
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    /** Picks a target in the open share dialog; returns what was handed on to WeChat. */
    private Bundle shareVia(Activity from, int target) {
        // The share dialog is expected to be the latest popup. Clicking a target must close it and
        // fire an intent into the target package, and the intent's extras are returned for the
        // caller to check.
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(target).performClick();
        idle();
        assertFalse(pop.isShowing());
        Intent wx = nextIntent(from);
        assertNotNull("nothing handed to WeChat", wx);
        assertEquals("com.tencent.mm", wx.getComponent().getPackageName());
        return wx.getExtras();
    }

    /** WeChat is installed on the device, as the WeChat SDK recognises it (its package and signature). */
    private void installWeChat() throws Exception {
        // Reads the SDK's own private expected signature through reflection, so the fake package
        // carries exactly the signature that the SDK checks for.
        Field f = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        f.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature((String) f.get(null))};
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = "com.tencent.mm";
        // Registers the package with the shadow package manager, so lookups for it succeed while
        // the test runs.
        shadowOf(app.getPackageManager()).installPackage(wx);
    }

    // ------------------------------------------------------------------ helpers

    private GoodDetailActivity openHomeGoods(String id) {
        // Removing the id first and then inserting it at index 0 moves it to the front without
        // leaving a duplicate. This happens before startApp, so the home list's row 1, right after
        // the header, shows this goods.
        server.state().homeGoods.remove(id);
        server.state().homeGoods.add(0, id);
        MainActivity main = startApp();
        RecyclerView home = main.findViewById(R.id.recyclerview_main);
        waitFor("home goods", () -> home.getAdapter().getItemCount() > 1);
        row(home, 1).itemView.performClick();
        GoodDetailActivity detail = next(main);
        String title = server.state().goods.get(id).title;
        // Returns only once the detail shows the goods' title, so callers can rely on the loaded
        // detail straight away.
        waitFor("detail", () -> title.equals(text(detail, R.id.fragment_good_detail_tv_title)));
        return detail;
    }

    /**
     * Scans the rows in order for the template's title and returns the first match. If no row
     * matches, it fails with an AssertionError naming the coupon, not returning -1.
     */
    private static int couponRow(RecyclerView rows, State.CouponTpl t) {
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (t.title.equals(text(row(rows, i).itemView, R.id.item_youhuiquan_normal_title))) return i;
        }
        throw new AssertionError("no coupon " + t.title);
    }

    private static int secondsLeft(View row) {
        // Seconds plus 60 times minutes are always counted. Hours and days are added only when
        // their blocks are visible. For example, dd=1, hh=2, mm=3 and ss=4 with both blocks shown
        // give 4 + 180 + 7200 + 86400 = 93784.
        int s = Integer.parseInt(text(row, R.id.layout_countdown_ss)) + 60 * Integer.parseInt(text(row, R.id.layout_countdown_mm));
        if (row.findViewById(R.id.layout_hh).getVisibility() == View.VISIBLE) s += 3600 * Integer.parseInt(text(row, R.id.layout_countdown_hh));
        if (row.findViewById(R.id.layout_day).getVisibility() == View.VISIBLE) s += 86400 * Integer.parseInt(text(row, R.id.layout_countdown_dd));
        return s;
    }

    /**
     * Matches by substring and keeps State's iteration order, so the result can be compared
     * directly with a list's texts.
     */
    private List<String> shopNamesContaining(String key) {
        List<String> l = new ArrayList<>();
        for (State.Shop sh : server.state().shops.values()) if (sh.name.contains(key)) l.add(sh.name);
        return l;
    }

    /**
     * Returns the id of the first shop whose name matches exactly; an unknown name fails with the
     * name in the message.
     */
    private String shopIdNamed(String name) {
        for (State.Shop sh : server.state().shops.values()) if (sh.name.equals(name)) return sh.id;
        throw new AssertionError(name);
    }

    private static RecyclerView shopGoodsList(ShopDetailActivity shop) {
        // Page 0 of the shop's pager holds the goods grid, and page 1 holds the categories.
        return shopPage(shop, 0).findViewById(R.id.recyclerview);
    }

    private static ViewPager categoryPager(MainActivity main) {
        // Looks among the main activity's attached fragments for the category fragment and returns
        // its inner pager. If that tab is not attached, it fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainCategoryFragment) return f.getView().findViewById(R.id.viewpager);
        }
        throw new AssertionError("no category tab");
    }

    @Test
    public void homeBlocksThatCameEmptyShowAgainOnceAReloadBringsThem() {
        State st = server.state();
        // Copies of the middle banners, the recommended shops and each goods' group are saved
        // first, and then all of them are emptied, so the first home load gets no data for those
        // blocks.
        List<State.Banner> middle2 = new ArrayList<>(st.middleBanners2), middle3 = new ArrayList<>(st.middleBanners3);
        st.middleBanners2.clear();
        st.middleBanners3.clear();
        List<State.Shop> recommended = new ArrayList<>();
        for (State.Shop s : st.shops.values()) if ("1".equals(s.recommend)) recommended.add(s);
        for (State.Shop s : recommended) s.recommend = "0";
        Map<State.Goods, State.Group> groups = new HashMap<>();
        for (State.Goods g : st.goods.values()) if (g.group != null) groups.put(g, g.group);
        for (State.Goods g : groups.keySet()) g.group = null;
        MainActivity main = startApp();

        // Restores the data only after startApp. The blocks can then reappear only through the
        // reloads that follow.
        st.middleBanners2.addAll(middle2);
        st.middleBanners3.addAll(middle3);
        for (State.Shop s : recommended) s.recommend = "1";
        for (Map.Entry<State.Goods, State.Group> e : groups.entrySet()) e.getKey().group = e.getValue();
        resume(main); // back on the home tab it loads again, twice
        settle();
        resume(main);
        settle();
        View header = row(main.findViewById(R.id.recyclerview_main), 0).itemView;
        // View.VISIBLE is 0, so all four blocks must be shown. The inner list must also carry
        // exactly one item decoration, so two reloads must not add a second one.
        assertEquals("0|0|0|0|1", header.findViewById(R.id.view_pager_middle_2).getVisibility() + "|"
                + header.findViewById(R.id.view_pager_middle_3).getVisibility() + "|"
                + header.findViewById(R.id.tuangou_layout).getVisibility() + "|"
                + header.findViewById(R.id.shop_layout).getVisibility() + "|"
                + ((RecyclerView) header.findViewById(R.id.recyclerview)).getItemDecorationCount());
    }

    @Test
    public void aReusedGoodsTileDropsTheOldPriceOfTheGoodsItShowedBefore() {
        server.state().goods.get("2").oldprice = ""; // home and special zone: goods 1, then goods 2
        MainActivity main = startApp();
        RecyclerView home = main.findViewById(R.id.recyclerview_main);
        waitFor("home goods", () -> home.getAdapter().getItemCount() > 2);
        // Row 1 shows goods 1. Rebinding the same holder to position 2 shows goods 2, whose old
        // price is empty, so the old-price text must become empty rather than keep goods 1's
        // value.
        RecyclerView.ViewHolder tile = row(home, 1);
        bind(home, tile, 2);
        String homeOld = text(tile.itemView, R.id.item_goods_tv_price_old);
        click(main, R.id.main_img_zhuanchang);
        GoodListSpecialActivity special = next(main);
        RecyclerView grid = special.findViewById(R.id.recyclerview);
        waitFor("special goods", () -> grid.getAdapter().getItemCount() > 1);
        // The special grid gets the same check, from position 0 to position 1. The expected "|"
        // means that both texts ended up empty.
        RecyclerView.ViewHolder cell = row(grid, 0);
        bind(grid, cell, 1);
        assertEquals("|", homeOld + "|" + text(cell.itemView, R.id.item_goods_tv_price_old));
    }

    @Test
    public void aGoodsDetailDropsPagesLeftBehindAndAReusedClaimedCouponRowReceivesNothing() {
        loginAsDemo();
        GoodDetailActivity detail = openHomeGoods("2");
        ViewPager pager = detail.findViewById(R.id.fragment_good_detail_vp);
        pager.setCurrentItem(2, false); // three images: the first is out of reach
        idle();
        // With the default offscreen limit of one page, jumping to the third image keeps only two
        // pages attached.
        int pages = pager.getChildCount();

        click(detail, R.id.youhuiquan_layout);
        RecyclerView rows = pop().findViewById(R.id.recyclerview);
        // 1 - unclaimed swaps rows 0 and 1, so the holder of the unclaimed template-3 row is
        // rebound to the other coupon's row. This assumes the popup has exactly these two rows.
        int unclaimed = couponRow(rows, server.state().couponTpl("3"));
        RecyclerView.ViewHolder reused = row(rows, unclaimed);
        bind(rows, reused, 1 - unclaimed);
        tap(reused.itemView.findViewById(R.id.item_youhuiquan_normal_shiyong));
        settle();
        int received = 0;
        for (State.UserCoupon c : server.state().couponsOf(DEMO_ID)) if ("3".equals(c.templateId)) received++;
        // After the tap, the reused row must read 已领取, and no template-3 coupon must have been
        // received, so the tap must act on the rebound row, not the one the holder showed first.
        assertEquals("2|已领取|0", pages + "|" + text(reused.itemView, R.id.item_youhuiquan_normal_shiyong) + "|" + received);
    }

    /** The list reuses {@code holder} for row {@code position}, as scrolling does. */
    @SuppressWarnings("unchecked")
    private static void bind(RecyclerView list, RecyclerView.ViewHolder holder, int position) {
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).onBindViewHolder(holder, position);
    }
}
