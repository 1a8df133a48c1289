/*
 * Pins down the rules under the buying flows, again under Robolectric against the seeded stub
 * server: cent-exact cart totals, per-shop freight and coupons at checkout, the status and buttons
 * of every order state, the balance and pay-password checks, and the refusals of the quantity and
 * address forms. Several tests share checkOutTwoShops, which seeds a cart across two shops and
 * opens the confirm screen. They then compare one string built by totals against the expected
 * subtotal, discount, freight and pay amount. The reuse test rebinds view holders by hand to check
 * that a recycled row writes only to its own shop or coupon.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.LoginActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.MainActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.PayActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.PaySettingActivity;

import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.EnsureOrderShopAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.YouHuiQuanAdapter;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.State;

/**
 * The rules the buying jobs rest on: cart totals, freight and coupon arithmetic, the buttons each
 * order state offers, the balance and pay-password checks, and the input checks of the forms.
 */
public class BuyingRulesTest extends AppTestBase {

    @Test
    public void aLoggedOutUserOnTheCartTabIsSentHomeAndToLogin() {
        // Without a login, selecting the cart tab leaves the pager on page 0 and starts the login
        // screen; main-thread work due within the next 100 ms is run before the pager is checked.
        MainActivity main = startApp();
        selectTab(main, 2);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
        Intent login = nextIntent(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void theCartTotalIsTheTickedDepositsTimesTheirCountsToTheCent() {
        loginAsDemo();
        // Goods 21's deposit is set to 19.99 before the app starts, so the totals must come out
        // exact to the cent.
        st().goods.get("21").deposit = "19.99";
        cartRow("501", "1", "11", 1);  // 300.00
        cartRow("502", "21", "0", 3);  // 19.99
        MainActivity main = startApp();
        RecyclerView cart = openCart(main, 1);
        // With nothing ticked, checkout is refused with a toast.
        click(main, R.id.fragment_buy_cart_submit);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());

        tap(cartLine(cart, 0, 0).findViewById(R.id.item_buy_cart_cb)); // 北欧餐椅 x3
        assertEquals("59.97", text(main, R.id.fragment_buy_cart_price));
        tap(cartLine(cart, 0, 1).findViewById(R.id.item_buy_cart_cb));
        assertEquals("359.97", text(main, R.id.fragment_buy_cart_price));
        tap(cartLine(cart, 0, 0).findViewById(R.id.layout_num_add));
        assertEquals("379.96", text(main, R.id.fragment_buy_cart_price));
        tap(cartLine(cart, 0, 1).findViewById(R.id.item_buy_cart_cb));
        assertEquals("79.96", text(main, R.id.fragment_buy_cart_price));
    }

    @Test
    public void checkoutAddsEachShopsFreightAndTakesOnlyAUsableCoupon() {
        loginAsDemo();
        Activity confirm = checkOutTwoShops();
        RecyclerView shops = confirm.findViewById(R.id.recyclerview);
        // Subtotal 600 + 500 = 1100, no discount, freight 25 + 30 = 55, pay amount 1155.
        assertEquals("¥ 1100.0|-¥ 0.0|+¥ 55.0|¥ 1155.0", totals(confirm));

        // A shop with no usable coupon says so in its row and answers a tap with a toast instead
        // of a popup.
        View plain = shopRow(shops, "简约生活馆");
        assertEquals("无可用优惠券|¥30.00", text(plain, R.id.item_shop_youhuiquan) + "|" + text(plain, R.id.item_shop_yunfei));
        tap(plain.findViewById(R.id.item_layout_youhuiquan));
        assertEquals("没有优惠券", ShadowToast.getTextOfLatestToast());

        tap(shopRow(shops, "北欧木语家居").findViewById(R.id.item_layout_youhuiquan));
        RecyclerView coupons = pop().findViewById(R.id.recyclerview);
        assertEquals("only the unexpired coupon of that shop, and 不使用优惠券", 2, coupons.getAdapter().getItemCount());
        // Using 北欧木语家居's coupon takes off 50: 1100 - 50 + 55 = 1105.
        tap(row(coupons, 0).itemView.findViewById(R.id.item_youhuiquan_normal_shiyong));
        assertEquals("¥ 1100.0|-¥ 50.0|+¥ 55.0|¥ 1105.0", totals(confirm));

        click(confirm, R.id.act_ensure_order_submit);
        settle();
        PayActivity pay = next(confirm);
        // The pay screen gets one order id per shop, joined by commas. Sorted as storeId:payMoney,
        // they are store 1 at 600 - 50 + 25 = 575.00 and store 2 at 500 + 30 = 530.00, and the pay
        // screen shows their sum.
        String[] ids = pay.getOid().split(",");
        assertEquals(2, ids.length);
        List<String> pays = new ArrayList<>();
        for (String id : ids) pays.add(st().order(id).storeId + ":" + st().order(id).payMoney);
        Collections.sort(pays);
        assertEquals("[1:575.00, 2:530.00]", pays.toString());
        waitFor("pay amount", () -> text(pay, R.id.act_pay_price).equals("1105.00"));
    }

    /**
     * The cart holds goods of two shops, 北欧木语家居 (600, freight 25, its coupon 满500减50) and 简约生活馆
     * (500, freight 30); the user ticks all and goes to checkout, which shows the address.
     */
    private Activity checkOutTwoShops() {
        cartRow("501", "1", "11", 2);
        cartRow("502", "2", "0", 1);
        MainActivity main = startApp();
        openCart(main, 2);
        click(main, R.id.fragment_buy_cart_cb);
        click(main, R.id.fragment_buy_cart_submit);
        Activity confirm = next(main);
        waitFor("confirm info", () -> text(confirm, R.id.act_ensure_order_tv_username).length() > 0);
        return confirm;
    }

    /**
     * Finds a shop row by its shown name, scanning every adapter position; a missing shop fails
     * the test.
     */
    private View shopRow(RecyclerView shops, String name) {
        for (int i = 0; i < shops.getAdapter().getItemCount(); i++) {
            View v = row(shops, i).itemView;
            if (name.equals(text(v, R.id.item_shop_name))) return v;
        }
        throw new AssertionError("no shop " + name);
    }

    /**
     * Joins subtotal, discount, freight and pay amount with bars, so one assertion checks all
     * four.
     */
    private String totals(Activity confirm) {
        return text(confirm, R.id.act_ensure_order_totalprice) + "|" + text(confirm, R.id.act_ensure_order_totalyouhui)
                + "|" + text(confirm, R.id.act_ensure_order_totalyunfei) + "|" + text(confirm, R.id.act_ensure_order_payprice);
    }

    @Test
    public void eachOrderStateOffersItsButtonsAndARefundNeedsAReason() throws Exception {
        loginAsDemo(); // seed orders are in states 2, 3 and 5
        // Seven orders with ids 901 to 907 take the states the seeds lack, so that states 1 to 10
        // each appear once among the ten rows.
        String[] more = {"1", "4", "6", "7", "8", "9", "10"};
        for (int i = 0; i < more.length; i++) order(String.valueOf(901 + i), more[i], "22");
        MainActivity main = startApp();
        Activity orders = openOrders(main, R.id.fragment_main_mine_myorder);
        RecyclerView all = ordersTab(orders, 10);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            View v = row(all, i).itemView;
            View left = v.findViewById(R.id.item_order_btn_left);
            // Each row becomes status|left button|right button, with - when the left button is
            // hidden; both lists are sorted, so the order of the rows does not matter.
            rows.add(text(v, R.id.item_order_tv_right) + "|" + (left.getVisibility() == View.VISIBLE ? text(v, R.id.item_order_btn_left) : "-")
                    + "|" + text(v, R.id.item_order_btn_right));
        }
        Collections.sort(rows);
        List<String> expected = new ArrayList<>(Arrays.asList(
                "待付款|取消订单|去支付", "待发货|申请退款|提醒发货", "待收货|查看物流|确认收货",
                "已完成|申请售后|晒单评价", "已完成|删除订单|申请售后", "退款申请中|取消退款|联系卖家",
                "已退款|删除订单|联系卖家", "售后申请中|取消售后|联系卖家", "已完成|删除订单|联系平台", "已取消|-|删除订单"));
        Collections.sort(expected);
        assertEquals(expected, rows);
        ((TabLayout) orders.findViewById(R.id.tablayout)).getTabAt(4).select(); // 已完成: states 4, 5 and 9
        idle();
        ordersTab(orders, 3);

        ((TabLayout) orders.findViewById(R.id.tablayout)).getTabAt(2).select(); // 待发货
        idle();
        // The one order awaiting shipping is seed order 1; applying for its refund without a
        // reason is refused and leaves it in state 2.
        tap(row(ordersTab(orders, 1), 0).itemView.findViewById(R.id.item_order_btn_left)); // 申请退款
        Activity refund = next(orders);
        click(refund, R.id.btn_apply);
        assertEquals("请输入退款说明", ShadowToast.getTextOfLatestToast());
        assertFalse(refund.isFinishing());
        assertEquals("2", st().order("1").state);
    }

    @Test
    public void balancePaymentChecksTheBalanceAndThePayPassword() throws Exception {
        loginAsDemo();
        State.User demo = st().user(DEMO_ID);
        // The pay password is kept so it can be restored later in the test.
        String payPwd = demo.payPwd;
        demo.balance = new BigDecimal("100.00");
        State.Order o = order("901", "1", "2"); // 530.00
        MainActivity main = startApp();
        Activity orders = openOrders(main, R.id.fragment_main_mine_order1);

        PayActivity pay = payFirst(orders);
        // The latest popup is remembered so the check below can tell that no password pad was
        // opened.
        PopupWindow before = shadowOf(app).getLatestPopupWindow();
        tap(pay.findViewById(R.id.act_pay_cb_yue));
        View confirmPay = byText(pay.getWindow().getDecorView(), "确认支付");
        // A balance of 100.00, below the 530.00 due, is refused before any password is asked.
        tap(confirmPay);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertTrue("no password pad", shadowOf(app).getLatestPopupWindow() == before);
        back(pay);

        demo.balance = new BigDecimal("5000.00");
        // With no pay password set, confirming sends the user to the pay settings screen.
        demo.payPwd = null; // no pay password yet
        pay = payFirst(orders);
        tap(pay.findViewById(R.id.act_pay_cb_yue));
        confirmPay = byText(pay.getWindow().getDecorView(), "确认支付");
        tap(confirmPay);
        Intent settings = nextIntent(pay);
        assertEquals(PaySettingActivity.class.getName(), settings.getComponent().getClassName());

        demo.payPwd = payPwd; // set on the pay settings screen; the user comes back
        resume(pay);
        settle();
        tap(confirmPay);
        // A wrong password is refused; the order stays unpaid and the balance untouched.
        typePayPassword("654321");
        waitForToast("支付密码错误");
        assertEquals("1|5000.00", o.state + "|" + st().balance(DEMO_ID));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void theFormsRefuseZeroOrTooManyGoodsNoAddressAndIncompleteAddresses() {
        loginAsDemo();
        // Every address is marked deleted so checkout has none to offer, and the order count is
        // kept to show that no order gets created.
        for (State.Address a : st().addresses) a.deleted = true;
        int orders = st().orders.size();
        MainActivity main = startApp();
        Activity detail = openGoods(main, 1); // goods 1, first sku 浅灰色 with 20 in stock
        click(detail, R.id.fragment_good_detail_layout_guige);
        View sku = pop();
        TextView count = sku.findViewById(R.id.layout_num_et);
        // At 20, the stock of the first sku, plus is refused and the count stays at 20.
        count.setText("20");
        tap(sku.findViewById(R.id.layout_num_add));
        assertEquals("库存不足|20", ShadowToast.getTextOfLatestToast() + "|" + count.getText());
        // A zero count cannot be added to the cart; the popup stays open and the cart stays empty.
        count.setText("0");
        tap(sku.findViewById(R.id.sku_add_car));
        assertEquals("数量不能0", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        assertTrue(st().cartOf(DEMO_ID).isEmpty());

        count.setText("1");
        tap(sku.findViewById(R.id.sku_buy_now));
        Activity confirm = next(detail);
        // One unit costs deposit 300 + freight 25 = 325.0, and submitting without an address is
        // refused.
        waitFor("confirm info", () -> text(confirm, R.id.act_ensure_order_payprice).equals("¥ 325.0"));
        click(confirm, R.id.act_ensure_order_submit);
        assertEquals("请选择配送地址", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, st().orders.size());

        click(confirm, R.id.act_ensure_order_place);
        Activity addresses = next(confirm);
        click(addresses, R.id.act_shopping_address_btn_new);
        Activity form = next(addresses);
        // The form checks its fields in order: name, then phone (the seven-digit 1370000 fails and
        // eleven digits pass), then city, then detail. It shows the first failure as a toast and
        // saves nothing while any check fails.
        click(form, R.id.test);
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_username, "王五");
        type(form, R.id.et_phone, "1370000");
        click(form, R.id.test);
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_phone, "13700000000");
        click(form, R.id.test);
        assertEquals("请选择所在城市", ShadowToast.getTextOfLatestToast());
        settle(); // the picker's cities
        click(form, R.id.act_create_address_place);
        View picker = pop();
        // Both picker lists are taken as children 0 and 1 of the first list's parent.
        ViewGroup lists = (ViewGroup) firstList(picker).getParent();
        pickFirst((ListView) lists.getChildAt(0)); // 北京市
        pickFirst((ListView) lists.getChildAt(1)); // 北京市
        tap(byText(picker, "确定"));
        click(form, R.id.test);
        assertEquals("详细地址不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(st().addressesOf(DEMO_ID).isEmpty());
        assertFalse(form.isFinishing());
    }

    /**
     * Clicks the first row, after giving the list a fixed 540 by 2000 pixel size and layout.
     */
    private static void pickFirst(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 540, 2000);
        shadowOf(list).performItemClick(0);
    }

    /**
     * Returns the first ListView found depth first with each parent before its children, or null
     * when there is none.
     */
    private static ListView firstList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                ListView l = firstList(((ViewGroup) v).getChildAt(k));
                if (l != null) return l;
            }
        }
        return null;
    }

    @Test
    public void reusedShopAndCouponRowsOfTheCheckoutWriteAndReportOnlyTheirOwn() {
        loginAsDemo();
        Activity confirm = checkOutTwoShops();
        RecyclerView shops = confirm.findViewById(R.id.recyclerview);

        // the coupon list's 不使用优惠券 row, reused for the coupon, is tapped beside its label
        String label = text(shopRow(shops, "北欧木语家居"), R.id.item_shop_youhuiquan);
        tap(shopRow(shops, "北欧木语家居").findViewById(R.id.item_layout_youhuiquan));
        RecyclerView coupons = pop().findViewById(R.id.recyclerview);
        // Row 1 is the 不使用优惠券 row. After it is rebound to position 0, the coupon, a tap on the row
        // itself beside the use button must leave the shop's coupon label as it was.
        YouHuiQuanAdapter.ViewHolder noCoupon = (YouHuiQuanAdapter.ViewHolder) row(coupons, 1);
        ((YouHuiQuanAdapter) coupons.getAdapter()).onBindViewHolder(noCoupon, 0);
        tap(noCoupon.itemView);
        String labelAfter = text(shopRow(shops, "北欧木语家居"), R.id.item_shop_youhuiquan);

        // the first shop's row, reused for the second shop, gets that shop's remark
        EnsureOrderShopAdapter.ViewHolder first = (EnsureOrderShopAdapter.ViewHolder) row(shops, 0);
        // Row 0, rebound to position 1, must show the second shop's empty remark, not the text
        // typed for the first. Text typed after the rebind belongs to the second shop, so each
        // order keeps its own remark.
        String firstShop = text(first.itemView, R.id.item_shop_name);
        TextView remark = first.itemView.findViewById(R.id.item_shop_beizhu);
        remark.setText("工作日送货");
        ((EnsureOrderShopAdapter) shops.getAdapter()).onBindViewHolder(first, 1);
        String shown = remark.getText().toString();
        remark.setText("周末送货");
        click(confirm, R.id.act_ensure_order_submit);
        settle();
        PayActivity pay = next(confirm);
        List<String> remarks = new ArrayList<>();
        for (String id : pay.getOid().split(",")) {
            State.Order o = st().order(id);
            remarks.add((firstShop.equals(st().shops.get(o.storeId).name) ? "first:" : "second:") + o.remark);
        }
        Collections.sort(remarks);
        // Expected: the label unchanged, an empty remark shown after the rebind, and each shop's
        // remark on its own order.
        assertEquals(label + "||[first:工作日送货, second:周末送货]", labelAfter + "|" + shown + "|" + remarks);
    }

    @Test
    public void aClearedQuantityCountsAsNoneForPlusMinusAndTheCart() {
        loginAsDemo();
        MainActivity main = startApp();
        Activity detail = openGoods(main, 1);
        click(detail, R.id.fragment_good_detail_layout_guige);
        View sku = pop();
        TextView count = sku.findViewById(R.id.layout_num_et);
        count.setText("");
        // An emptied count counts as 0: minus and add to cart refuse it, and plus makes it 1.
        tap(sku.findViewById(R.id.layout_num_des));
        tap(sku.findViewById(R.id.sku_add_car));
        assertEquals("数量不能0", ShadowToast.getTextOfLatestToast());
        tap(sku.findViewById(R.id.layout_num_add));
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void theSpecPopupShowsTheSkuPriceTimesTheCount() {
        loginAsDemo();
        MainActivity main = startApp();
        Activity detail = openGoods(main, 1); // goods 1, first sku 浅灰色 at 2999.00
        click(detail, R.id.fragment_good_detail_layout_guige);
        View sku = pop();
        // The price shown is the sku price times the count: 2999.0, then 2999 x 2 = 5998.0 after
        // plus.
        assertEquals("2999.0", text(sku, R.id.sku_price));
        tap(sku.findViewById(R.id.layout_num_add));
        assertEquals("5998.0", text(sku, R.id.sku_price));
    }

    @Test
    public void checkoutTakesOffTheCouponChosenInEachShop() {
        loginAsDemo();
        // A second shop coupon, for 简约生活馆, is given to the demo user before checkout.
        State.UserCoupon c = new State.UserCoupon(); // 简约生活馆店铺券: 满300减30
        c.id = "104";
        c.uid = DEMO_ID;
        c.templateId = "3";
        c.date = "2024-06-02 09:00:00";
        st().userCoupons.add(c);
        Activity confirm = checkOutTwoShops();
        RecyclerView shops = confirm.findViewById(R.id.recyclerview);
        // In each shop the first listed coupon is used, so 50 + 30 = 80 comes off and the pay
        // amount is 1100 - 80 + 55 = 1075.
        for (String shop : new String[]{"北欧木语家居", "简约生活馆"}) {
            tap(shopRow(shops, shop).findViewById(R.id.item_layout_youhuiquan));
            tap(row(pop().findViewById(R.id.recyclerview), 0).itemView.findViewById(R.id.item_youhuiquan_normal_shiyong));
        }
        assertEquals("¥ 1100.0|-¥ 80.0|+¥ 55.0|¥ 1075.0", totals(confirm));
    }
}
