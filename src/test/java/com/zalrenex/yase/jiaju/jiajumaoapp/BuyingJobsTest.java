/*
 * Drives the app's buying flows end to end under Robolectric against a stub server whose state
 * each test seeds and then reads back through st(): adding goods to the cart from a product page,
 * editing ticked cart lines, managing delivery addresses, checking out with a coupon, and paying.
 * Each test logs in as the demo user, starts the main activity, and moves through screens by
 * tapping views and following the activities they start. It checks both the amounts shown on
 * screen and the carts, orders, addresses, coupons and balance held by the stub server. Server
 * changes that follow a tap are awaited with waitFor before they are asserted.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ConfirmOrderActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.MainActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.MyOrderActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.PayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;
import org.robolectric.shadows.ShadowToast;

/** J21 add to cart, J22 the cart, J41 addresses, J23 checkout, J24 payment. */
public class BuyingJobsTest extends AppTestBase {

    /**
     * Joins every visible text under the activity's window into one string, used both to search
     * for a label and as the assertion message that shows what was on screen when a check fails.
     */
    private static String texts(Activity a) {
        return visibleTexts(a.getWindow().getDecorView()).toString();
    }

    @Test
    public void addsToTheCartFromTheBuyBarAndFromTheSpecRow() {
        loginAsDemo();
        MainActivity main = startApp();
        Activity detail = openGoods(main, 1); // goods 1: skus 11 (浅灰色) and 12 (深蓝色)
        tap(detail.findViewById(R.id.layout_bottom).findViewById(R.id.fragment_good_detail_tv_add_cart));
        View sku = pop();
        // Row 1 of the spec list is the second sku, so the selection label switches to its colour;
        // the plus tap then raises the count to 2.
        tap(row(sku.findViewById(R.id.recyclerview), 1).itemView);
        assertEquals("深蓝色 三人位", text(sku, R.id.sku_selected));
        tap(sku.findViewById(R.id.layout_num_add));
        tap(sku.findViewById(R.id.sku_add_car));
        waitForToast("加入购物车成功");
        // A successful add closes the spec popup.
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());

        click(detail, R.id.fragment_good_detail_layout_guige);
        tap(pop().findViewById(R.id.sku_add_car)); // first sku, count 1
        // The spec row opens the same popup with the first sku preselected; adding it makes a
        // separate cart row because the sku differs, rather than raising the count of the existing
        // row.
        waitFor("second cart row", () -> st().cartOf(DEMO_ID).size() == 2);
        List<State.CartRow> rows = st().cartOf(DEMO_ID);
        // Expected rows: goods 1 with sku 12 twice from the buy bar, then goods 1 with sku 11 once
        // from the spec row, in the order the server lists them.
        assertEquals("1/12x2", rows.get(0).goodsId + "/" + rows.get(0).skuId + "x" + rows.get(0).count);
        assertEquals("1/11x1", rows.get(1).goodsId + "/" + rows.get(1).skuId + "x" + rows.get(1).count);
    }

    @Test
    public void theCartGroupsByShopCountsTheTickedGoodsAndDeletes() {
        loginAsDemo();
        cartRow("501", "1", "11", 2);  // 北欧木语家居, deposit 300
        cartRow("502", "21", "0", 1);  // 北欧木语家居, deposit 40
        cartRow("503", "2", "0", 1);   // 简约生活馆, deposit 500
        MainActivity main = startApp();
        RecyclerView cart = openCart(main, 2);
        List<String> shown = visibleTexts(cart);
        // The 简约生活馆 group is listed ahead of 北欧木语家居 although its row was seeded last; nothing is
        // ticked yet, so the total reads 0.0.
        assertTrue(shown.toString(), shown.indexOf("简约生活馆") < shown.indexOf("北欧木语家居"));
        assertEquals("0.0", text(main, R.id.fragment_buy_cart_price));

        View sofa = cartLine(cart, 1, 1);
        assertEquals("北欧布艺三人沙发", text(sofa, R.id.item_buy_cart_tv_title));
        tap(sofa.findViewById(R.id.item_buy_cart_cb));
        // Ticking it totals deposit 300 times count 2 = 600.0; plus makes 300 x 3 = 900.0 and
        // minus goes back to 600.0, and each change is also sent to the server.
        assertEquals("600.0", text(main, R.id.fragment_buy_cart_price));
        tap(sofa.findViewById(R.id.layout_num_add));
        assertEquals("900.0", text(main, R.id.fragment_buy_cart_price));
        waitFor("count 3 on the server", () -> st().cartRow(DEMO_ID, "501").count == 3);
        tap(sofa.findViewById(R.id.layout_num_des));
        assertEquals("600.0", text(main, R.id.fragment_buy_cart_price));
        waitFor("count 2 on the server", () -> st().cartRow(DEMO_ID, "501").count == 2);

        // Select all ticks every line: 600 + 40 + 500 = 1140.0.
        click(main, R.id.fragment_buy_cart_cb); // 全选
        assertEquals("1140.0", text(main, R.id.fragment_buy_cart_price));
        tap(cartLine(cart, 1, 1).findViewById(R.id.item_buy_cart_cb));
        // Unticking the sofa leaves 40 + 500 = 540.0 and clears the select-all box.
        assertEquals("540.0", text(main, R.id.fragment_buy_cart_price));
        assertFalse(((CheckBox) main.findViewById(R.id.fragment_buy_cart_cb)).isChecked());

        click(main, R.id.fragment_buy_cart_edit);
        assertEquals("删除", text(main, R.id.fragment_buy_cart_submit));
        click(main, R.id.fragment_buy_cart_submit);
        waitForToast("删除成功");
        assertEquals(1, st().cartOf(DEMO_ID).size());
        assertEquals("501", st().cartOf(DEMO_ID).get(0).scid);
        assertEquals(1, cart.getAdapter().getItemCount());
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() {
        loginAsDemo();
        MainActivity main = startApp();
        // Tab 3, then the info and address screens, which list the demo user's two seeded
        // addresses.
        selectTab(main, 3);
        click(main, R.id.layout_info);
        Activity info = next(main);
        click(info, R.id.layout_address);
        Activity list = next(info);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        waitFor("addresses", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertTrue(visibleTexts(row(rows, 1).itemView).contains("广东省广州市天河区珠江新城花城大道66号"));

        // A new address needs a name, phone, detail and a province and city from the picker before
        // it can be saved.
        click(list, R.id.act_shopping_address_btn_new);
        Activity form = next(list);
        type(form, R.id.et_username, "王五");
        type(form, R.id.et_phone, "13700000000");
        type(form, R.id.et_detail, "西湖区文三路1号");
        settle(); // the picker's cities
        click(form, R.id.act_create_address_place);
        View picker = pop();
        List<ListView> lists = new ArrayList<>();
        // The picker's list views are collected in tree order, so the first is taken as provinces
        // and the second as cities.
        collectLists(picker, lists);
        pick(lists.get(0), "浙江省");
        pick(lists.get(1), "杭州市");
        tap(byText(picker, "确定"));
        assertEquals("浙江省 杭州市", text(form, R.id.act_create_address_tv_place));
        // Saving adds the address after the two seeded ones, at index 2, and closes the form.
        click(form, R.id.test); // 保存
        waitForToast("添加成功");
        assertTrue(form.isFinishing());
        State.Address added = st().addressesOf(DEMO_ID).get(2);
        assertEquals("王五|13700000000|浙江省|杭州市|西湖区文三路1号",
                added.name + "|" + added.phone + "|" + added.province + "|" + added.city + "|" + added.detail);
        // Going back reloads the list to three rows.
        back(form);
        waitFor("three addresses", () -> rows.getAdapter().getItemCount() == 3);

        // Ticking the new row's box makes it the default and clears the flag on address 1, both on
        // the server and in row 0's box.
        tap(row(rows, 2).itemView.findViewById(R.id.item_address_cb));
        waitFor("new default", () -> "1".equals(added.isDefault));
        assertEquals("0", st().address(DEMO_ID, "1").isDefault);
        assertFalse(((CheckBox) row(rows, 0).itemView.findViewById(R.id.item_address_cb)).isChecked());

        // Deleting row 1 removes address 2 and keeps address 1.
        tap(row(rows, 1).itemView.findViewById(R.id.item_address_delete));
        waitFor("deleted", () -> rows.getAdapter().getItemCount() == 2);
        assertTrue(st().address(DEMO_ID, "1") != null && st().address(DEMO_ID, "2") == null);

        // On this screen a plain row click opens the edit form prefilled with that address; the
        // row text joins province, city and detail with no spaces.
        row(rows, 0).itemView.performClick();
        Activity edit = next(list);
        assertTrue(texts(edit), texts(edit).contains("修改地址"));
        assertEquals("张三", text(edit, R.id.et_username));
        type(edit, R.id.et_detail, "朝阳区建国路99号");
        click(edit, R.id.test);
        waitForToast("修改成功");
        assertEquals("朝阳区建国路99号", st().address(DEMO_ID, "1").detail);
        back(edit);
        waitFor("edited row", () -> visibleTexts(row(rows, 0).itemView).contains("北京市北京市朝阳区建国路99号"));
    }

    /**
     * Adds v and every ListView below it, depth first with each parent before its children, so the
     * result follows the order of the view tree.
     */
    private static void collectLists(View v, List<ListView> out) {
        if (v instanceof ListView) out.add((ListView) v);
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) collectLists(((ViewGroup) v).getChildAt(k), out);
        }
    }

    /**
     * Clicks the row whose adapter item equals name, so items must compare equal to the String; a
     * missing name fails the test with an AssertionError. The list is first measured and laid out
     * at a fixed 540 by 2000 pixels so that it has a size and rows when the click is performed.
     */
    private void pick(ListView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 540, 2000);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    @Test
    public void checksOutTheTickedCartGoodsWithACouponARemarkAndAnotherAddress() {
        loginAsDemo();
        cartRow("501", "1", "11", 2); // deposit 300 x 2, shop freight 25, coupon 101: 满500减50
        MainActivity main = startApp();
        RecyclerView cart = openCart(main, 1);
        // Ticking all selects the one line; the confirm screen shows 300 x 2 + freight 25 = 625.0
        // until a coupon is chosen.
        click(main, R.id.fragment_buy_cart_cb);
        click(main, R.id.fragment_buy_cart_submit); // 去结算
        ConfirmOrderActivity confirm = next(main);
        waitFor("confirm info", () -> text(confirm, R.id.act_ensure_order_tv_username).length() > 0);
        assertEquals("张三", text(confirm, R.id.act_ensure_order_tv_username));
        assertEquals("¥ 625.0", text(confirm, R.id.act_ensure_order_payprice));

        View shop = row(confirm.findViewById(R.id.recyclerview), 0).itemView;
        // The coupon popup lists the shop's usable coupons and a 不使用优惠券 row; using the first takes
        // off 50, giving 600 - 50 + 25 = 575.0.
        tap(shop.findViewById(R.id.item_layout_youhuiquan));
        View coupons = pop();
        assertTrue(visibleTexts(coupons).contains("不使用优惠券"));
        tap(row(coupons.findViewById(R.id.recyclerview), 0).itemView.findViewById(R.id.item_youhuiquan_normal_shiyong));
        assertEquals("满500减50元",
                text(row(confirm.findViewById(R.id.recyclerview), 0).itemView, R.id.item_shop_youhuiquan));
        assertEquals("¥ 600.0|-¥ 50.0|+¥ 25.0|¥ 575.0", text(confirm, R.id.act_ensure_order_totalprice) + "|"
                + text(confirm, R.id.act_ensure_order_totalyouhui) + "|" + text(confirm, R.id.act_ensure_order_totalyunfei)
                + "|" + text(confirm, R.id.act_ensure_order_payprice));
        type(confirm, R.id.item_shop_beizhu, "工作日送货");

        // When the list is opened from checkout, a click on an address row picks it and finishes
        // the list instead of opening the edit form.
        click(confirm, R.id.act_ensure_order_place);
        Activity addresses = next(confirm);
        RecyclerView rows = addresses.findViewById(R.id.recyclerview);
        waitFor("addresses", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        row(rows, 1).itemView.performClick();
        assertTrue(addresses.isFinishing());
        // Robolectric does not hand a finished activity's result back by itself, so the request
        // the confirm screen started is paired with the address screen's result code and intent
        // and delivered to the confirm screen.
        ShadowActivity.IntentForResult request = shadowOf(confirm).getNextStartedActivityForResult();
        shadowOf(confirm).receiveResult(request.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        back(addresses);
        assertEquals("李四", text(confirm, R.id.act_ensure_order_tv_username));

        // Submitting creates an unpaid order in state 1 with address 2, the remark, coupon 101 and
        // 575.00 to pay. It also empties the cart, marks the coupon used and opens the pay screen
        // for that order.
        click(confirm, R.id.act_ensure_order_submit);
        settle();
        PayActivity pay = next(confirm);
        State.Order o = st().orders.get(pay.getOid());
        assertNotNull(o);
        assertEquals("1|2|工作日送货|101|575.00", o.state + "|" + o.address.id + "|" + o.remark + "|" + o.couponId + "|" + o.payMoney);
        assertTrue(st().cartOf(DEMO_ID).isEmpty());
        assertEquals("1", st().couponState(st().userCoupons.get(0)));
        waitFor("pay amount", () -> text(pay, R.id.act_pay_price).equals("575.00"));
    }

    @Test
    public void buysNowFromTheDetailWithoutACoupon() {
        loginAsDemo();
        MainActivity main = startApp();
        Activity detail = openGoods(main, 1);
        // Buying now skips the cart: plus raises the count to 2, so the confirm screen shows 300 x
        // 2 + 25 = 625.0.
        tap(detail.findViewById(R.id.layout_bottom).findViewById(R.id.fragment_good_detail_tv_qianggou)); // 立即购买
        View sku = pop();
        tap(sku.findViewById(R.id.layout_num_add));
        tap(sku.findViewById(R.id.sku_buy_now));
        ConfirmOrderActivity confirm = next(detail);
        waitFor("confirm info", () -> text(confirm, R.id.act_ensure_order_payprice).equals("¥ 625.0"));
        assertTrue(texts(confirm), texts(confirm).contains("北欧布艺三人沙发"));

        RecyclerView shops = confirm.findViewById(R.id.recyclerview);
        // Choosing the coupon gives 575.0; choosing row 1, 不使用优惠券, restores 625.0.
        tap(row(shops, 0).itemView.findViewById(R.id.item_layout_youhuiquan));
        tap(row(pop().findViewById(R.id.recyclerview), 0).itemView.findViewById(R.id.item_youhuiquan_normal_shiyong));
        assertEquals("¥ 575.0", text(confirm, R.id.act_ensure_order_payprice));
        tap(row(shops, 0).itemView.findViewById(R.id.item_layout_youhuiquan));
        tap(row(pop().findViewById(R.id.recyclerview), 1).itemView); // 不使用优惠券
        assertEquals("不使用优惠券", text(row(shops, 0).itemView, R.id.item_shop_youhuiquan));
        assertEquals("¥ 625.0", text(confirm, R.id.act_ensure_order_payprice));

        click(confirm, R.id.act_ensure_order_submit);
        settle();
        PayActivity pay = next(confirm);
        State.Order o = st().orders.get(pay.getOid());
        // The order keeps sku 11, count 2, default address 1 and an empty coupon id, and the
        // coupon stays unused in state 0.
        assertEquals("1|11|2|1|625.00|", o.state + "|" + o.items.get(0).skuId + "|" + o.items.get(0).count + "|"
                + o.address.id + "|" + o.payMoney + "|" + o.couponId);
        assertEquals("0", st().couponState(st().userCoupons.get(0)));
    }

    @Test
    public void paysAnOrderFromTheBalanceThroughThePasswordPad() throws Exception {
        loginAsDemo();
        State.Order o = order("901", "1", "2"); // unpaid: 500 deposit + 30 freight
        MainActivity main = startApp();
        // Opens the unpaid orders and the pay screen of the first one, which asks 500 + 30 =
        // 530.00 against a balance of 5000.00.
        PayActivity pay = payFirst(openOrders(main, R.id.fragment_main_mine_order1));
        assertEquals("530.00", text(pay, R.id.act_pay_price));
        assertEquals("余额(¥ 5000.00)", text(pay, R.id.act_pay_yue));

        // Paying from the balance asks for the pay password on a pad. Afterwards the order is in
        // state 2, the balance is 5000 - 530 = 4470.00, and the pay screen finishes into the
        // orders screen at tab position 0.
        tap(pay.findViewById(R.id.act_pay_cb_yue));
        tap(byText(pay.getWindow().getDecorView(), "确认支付"));
        typePayPassword(DEMO_PAY_PASSWORD);
        waitForToast("支付成功");
        assertEquals("2", o.state);
        assertEquals("4470.00", st().balance(DEMO_ID));
        assertTrue(pay.isFinishing());
        Intent next = nextIntent(pay);
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("pos", -1));
        MyOrderActivity orders = launch(next);
        RecyclerView all = ordersTab(orders);
        // The all tab lists the three seeded orders plus the paid one, which comes first and
        // awaits shipping.
        waitFor("paid order listed", () -> all.getAdapter().getItemCount() == 4);
        assertEquals("待发货", text(row(all, 0).itemView, R.id.item_order_tv_right));
    }

    @Test
    public void alipayAndWechatAreHandedTheOrderAndLeaveItUnpaid() throws Exception {
        loginAsDemo();
        State.Order o = order("901", "1", "2");
        MainActivity main = startApp();
        PayActivity pay = payFirst(openOrders(main, R.id.fragment_main_mine_order1));
        assertTrue(texts(pay), texts(pay).contains("支付宝支付") && texts(pay).contains("微信支付"));
        View confirmPay = byText(pay.getWindow().getDecorView(), "确认支付");

        // Alipay is handed order 901 with its full pay amount, and the stub answers with a
        // failure.
        tap(pay.findViewById(R.id.act_pay_cb_alipay));
        tap(confirmPay);
        waitForToast("支付失败");
        State.Payment alipay = payment(1);
        assertEquals("901", alipay.target);
        assertEquals(o.payMoney, alipay.amount);
        // Toasts are cleared so that later toast checks see only new ones.
        ShadowToast.reset();
        // The pay options exclude each other: ticking WeChat unticks Alipay, and the second
        // payment also targets order 901.
        tap(pay.findViewById(R.id.act_pay_cb_wechat));
        assertFalse(((CheckBox) pay.findViewById(R.id.act_pay_cb_alipay)).isChecked());
        tap(confirmPay);
        assertEquals("901", payment(2).target);
        resume(pay); // back from WeChat, which is absent here
        assertFalse(pay.isFinishing());

        // Neither route changes the order state or the balance.
        assertEquals("1", o.state);
        assertEquals("5000.00", st().balance(DEMO_ID));
    }
}
