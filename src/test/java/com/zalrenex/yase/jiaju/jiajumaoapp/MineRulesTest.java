/*
 * Tests the rules behind the Mine screens: paging of favourites and balance records, and the
 * withdraw screen's field checks. It also covers what failed and repeated VIP payments change, and
 * how screens behave when requests fail or screens are recreated. Tests change the stub server's
 * State before or during a flow, drive the screens through the shared helpers, and assert on both
 * the screen and State. Some tests point NetCommon.BASE_URL at a path the server does not serve
 * and call BaseRequest.init, so later requests fail. Others build an activity through Robolectric
 * so they can recreate it.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.AccountBalanceActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.KaiTongVipActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.MainActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.PaySettingActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.PayVipActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ShouCangActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.TiXianActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.YouHuiQuanActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.MainMineFragment;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.BaseRequest;
import com.zalrenex.yase.jiaju.yasenet.yase.net.util.NetCommon;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import stubserver.State;

/** The rules J42, J45, J47 and J49 rest on: paging, the withdraw checks, and what a VIP payment changes. */
public class MineRulesTest extends AppTestBase {

    /** S9: a later page of favourites is shown once, in both tabs. */
    @Test
    public void laterFavouritePagesAreShownOnce() {
        State st = server.state();
        // Eleven more goods, 3 to 13, join the seeded favourite for twelve in all, which is two
        // pages of ten.
        for (int i = 3; i <= 13; i++) st.addMark(st.favGoods, DEMO_ID, String.valueOf(i));
        // Shops 3 to 12 and shop 1 (for i = 13) join the seeded shop, making twelve distinct
        // shops.
        for (int i = 3; i <= 13; i++) st.addMark(st.favShops, DEMO_ID, String.valueOf(i == 13 ? 1 : i));
        MainActivity main = openMine();
        ShouCangActivity fav = tapRow(main, R.id.fragment_main_mine_myshoucang);
        for (int tab = 0; tab < 2; tab++) {
            ((TabLayout) fav.findViewById(R.id.tablayout)).getTabAt(tab).select();
            idle();
            View page = favFragment(fav, tab).getView();
            RecyclerView list = page.findViewById(R.id.recyclerview);
            // The first page of each tab holds ten rows.
            waitFor("page 1 of tab " + tab, () -> list.getAdapter().getItemCount() == 10);
            pullUp(page.findViewById(R.id.xrefreshview));
            // Waits for at least twelve so that a repeated page also ends the wait; the exact
            // count below then catches it.
            waitFor("page 2 of tab " + tab, () -> list.getAdapter().getItemCount() >= 12);
            idle();
            assertEquals(12, list.getAdapter().getItemCount());
            Set<String> titles = new HashSet<>();
            // Twelve distinct first texts prove that no row of page 2 repeats one of page 1.
            for (int i = 0; i < 12; i++) titles.add(rowTexts(list, i).get(0));
            assertEquals(12, titles.size());
        }
    }

    /** S20: back on the balance screen its records start again from page 1, the newest payment first. */
    @Test
    public void theBalanceScreenReloadsItsFirstPageWithTheNewestRecord() {
        MainActivity main = openMine();
        AccountBalanceActivity balance = tapRow(main, R.id.fragment_main_mine_yue);
        RecyclerView records = balance.findViewById(R.id.recyclerview);
        waitFor("records", () -> records.getAdapter().getItemCount() == 10);
        pullUp(balance.findViewById(R.id.xrefreshview));
        waitFor("page 2", () -> records.getAdapter().getItemCount() == 12);

        click(balance, R.id.head_account_banlance_chongzhi);
        // Returning from recharge reloads from page 1, so twelve rows drop back to ten.
        back(next(balance));
        waitFor("reloaded", () -> records.getAdapter().getItemCount() == 10);

        click(balance, R.id.head_account_banlance_tixian);
        TiXianActivity withdraw = next(balance);
        fillCard(withdraw);
        type(withdraw, R.id.et_money, "100");
        click(withdraw, R.id.btn_submit);
        waitForToast("提现成功");
        back(withdraw);
        waitFor("new record", () -> rowTexts(records, 0).contains("-100.00"));
        // Only page 1 is reloaded, so there are still ten rows, with the new withdrawal on top.
        assertEquals(10, records.getAdapter().getItemCount());
        // Only type and amount are compared; index 1 of the row is its time.
        assertEquals("[提现, -100.00]", "[" + rowTexts(records, 0).get(0) + ", " + rowTexts(records, 0).get(2) + "]");
        // The former newest record moves down to row 1.
        assertEquals("[提现, 2024-06-25 09:00:00, -140.00]", rowTexts(records, 1).toString());
        waitFor("new balance", () -> "4900.00".equals(text(balance, R.id.tv_money)));
    }

    /** J47: the field checks in order, the minimum, and the server's refusal of more than the balance. */
    @Test
    public void withdrawChecksEachFieldInOrder() {
        MainActivity main = openMine();
        AccountBalanceActivity balance = tapRow(main, R.id.fragment_main_mine_yue);
        waitFor("balance", () -> "5000.00".equals(text(balance, R.id.tv_money)));
        click(balance, R.id.head_account_banlance_tixian);
        TiXianActivity withdraw = next(balance);

        // Parallel arrays: before submit i, the first i fields are filled, so toast i names the
        // first field still failing.
        int[] fields = {R.id.et_carnum, R.id.et_name, R.id.et_bank, R.id.et_phone, R.id.et_money};
        String[] values = {"6222020000000000001", "张三", "示例银行", "13800000000", "5"};
        // Six toasts for five fields: the last follows typing 5 into the amount, which is under
        // the minimum of 10 the screen shows.
        String[] toasts = {"银行卡号不能为空", "姓名不能为空", "开户行不能为空", "手机号码不正确", "提现金额不能为空", "提现金额太小"};
        for (int i = 0; i < toasts.length; i++) {
            // At i = 0 nothing is filled; at i = 5 the amount gets 5.
            if (i > 0) type(withdraw, fields[i - 1], values[i - 1]);
            click(withdraw, R.id.btn_submit);
            waitForToast(toasts[i]);
        }
        // A ten-digit phone number is rejected with the same toast as an empty one.
        type(withdraw, R.id.et_phone, "1380000000");
        click(withdraw, R.id.btn_submit);
        waitForToast("手机号码不正确");
        type(withdraw, R.id.et_phone, "13800000000");

        // nothing on the client compares the amount with the balance: the server refuses it
        type(withdraw, R.id.et_money, "5000.01");
        click(withdraw, R.id.btn_submit);
        waitForToast("余额不足");
        assertFalse(withdraw.isFinishing());
        // The all-money link fills the whole balance into the amount.
        click(withdraw, R.id.tv_money_all);
        assertEquals("5000.00", text(withdraw, R.id.et_money));
        // The refusal changed neither the balance nor the withdrawals.
        assertEquals("5000.00", server.state().balance(DEMO_ID));
        assertTrue(server.state().withdrawals.isEmpty());
    }

    /** J49: no pay password, a wrong one, or too little balance leave the user as they were. */
    @Test
    public void aVipPaymentThatFailsChangesNothing() {
        State st = server.state();
        State.User demo = st.user(DEMO_ID);
        demo.isVip = "0";
        String payPwd = demo.payPwd;
        // The pay password is kept to be put back later; with none set, confirm leads to the pay
        // settings screen.
        demo.payPwd = null;
        MainActivity main = openMine();
        KaiTongVipActivity vip = openVip(main);
        click(vip, R.id.btn_pay_online);
        PayVipActivity pay = next(vip);
        View confirm = byText(pay.getWindow().getDecorView(), "确认支付");
        ((CheckBox) pay.findViewById(R.id.act_pay_cb_yue)).setChecked(true);
        tap(confirm);
        assertTrue(next(pay) instanceof PaySettingActivity);

        // With the password restored, resuming the pay screen lets it learn that one now exists.
        demo.payPwd = payPwd;
        resume(pay);
        waitFor("pay password known", () -> fieldOf(pay, "setPwd"));
        tap(confirm);
        typePayPassword("654321");
        waitForToast("支付密码错误");
        // After a wrong password the password popup is closed.
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());

        // This is less than the 365.00 plan, so even the right password ends in 余额不足.
        demo.balance = new java.math.BigDecimal("100.00");
        tap(confirm);
        typePayPassword(DEMO_PAY_PASSWORD);
        waitForToast("余额不足");
        assertFalse(pay.isFinishing());
        assertEquals("0", demo.isVip);
        assertEquals("100.00", st.balance(DEMO_ID));
        // None of the three failures changed the VIP flag, the balance or the applications.
        assertTrue(st.vipApplications.isEmpty());
    }

    /** J49: a VIP who pays again keeps VIP until the old end plus the plan; the payment is a balance record. */
    @Test
    public void payingAgainExtendsTheVipAndShowsAsABalanceRecord() {
        State st = server.state();
        MainActivity main = openMine();
        KaiTongVipActivity vip = openVip(main);
        click(vip, R.id.btn_pay_online);
        PayVipActivity pay = next(vip);
        ((CheckBox) pay.findViewById(R.id.act_pay_cb_yue)).setChecked(true);
        waitFor("pay password known", () -> fieldOf(pay, "setPwd"));
        tap(byText(pay.getWindow().getDecorView(), "确认支付"));
        typePayPassword(DEMO_PAY_PASSWORD);
        waitForToast("支付成功等待审核");
        // For a user who is already a VIP, the end date moves one year past the old end.
        assertEquals("2031-12-31", st.user(DEMO_ID).expiredDate);
        back(pay);
        back(vip);
        resume(main);
        waitFor("Mine reloaded", () -> "4635.00".equals(text(main, R.id.fragment_main_mine_tv_yue)));
        assertEquals("正式会员", text(main, R.id.fragment_main_mine_tv_vip));

        vip = tapRow(main, R.id.fragment_main_mine_vip_layout);
        assertEquals("2031-12-31到期", text(vip, R.id.tv_date));
        back(vip);
        AccountBalanceActivity balance = tapRow(main, R.id.fragment_main_mine_yue);
        RecyclerView records = balance.findViewById(R.id.recyclerview);
        waitFor("records", () -> records.getAdapter().getItemCount() == 10);
        // The newest balance record is the VIP payment, named after the plan.
        assertEquals("开通会员（1年会员）", rowTexts(records, 0).get(0));
        assertEquals("-365.00", rowTexts(records, 0).get(2));
    }

    /** Every request answered 404: the favourites show it in both tabs. */
    @Test
    public void anHttpErrorStatusIsShownOnTheFavourites() {
        MainActivity main = openMine();
        // Every request now goes to a path the server does not serve; BaseRequest.init picks up
        // the new base URL.
        NetCommon.BASE_URL = server.baseUrlNoApi() + "missing/";
        BaseRequest.init();
        // Clears earlier toasts so that only the error toast can end the wait.
        ShadowToast.reset();
        ShouCangActivity fav = tapRow(main, R.id.fragment_main_mine_myshoucang);
        // The screen shows the HTTP reason phrase of the 404.
        waitForToast("Not Found");
        ((TabLayout) fav.findViewById(R.id.tablayout)).getTabAt(1).select();
        settle();
        // Both tabs failed, yet the screen stays open.
        assertFalse(fav.isFinishing());
    }

    /**
     * Opens the plans screen and waits until its three plans arrive; the adapter is null until
     * then.
     */
    private KaiTongVipActivity openVip(MainActivity main) {
        KaiTongVipActivity vip = tapRow(main, R.id.fragment_main_mine_vip_layout);
        RecyclerView plans = vip.findViewById(R.id.recyclerview);
        waitFor("plans", () -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 3);
        return vip;
    }

    @Test
    public void customerServiceBeforeTheUserInfoHasLoadedCallsNobody() {
        MainMineFragment.bean = null; // no user info loaded since the app started
        // Permission is granted so that a missing call can only come from the missing user info.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        loginAsDemo();
        MainActivity main = startApp();
        server.stop(); // the user info fails
        selectTab(main, 3);
        settle();
        // Clears earlier starts so only the click's effect is checked.
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.fragment_main_mine_kefu);
        // No activity at all was started.
        assertNull(nextIntent(main));
    }

    @Test
    public void couponTabsListAgainWhenTheScreenIsRecreated() throws Exception {
        MainActivity main = openMine();
        click(main, R.id.fragment_main_mine_youhuiquan);
        // Built from the intent the click produced, so the controller can recreate the screen.
        ActivityController<YouHuiQuanActivity> coupons = Robolectric.buildActivity(YouHuiQuanActivity.class, nextIntent(main)).setup();
        settle();
        int unused = firstCouponTab(coupons.get()).getAdapter().getItemCount();
        assertTrue(unused > 0);
        // Recreation makes new fragments, which must list the unused coupons again.
        coupons.recreate();
        settle();
        assertEquals(unused, firstCouponTab(coupons.get()).getAdapter().getItemCount());
    }

    private static RecyclerView firstCouponTab(YouHuiQuanActivity a) {
        // The unused tab's fragment is the first in the fragment manager.
        return a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerview);
    }

    /** Back on the balance screen after its last page, the later pages load again. */
    @Test
    public void theBalanceScreenLoadsLaterPagesAgainAfterAResume() {
        MainActivity main = openMine();
        AccountBalanceActivity balance = tapRow(main, R.id.fragment_main_mine_yue);
        // Ten rows on page 1 and twelve in all.
        pagesLoadAgainAfterAResume(balance, 10, 12);
    }

    /** Without the plans (their load failed), 在线支付 and 线下支付 ask the user to wait. */
    @Test
    public void payingWithoutThePlansAsksToWait() {
        MainActivity main = openMine();
        NetCommon.BASE_URL = server.baseUrlNoApi() + "missing/";
        BaseRequest.init();
        KaiTongVipActivity vip = tapRow(main, R.id.fragment_main_mine_vip_layout);
        settle();
        // Without plans, both pay buttons only ask the user to wait.
        tapForToast(vip, R.id.btn_pay_online, "数据加载中，请稍后");
        tapForToast(vip, R.id.btn_pay_offline, "数据加载中，请稍后");
    }
}
