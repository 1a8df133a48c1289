/*
 * Tests the Mine tab's screens against a stub server. The server's State object both seeds the
 * data and records what the app changed. Each test starts from openMine, taps a Mine row to reach
 * a screen, waits for its lists to fill, then checks both the screen text and the server State.
 * The State from server.state() is the one the server answers from, so fields or marks set on it
 * before openMine are what the first load sees. Lists fill asynchronously, so each waitFor must
 * come before the rows are read.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.AccountBalanceActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ChongZhiActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.FootActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.KaiTongVipActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.MainActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.PayVipActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ShouCangActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.TiXianActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.YouHuiQuanActivity;

import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.FootGoodAdapter;
import org.junit.Test;

import java.util.List;

import stubserver.State;

/** J42–J49: favourites, footprints, coupons, balance, recharge, withdraw and VIP, from the Mine tab. */
public class MineJobsTest extends AppTestBase {

    /**
     * Looks the list up inside the fragment's own view; a fragment whose view is not yet created
     * returns null from getView, so callers let the tab settle first.
     */
    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recyclerview);
    }

    // ------------------------------------------------------------------ J42

    @Test
    public void favouritesShowGoodsAndShopsAndRemoveTheTickedOnes() {
        // The same State object the server answers from, so later checks see the removals the app
        // asked for.
        State st = server.state();
        MainActivity main = openMine();
        ShouCangActivity fav = tapRow(main, R.id.fragment_main_mine_myshoucang);
        RecyclerView goods = list(favFragment(fav, 0));
        // One favourite goods is seeded, goods 2, and its row must carry that goods' title.
        waitFor("favourite goods", () -> goods.getAdapter().getItemCount() == 1);
        assertTrue(rowTexts(goods, 0).contains(st.goods.get("2").title));

        // The title's right text toggles edit mode: in it the label reads 完成 and the bottom bar
        // with the delete button shows.
        click(fav, R.id.act_shoucang_title_right_tv);
        assertEquals("完成", text(fav, R.id.act_shoucang_title_right_tv));
        assertEquals(View.VISIBLE, fav.findViewById(R.id.layout_bottom).getVisibility());
        // Deleting with nothing ticked only warns and leaves the list and the server as they were.
        click(fav, R.id.act_shoucang_btn_delete);
        waitForToast("请选择要移除的商品");
        ((CheckBox) row(goods, 0).itemView.findViewById(R.id.item_shoucang_good_cb)).setChecked(true);
        // With the row's own box ticked, delete removes the row from the adapter and from the demo
        // user's favGoods marks on the server.
        click(fav, R.id.act_shoucang_btn_delete);
        waitFor("goods removed", () -> goods.getAdapter().getItemCount() == 0);
        assertTrue(st.marksOf(st.favGoods, DEMO_ID).isEmpty());
        // Leaves edit mode before the tab switch, so the tap further down enters edit mode on the
        // shops tab instead of leaving it.
        click(fav, R.id.act_shoucang_title_right_tv);

        ((TabLayout) fav.findViewById(R.id.tablayout)).getTabAt(1).select();
        // Lets the tab change finish so the shops fragment has its view before list() reads it.
        idle();
        RecyclerView shops = list(favFragment(fav, 1));
        waitFor("favourite shops", () -> shops.getAdapter().getItemCount() == 1);
        // The seeded favourite shop is shop 2, shown by its name.
        assertTrue(rowTexts(shops, 0).contains(st.shops.get("2").name));
        click(fav, R.id.act_shoucang_title_right_tv);
        click(fav, R.id.act_shoucang_btn_delete);
        // The shops tab warns with its own text when nothing is ticked.
        waitForToast("请选择要移除的店铺");
        ((CheckBox) fav.findViewById(R.id.act_shoucang_checkbox)).setChecked(true);
        // The screen's own checkbox, not one inside a row, is enough here for the single shop to
        // be removed.
        click(fav, R.id.act_shoucang_btn_delete);
        waitFor("shops removed", () -> shops.getAdapter().getItemCount() == 0);
        assertTrue(st.marksOf(st.favShops, DEMO_ID).isEmpty());
    }

    // ------------------------------------------------------------------ J43

    @Test
    public void footprintsAreGroupedByDayAndClearedAtOnce() {
        State st = server.state();
        // A footprint for goods 14 on the later day is added before the screen opens, so with the
        // seeded ones three rows appear, newest first.
        State.Mark m = new State.Mark();
        m.uid = DEMO_ID;
        m.targetId = "14";
        m.date = "2024-06-25 09:00:00";
        st.footprints.add(m);
        MainActivity main = openMine();
        FootActivity foot = tapRow(main, R.id.fragment_main_mine_foot);
        RecyclerView list = foot.findViewById(R.id.recyclerview);
        waitFor("footprints", () -> list.getAdapter().getItemCount() == 3);
        // While footprints exist the title's right text offers 清空; once they are cleared it turns
        // empty.
        assertEquals("清空", text(foot, R.id.title_right_tv));
        // newest first: goods 2 and 14 under 2024-06-25, goods 13 under 2024-06-24
        assertEquals("[2024-06-25, " + st.goods.get("2").title + ", " + st.goods.get("2").price + "]",
                rowTexts(list, 0).toString());
        // The second row falls on the same day as the first, so it shows no date, only title and
        // price.
        assertEquals("[" + st.goods.get("14").title + ", " + st.goods.get("14").price + "]", rowTexts(list, 1).toString());
        // The third row starts a new day, so its first visible text is that day's date.
        assertEquals("2024-06-24", rowTexts(list, 2).get(0));

        // One tap clears all the user's footprints at once, both in the list and among the
        // server's marks.
        click(foot, R.id.title_right_tv);
        waitFor("cleared", () -> list.getAdapter().getItemCount() == 0);
        assertEquals("", text(foot, R.id.title_right_tv));
        assertTrue(st.marksOf(st.footprints, DEMO_ID).isEmpty());
    }

    // ------------------------------------------------------------------ J44

    @Test
    public void couponsShowInTheirThreeTabsAndUseNowGoesHome() {
        MainActivity main = openMine();
        YouHuiQuanActivity coupons = tapRow(main, R.id.fragment_main_mine_youhuiquan);
        TabLayout tabs = coupons.findViewById(R.id.tablayout);
        // One seeded coupon per tab; titles[i] belongs to tab i.
        String[] titles = {"北欧木语家居店铺券", "平台通用券", "春季焕新券"};
        for (int i = 0; i < 3; i++) {
            assertEquals(new String[]{"未使用", "已使用", "已过期"}[i], tabs.getTabAt(i).getText().toString());
            // Reads tab i's fragment by its index in the fragment manager, which here follows the
            // tab order.
            RecyclerView list = list(((FragmentActivity) coupons).getSupportFragmentManager().getFragments().get(i));
            waitFor("coupons " + i, () -> list.getAdapter().getItemCount() == 1);
            List<String> texts = rowTexts(list, 0);
            assertTrue(texts.toString(), texts.contains(titles[i]));
            // Only the unused tab's row offers 立即使用; used and expired rows must not.
            assertEquals(i == 0, texts.contains("立即使用"));
        }
        RecyclerView unused = list(((FragmentActivity) coupons).getSupportFragmentManager().getFragments().get(0));
        // Use now on the unused coupon finishes the coupon screen and brings back the existing
        // MainActivity, not a new one, on page 0 of its pager.
        row(unused, 0).itemView.findViewById(R.id.item_youhuiquan_normal_shiyong).performClick();
        idle();
        assertTrue(coupons.isFinishing());
        assertTrue(next(coupons) == main);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
    }

    // ------------------------------------------------------------------ J45

    @Test
    public void balanceShowsItsRecordsPageByPageAndLeadsToRechargeAndWithdraw() {
        MainActivity main = openMine();
        AccountBalanceActivity balance = tapRow(main, R.id.fragment_main_mine_yue);
        RecyclerView records = balance.findViewById(R.id.recyclerview);
        // The first page holds ten records.
        waitFor("records", () -> records.getAdapter().getItemCount() == 10);
        settle(); // the balance comes in its own answer
        assertEquals("5000.00", text(balance, R.id.tv_money));
        // Records come newest first, as type, time and signed amount.
        assertEquals("[提现, 2024-06-25 09:00:00, -140.00]", rowTexts(records, 0).toString());

        // Pulling up loads the next page; the server holds twelve records, so page 2 adds two.
        pullUp(balance.findViewById(R.id.xrefreshview));
        waitFor("page 2", () -> records.getAdapter().getItemCount() == 12);
        // Index 11, the last row, is the oldest record.
        assertEquals("[余额充值, 2024-04-01 10:00:00, +3000.00]", rowTexts(records, 11).toString());

        click(balance, R.id.head_account_banlance_chongzhi);
        // next() is the screen just started; each header button opens its own screen.
        assertTrue(next(balance) instanceof ChongZhiActivity);
        click(balance, R.id.head_account_banlance_tixian);
        assertTrue(next(balance) instanceof TiXianActivity);
    }

    // ------------------------------------------------------------------ J46

    @Test
    public void rechargeNeedsAnAmountAndAlipayAndWechatLeaveTheBalance() {
        MainActivity main = openMine();
        AccountBalanceActivity balance = tapRow(main, R.id.fragment_main_mine_yue);
        click(balance, R.id.head_account_banlance_chongzhi);
        ChongZhiActivity recharge = next(balance);
        assertEquals("充值", text(recharge, R.id.title_center_tv));
        // Submitting with no amount warns and starts no payment.
        click(recharge, R.id.btn_chongzhi);
        waitForToast("请输入充值金额");

        type(recharge, R.id.et_money, "100");
        ((CheckBox) recharge.findViewById(R.id.act_chongzhi_cb_alipay)).setChecked(true);
        click(recharge, R.id.btn_chongzhi);
        waitForToast("支付失败");
        // The server records the attempt as payment 1, with the typed 100 given two decimals,
        // though the payment itself fails here.
        assertEquals("100.00", payment(1).amount);
        ((CheckBox) recharge.findViewById(R.id.act_chongzhi_cb_wechat)).setChecked(true);
        click(recharge, R.id.btn_chongzhi);
        // Switching to WeChat makes a second attempt with the same amount.
        assertEquals("100.00", payment(2).amount);
        resume(recharge); // back from WeChat, which is absent here
        // Coming back from the absent app leaves the recharge screen open.
        assertFalse(recharge.isFinishing());
        back(recharge);
        // Neither attempt paid anything, so the balance screen and the server still read 5000.00.
        waitFor("balance", () -> "5000.00".equals(text(balance, R.id.tv_money)));
        assertEquals("5000.00", server.state().balance(DEMO_ID));
    }

    // ------------------------------------------------------------------ J47

    @Test
    public void withdrawLowersTheBalanceAndAddsARecord() {
        State st = server.state();
        MainActivity main = openMine();
        AccountBalanceActivity balance = tapRow(main, R.id.fragment_main_mine_yue);
        // The balance must have arrived before the withdraw screen opens; that screen then shows
        // the same total with a 元 suffix.
        waitFor("balance", () -> "5000.00".equals(text(balance, R.id.tv_money)));
        click(balance, R.id.head_account_banlance_tixian);
        TiXianActivity withdraw = next(balance);
        assertEquals("5000.00元", text(withdraw, R.id.tv_total));
        assertEquals("(满10起提)", text(withdraw, R.id.tv13));
        // fillCard supplies the card fields; the card number later stored with the withdrawal
        // comes from it.
        fillCard(withdraw);
        type(withdraw, R.id.et_money, "100");
        click(withdraw, R.id.btn_submit);
        waitForToast("提现成功");
        assertTrue(withdraw.isFinishing());
        // 5000.00 − 100 = 4900.00 on the server, with exactly one withdrawal recorded.
        assertEquals("4900.00", st.balance(DEMO_ID));
        assertEquals(1, st.withdrawals.size());
        assertEquals("6222020000000000001", st.withdrawals.get(0).cardNum);

        // Back on the balance screen, both the balance and the records load again, with the new
        // withdrawal as the top row.
        back(withdraw);
        RecyclerView records = balance.findViewById(R.id.recyclerview);
        waitFor("new balance", () -> "4900.00".equals(text(balance, R.id.tv_money)));
        waitFor("new record", () -> rowTexts(records, 0).contains("-100.00"));
        assertEquals("提现", rowTexts(records, 0).get(0));
    }

    // ------------------------------------------------------------------ J48

    @Test
    public void openVipShowsThePlansAndSendsAnOfflineApplication() {
        State st = server.state();
        MainActivity main = openMine();
        // The seeded demo user is already a VIP, with an end date shown with the 到期 suffix.
        assertEquals("正式会员", text(main, R.id.fragment_main_mine_tv_vip));
        KaiTongVipActivity vip = tapRow(main, R.id.fragment_main_mine_vip_layout);
        assertEquals("演示用户", text(vip, R.id.tv_name));
        assertEquals("正式会员", text(vip, R.id.tv_vip));
        assertEquals("2030-12-31到期", text(vip, R.id.tv_date));
        RecyclerView plans = vip.findViewById(R.id.recyclerview);
        // The adapter stays null until the plans arrive, so it is checked before its count.
        waitFor("plans", () -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 3);
        for (int i = 0; i < 3; i++) {
            State.VipPlan p = st.vipPlans.get(i);
            // Each row shows a plan's Name and Price in the server's order.
            assertEquals("[" + p.Name + ", " + p.Price + "]", rowTexts(plans, i).toString());
        }

        // With no plan tapped, the offline application is sent for plan 1 and recorded with the
        // user's id.
        click(vip, R.id.btn_pay_offline);
        waitForToast("已提交线下支付申请，请联系客服完成付款");
        assertEquals(1, st.vipApplications.size());
        assertEquals(DEMO_ID, st.vipApplications.get(0).uid);
        assertEquals("1", st.vipApplications.get(0).typeid);
    }

    // ------------------------------------------------------------------ J49

    @Test
    public void payingAPlanFromTheBalanceMakesTheUserVip() {
        State st = server.state();
        // The user becomes a plain member with no end date before Mine loads, so Mine offers 开通会员.
        st.user(DEMO_ID).isVip = "0";
        st.user(DEMO_ID).expiredDate = "";
        MainActivity main = openMine();
        assertEquals("普通会员", text(main, R.id.fragment_main_mine_tv_vip));
        assertEquals("开通会员", text(main, R.id.fragment_main_mine_vip_buy));
        KaiTongVipActivity vip = tapRow(main, R.id.fragment_main_mine_vip_layout);
        RecyclerView plans = vip.findViewById(R.id.recyclerview);
        waitFor("plans", () -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 3);
        click(vip, R.id.btn_pay_online);
        PayVipActivity pay = next(vip);
        // Plan 1 is the preselected plan, at 365.00.
        assertEquals("365.00", text(pay, R.id.act_pay_price));
        View confirm = byText(pay.getWindow().getDecorView(), "确认支付");

        // Alipay and WeChat are handed the plan and leave it unpaid
        ((CheckBox) pay.findViewById(R.id.act_pay_cb_alipay)).setChecked(true);
        tap(confirm);
        waitForToast("支付失败");
        // Alipay's attempt is recorded as kind vip, target plan 1, amount 365.00, and fails here.
        assertEquals("vip 1 365.00", payment(1).kind + " " + payment(1).target + " " + payment(1).amount);
        ((CheckBox) pay.findViewById(R.id.act_pay_cb_wechat)).setChecked(true);
        tap(confirm);
        assertEquals("1", payment(2).target);
        resume(pay); // back from WeChat, which is absent here
        assertFalse(pay.isFinishing());
        // Neither outside payment changed the user's VIP flag.
        assertEquals("0", st.user(DEMO_ID).isVip);

        ((CheckBox) pay.findViewById(R.id.act_pay_cb_yue)).setChecked(true);
        // setPwd must be true before confirming: without a pay password, confirm opens
        // PaySettingActivity instead, as MineRulesTest checks.
        waitFor("pay password known", () -> fieldOf(pay, "setPwd"));
        tap(confirm);
        // The password goes into the popup that the confirm tap opened.
        typePayPassword(DEMO_PAY_PASSWORD);
        waitForToast("支付成功等待审核");
        // Success finishes both the pay screen and the plans screen.
        assertTrue(pay.isFinishing() && vip.isFinishing());
        assertEquals("1", st.user(DEMO_ID).isVip);
        // 5000.00 − 365.00 = 4635.00.
        assertEquals("4635.00", st.balance(DEMO_ID));

        back(pay);
        back(vip);
        // Resuming Mine reloads the user, so the balance, member label and buy button follow the
        // payment.
        resume(main);
        waitFor("Mine reloaded", () -> "4635.00".equals(text(main, R.id.fragment_main_mine_tv_yue)));
        assertEquals("正式会员", text(main, R.id.fragment_main_mine_tv_vip));
        // A VIP is offered 升级会员 in place of 开通会员.
        assertEquals("升级会员", text(main, R.id.fragment_main_mine_vip_buy));
    }

    /**
     * Rows are bound out of order here, as when scrolling up; a row that starts a day must show
     * its date whatever row the holder showed before.
     */
    @Test
    public void aDaysFirstFootprintKeepsItsDayWhenBoundAfterTheRowBelow() {
        // With goods 14 added on the earlier day, row 1 starts that day and row 2 follows it
        // without a date.
        State.Mark m = new State.Mark();
        m.uid = DEMO_ID;
        m.targetId = "14";
        m.date = "2024-06-24 09:00:00";
        server.state().footprints.add(m);
        MainActivity main = openMine();
        FootActivity foot = tapRow(main, R.id.fragment_main_mine_foot);
        RecyclerView list = foot.findViewById(R.id.recyclerview);
        waitFor("footprints", () -> list.getAdapter().getItemCount() == 3);
        // goods 2 on 2024-06-25, then goods 13 and 14 on 2024-06-24; scrolling up binds row 2 before row 1
        FootGoodAdapter.ViewHolder reused = (FootGoodAdapter.ViewHolder) row(list, 0);
        ((FootGoodAdapter) list.getAdapter()).onBindViewHolder(reused, 2);
        ((FootGoodAdapter) list.getAdapter()).onBindViewHolder(reused, 1);
        // Binding position 2 first leaves the holder without a date; rebinding it to position 1,
        // the day's first footprint, must show the date again.
        assertEquals("2024-06-24", visibleTexts(reused.itemView).get(0));
    }
}
