/*
 * Tests the order screens reached from the Mine tab: the order list by tab, order detail, the
 * state buttons, calling the seller, logistics, reviews, refunds, and after-sale applications and
 * records. Each test logs in as the demo user, changes orders or records in the stub server's
 * State through st(), order() or record(), starts the app and opens the list at a tab through
 * openOrders. Rows are found by shop name with orderRow, and each state button is checked both by
 * its label and by the order's state code on the server. Some tests build screens through
 * Robolectric to recreate or destroy them mid-flow. One test answers a request itself through a
 * local socket after its screen is gone.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ApplyAfterSaleActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.MainActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.MyOrderActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.OrderDetailActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ShaiDanActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.ShaiDanAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.AddCommentImgGroup;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.BaseRequest;
import com.zalrenex.yase.jiaju.yasenet.yase.net.util.NetCommon;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;

import stubserver.State;

/**
 * J25 my orders, J26 detail, J27 state buttons, J28 call the seller, J29 logistics, J30 review,
 * J31 refund, J33 after-sale, J34 after-sale records. Seed orders: 1 待发货 (北欧木语家居),
 * 2 待收货 with logistics (简约生活馆), 3 已完成 with a coupon and no freight (匠心红木).
 */
public class OrderJobsTest extends AppTestBase {

    /** The order row of a shop (each order here is of another shop). */
    private View orderRow(RecyclerView list, String shop) {
        // Scans every row the adapter reports and returns the first with that shop name; if none
        // matches, the test fails naming the shop.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View v = row(list, i).itemView;
            if (shop.equals(text(v, R.id.item_order_tv_shopname))) return v;
        }
        throw new AssertionError("no order of " + shop);
    }

    private String stateOf(RecyclerView list, String shop) {
        // The state label at the row's right, e.g. 待发货.
        return text(orderRow(list, shop), R.id.item_order_tv_right);
    }

    @Test
    public void myOrdersListsTheOrdersByTab() throws Exception {
        loginAsDemo();
        order("901", "1", "22"); // 光影灯饰, 待付款
        MainActivity main = startApp();
        Activity orders = openOrders(main, R.id.fragment_main_mine_myorder);
        // The number given matches the rows expected on the shown tab: the three seeded orders
        // plus the new one.
        RecyclerView all = ordersTab(orders, 4);
        // Row 0 is taken by the added order, so the seeded 北欧木语家居 order is row 1.
        View first = row(all, 1).itemView;
        // A 待发货 row shows total and freight and offers a refund and a shipping reminder.
        assertEquals("北欧木语家居|待发货|¥ 405.00|(含运费 ¥ 25.00)|申请退款|提醒发货",
                text(first, R.id.item_order_tv_shopname) + "|" + text(first, R.id.item_order_tv_right) + "|"
                        + text(first, R.id.item_order_totalprice) + "|" + text(first, R.id.item_order_yunfei) + "|"
                        + text(first, R.id.item_order_btn_left) + "|" + text(first, R.id.item_order_btn_right));
        assertTrue(visibleTexts(first).containsAll(java.util.Arrays.asList("北欧布艺三人沙发", "浅灰色 三人位", "北欧餐椅", "x 2")));

        String[] tabs = {"待付款", "待发货", "待收货", "已完成"};
        String[] shops = {"光影灯饰", "北欧木语家居", "简约生活馆", "匠心红木"};
        TabLayout tabLayout = orders.findViewById(R.id.tablayout);
        // Tab 0 is all orders; tabs 1 to 4 are the states, each holding one order of the shop at
        // the same index.
        for (int i = 1; i <= 4; i++) {
            tabLayout.getTabAt(i).select();
            idle();
            assertEquals(tabs[i - 1], tabLayout.getTabAt(i).getText().toString());
            // One row is expected on each state tab.
            RecyclerView list = ordersTab(orders, 1);
            assertEquals(shops[i - 1], text(row(list, 0).itemView, R.id.item_order_tv_shopname));
        }
    }

    @Test
    public void anOrdersDetailShowsItsGoodsAddressNumberDatesAndTotals() throws Exception {
        loginAsDemo();
        MainActivity main = startApp();
        Activity orders = openOrders(main, R.id.fragment_main_mine_myorder);
        orderRow(ordersTab(orders, 3), "匠心红木").performClick();
        Activity detail = next(orders);
        // The detail is opened with the order's id as the id extra.
        assertEquals("3", detail.getIntent().getStringExtra("id"));
        // The order number fills in once the detail has loaded.
        waitFor("detail", () -> text(detail, R.id.act_ensure_order_id).length() > 0);
        List<String> shown = visibleTexts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("头层真皮沙发", "黑胡桃实木茶几", "李四",
                "13900000000", "广东省广州市天河区珠江新城花城大道66号")));
        assertEquals("已完成|YS202405100003|2024-05-10 09:30:00|2024-05-10 09:40:00",
                text(detail, R.id.act_order_tv_state) + "|" + text(detail, R.id.act_ensure_order_id) + "|"
                        + text(detail, R.id.act_ensure_order_time) + "|" + text(detail, R.id.act_ensure_order_paytime));
        // Total, coupon discount, freight note and amount paid, as the detail shows them for order
        // 3.
        assertEquals("¥ 11298.00|减100.00元|【买家承担运费，运费到付】|¥ 1030.00",
                text(detail, R.id.act_ensure_order_totalprice) + "|" + text(detail, R.id.act_ensure_order_youhuiquan) + "|"
                        + text(detail, R.id.act_ensure_order_yunfei) + "|" + text(detail, R.id.act_ensure_order_totalpay));
        // A completed order offers deletion and after-sale.
        assertEquals("删除订单|申请售后", text(detail, R.id.item_order_btn_left) + "|" + text(detail, R.id.item_order_btn_right));
    }

    @Test
    public void theStateButtonsChangeTheOrder() throws Exception {
        loginAsDemo();
        State.Order unpaid = order("901", "1", "22");        // 光影灯饰
        State.Order refunding = order("902", "6", "24");     // 织梦布艺
        // Cancelling a refund returns the order to prevState, here 2, shown as 待发货.
        refunding.prevState = "2";
        st().order("3").state = "8";                          // 匠心红木, after-sale running
        // Cancelling the after-sale returns order 3 to 5, shown as 已完成.
        st().order("3").prevState = "5";
        MainActivity main = startApp();
        Activity orders = openOrders(main, R.id.fragment_main_mine_myorder);
        // Five rows: three seeded orders and the two added.
        RecyclerView all = ordersTab(orders, 5);

        // The unpaid order's left button cancels it: state 10, label 已取消.
        tap(orderRow(all, "光影灯饰").findViewById(R.id.item_order_btn_left));
        waitForToast("订单已取消");
        waitFor("cancelled", () -> stateOf(all, "光影灯饰").equals("已取消"));
        assertEquals("10", unpaid.state);
        // Once cancelled, its right button deletes it: the row leaves the list and the order is
        // flagged deleted.
        tap(orderRow(all, "光影灯饰").findViewById(R.id.item_order_btn_right));
        waitForToast("订单已删除");
        waitFor("deleted", () -> all.getAdapter().getItemCount() == 4);
        assertTrue(unpaid.deleted);

        tap(orderRow(all, "织梦布艺").findViewById(R.id.item_order_btn_left));
        waitForToast("已取消退款");
        waitFor("refund cancelled", () -> stateOf(all, "织梦布艺").equals("待发货"));
        tap(orderRow(all, "匠心红木").findViewById(R.id.item_order_btn_left));
        waitForToast("已取消售后");
        waitFor("after-sale cancelled", () -> stateOf(all, "匠心红木").equals("已完成"));
        // Both cancellations restored each order's prevState.
        assertEquals("2|5", refunding.state + "|" + st().order("3").state);
        // The 待发货 order's right button only sends a reminder.
        tap(orderRow(all, "北欧木语家居").findViewById(R.id.item_order_btn_right));
        waitForToast("已提醒发货");

        orderRow(all, "简约生活馆").performClick();
        Activity detail = next(orders);
        waitFor("detail", () -> text(detail, R.id.act_order_tv_state).equals("待收货"));
        // Confirming receipt in the detail sets state 4 and reloads the detail, which then shows
        // 已完成 with after-sale and review buttons.
        click(detail, R.id.item_order_btn_right);
        waitForToast("已确认收货");
        waitFor("detail reloaded", () -> text(detail, R.id.act_order_tv_state).equals("已完成"));
        assertEquals("4", st().order("2").state);
        assertEquals("申请售后|晒单评价", text(detail, R.id.item_order_btn_left) + "|" + text(detail, R.id.item_order_btn_right));
    }

    @Test
    public void callsTheSellerOrSaysThereIsNoSellerPhone() throws Exception {
        loginAsDemo();
        // A requested refund turns the right button into 联系卖家.
        st().order("1").state = "6"; // refund requested
        st().order("1").prevState = "2";
        st().order("2").state = "8"; // after-sale requested, its shop has no phone
        st().order("2").prevState = "4";
        // Order 2's shop loses its phone, so its contact button has no number.
        st().shops.get("2").phone = null;
        MainActivity main = startApp();
        Activity orders = openOrders(main, R.id.fragment_main_mine_myorder);
        RecyclerView all = ordersTab(orders, 3);

        View refunding = orderRow(all, "北欧木语家居");
        assertEquals("联系卖家", text(refunding, R.id.item_order_btn_right));
        tap(refunding.findViewById(R.id.item_order_btn_right)); // no call before the user allows it
        // Before permission is given, either nothing or something other than a call was started.
        Intent asking = nextIntent(orders);
        assertTrue(asking == null || !Intent.ACTION_CALL.equals(asking.getAction()));
        // The screen itself asked for CALL_PHONE.
        ShadowActivity.PermissionsRequest asked = shadowOf(orders).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // Plays the user's answer back to the screen, which then dials the shop's number.
        orders.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        Intent call = nextIntent(orders);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:0755-88880001"), call.getData());

        tap(orderRow(all, "简约生活馆").findViewById(R.id.item_order_btn_right));
        // Without a phone, the button warns instead of calling.
        waitForToast("无卖家信息");
    }

    @Test
    public void showsTheLogisticsOfAShippedOrder() throws Exception {
        loginAsDemo();
        MainActivity main = startApp();
        Activity orders = openOrders(main, R.id.fragment_main_mine_order3); // 待收货
        // Order 2 is the only 待收货 order; its left button opens the logistics.
        View shipped = row(ordersTab(orders, 1), 0).itemView;
        assertEquals("查看物流", text(shipped, R.id.item_order_btn_left));
        tap(shipped.findViewById(R.id.item_order_btn_left));
        Activity wuliu = next(orders);
        waitFor("logistics", () -> text(wuliu, R.id.kuaidi_num).length() > 0);
        // Courier, its phone and the tracking number, from order 2's logistics.
        assertEquals("顺丰速运|95338|SF1234567890123",
                text(wuliu, R.id.kuaidi_type) + "|" + text(wuliu, R.id.tv_phone) + "|" + text(wuliu, R.id.kuaidi_num));
    }

    @Test
    public void reviewsACompletedOrderWithStarsTextAndAPhoto() throws Exception {
        loginAsDemo();
        st().order("2").state = "4"; // received, not yet reviewed
        // The comment count is kept so the new comment is found at that index.
        int comments = st().comments.size();
        MainActivity main = startApp();
        Activity orders = openOrders(main, R.id.fragment_main_mine_order4); // 已完成
        View received = orderRow(ordersTab(orders, 2), "简约生活馆");
        assertEquals("晒单评价", text(received, R.id.item_order_btn_right));
        tap(received.findViewById(R.id.item_order_btn_right));
        Activity review = next(orders);

        View goods = row(review.findViewById(R.id.recyclerview), 0).itemView;
        ((RatingBar) goods.findViewById(R.id.rb)).setRating(4);
        ((EditText) goods.findViewById(R.id.et_content)).setText("坐着舒服，做工不错");
        ((RatingBar) review.findViewById(R.id.rb_shop)).setRating(3);
        ((RatingBar) review.findViewById(R.id.rb_server)).setRating(4);
        // Camera and storage are granted before the add tile is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The first child of the goods' image group is its add tile.
        cameraPhoto(review, ((ViewGroup) goods.findViewById(R.id.addComment)).getChildAt(0));
        idle();

        click(review, R.id.title_right_tv); // 提交
        waitForToast("操作成功");
        assertTrue(review.isFinishing());
        State.Order o = st().order("2");
        // Reviewing moves the order to state 5; FWScore takes the service rating, 4, and FHScore
        // the shop rating, 3.
        assertEquals("5|4|3", o.state + "|" + o.FWScore + "|" + o.FHScore);
        assertEquals(comments + 1, st().comments.size());
        State.Comment c = st().comments.get(comments);
        // The comment belongs to goods 2, with its 4 stars, text and the one photo.
        assertEquals("2|4|坐着舒服，做工不错|1", c.goodsId + "|" + c.score + "|" + c.content + "|" + c.imgs.size());
        // The stored image is a URL under the server's img path, not the local file.
        assertTrue(c.imgs.get(0), c.imgs.get(0).startsWith(server.baseUrlNoApi() + "img/"));
    }

    @Test
    public void appliesForARefundOfAnOrderAwaitingShipment() throws Exception {
        loginAsDemo();
        MainActivity main = startApp();
        Activity orders = openOrders(main, R.id.fragment_main_mine_order2); // 待发货
        tap(row(ordersTab(orders, 1), 0).itemView.findViewById(R.id.item_order_btn_left)); // 申请退款
        Activity refund = next(orders);
        type(refund, R.id.et_content, "买错了规格");
        click(refund, R.id.btn_apply);
        waitForToast("退款申请已提交");
        assertTrue(refund.isFinishing());
        // A refund request sets state 6 and stores a record of type 1 with the given reason.
        assertEquals("6", st().order("1").state);
        State.SalesService s = st().salesServices.get(0);
        assertEquals("1|1|买错了规格", s.oid + "|" + s.type + "|" + s.remark);
    }

    @Test
    public void appliesForAfterSaleWithATypeAndAPhoto() throws Exception {
        loginAsDemo();
        MainActivity main = startApp();
        Activity orders = openOrders(main, R.id.fragment_main_mine_order4); // 已完成
        tap(row(ordersTab(orders, 1), 0).itemView.findViewById(R.id.item_order_btn_right)); // 申请售后
        Activity apply = next(orders);
        // The after-sale types load asynchronously; the first, 退货, becomes the default.
        waitFor("sale types", () -> text(apply, R.id.tv_reason).equals("退货"));
        click(apply, R.id.tv_reason);
        // The second option of the popup list is 换货.
        tap(row(pop().findViewById(R.id.recyclerview), 1).itemView);
        assertEquals("换货", text(apply, R.id.tv_reason));

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The first child of add_img is the add tile; its popup offers camera or album.
        tap(((ViewGroup) apply.findViewById(R.id.add_img)).getChildAt(0));
        tap(pop().findViewById(R.id.btn_album));
        Intent album = nextIntent(apply);
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // The album's answer is a file URI to a PNG that the test writes into the cache.
        File photo = new File(app.getCacheDir(), "leg.png");
        Files.write(photo.toPath(), png(0));
        shadowOf(apply).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        type(apply, R.id.et_content, "茶几腿松动");
        click(apply, R.id.act_apply_aftersale_submit);
        waitForToast("申请成功");
        assertTrue(apply.isFinishing());
        // An after-sale request sets state 8; the record is type 2 with the chosen type's label,
        // and its photo key is among the server's uploads.
        assertEquals("8", st().order("3").state);
        State.SalesService s = st().salesServices.get(0);
        assertEquals("3|2|换货|茶几腿松动", s.oid + "|" + s.type + "|" + s.salesType + "|" + s.remark);
        assertTrue(st().uploads.containsKey(s.photo));
    }

    /** The user taps {@code add}, picks the camera, and the camera app saves a photo where it was asked to. */
    private void cameraPhoto(Activity screen, View add) throws Exception {
        // Goes through the camera choice of the photo popup.
        tap(add);
        tap(pop().findViewById(R.id.btn_camera));
        Intent camera = nextIntent(screen);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The test writes a PNG under the EXTRA_OUTPUT name in the screen's external cache dir, so
        // the screen must have asked for a file there.
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(screen.getExternalCacheDir(), out.getLastPathSegment()).toPath(), png(0));
        // No result data is returned, as when a camera app writes to EXTRA_OUTPUT; the screen has
        // to read the file it named.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /**
     * Adds a pending after-sale record for the demo user to the server's State before the app
     * loads it.
     */
    private State.SalesService record(String id, String oid, String type, String salesType, String remark) {
        State.SalesService s = new State.SalesService();
        s.id = id;
        s.uid = DEMO_ID;
        s.oid = oid;
        s.type = type;
        s.salesType = salesType;
        s.remark = remark;
        s.state = "审核中";
        // The id's digit ends the day of the date, so a higher id is a later record.
        s.date = "2024-06-2" + id + " 10:00:00";
        // Type 1 is a refund, numbered TK plus id; any other type is an after-sale, numbered SH
        // plus id, e.g. SH2.
        s.returnno = (type.equals("1") ? "TK" : "SH") + id;
        st().salesServices.add(s);
        return s;
    }

    @Test
    public void theAfterSaleRecordsListAndOpenTheirOrder() {
        loginAsDemo();
        // Each record's order is put in the matching state: 6 for the refund, 8 for the
        // after-sale.
        st().order("1").state = "6";
        record("1", "1", "1", "退款", "买错了规格");
        st().order("3").state = "8";
        record("2", "3", "2", "换货", "茶几腿松动");
        MainActivity main = startApp();
        Activity records = openOrders(main, R.id.fragment_main_mine_order5); // 退换货
        RecyclerView list = records.findViewById(R.id.recyclerview);
        // The adapter is null until the records arrive.
        waitFor("records", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View newest = row(list, 0).itemView;
        // Record 2, the later one, comes first with its title, state, number, time, type and
        // remark.
        assertEquals("售后|审核中|SH2|2024-06-22 10:00:00|换货|茶几腿松动",
                text(newest, R.id.item_aftersale_title) + "|" + text(newest, R.id.item_aftersale_state) + "|"
                        + text(newest, R.id.item_aftersale_num) + "|" + text(newest, R.id.item_aftersale_createtime) + "|"
                        + text(newest, R.id.item_aftersale_reason) + "|" + text(newest, R.id.item_aftersale_remark));
        assertEquals("退款", text(row(list, 1).itemView, R.id.item_aftersale_title));

        // Opening a record opens its order's detail, order 3, whose after-sale state reads 售后申请中.
        newest.performClick();
        Activity detail = next(records);
        assertTrue(detail instanceof OrderDetailActivity);
        waitFor("its order", () -> text(detail, R.id.act_ensure_order_id).equals("YS202405100003"));
        assertEquals("售后申请中", text(detail, R.id.act_order_tv_state));
    }

    @Test
    public void aReviewEntryReusedForAnotherGoodsShowsAndKeepsEachGoodsText() throws Exception {
        loginAsDemo();
        State.Order o = st().order("2");
        o.state = "4";
        // A second goods makes two review entries, so a holder can be rebound to another goods.
        o.items.add(item("5"));
        MainActivity main = startApp();
        Activity orders = openOrders(main, R.id.fragment_main_mine_order4);
        tap(orderRow(ordersTab(orders, 2), "简约生活馆").findViewById(R.id.item_order_btn_right));
        Activity review = next(orders);
        RecyclerView list = review.findViewById(R.id.recyclerview);
        ShaiDanAdapter adapter = (ShaiDanAdapter) list.getAdapter();
        // The holder of entry 0 is rebound below to entry 1, as when rows are recycled.
        ShaiDanAdapter.ViewHolder reused = (ShaiDanAdapter.ViewHolder) row(list, 0);
        EditText content = reused.itemView.findViewById(R.id.et_content);
        content.setText("坐着舒服");
        // After rebinding, the field must show entry 1's empty text, and later typing must update
        // entry 1 while entry 0 keeps its own text.
        adapter.onBindViewHolder(reused, 1);
        String shown = content.getText().toString();
        content.setText("颜色很正");
        // Expected: an empty shown text, then each entry's own text.
        assertEquals("|坐着舒服|颜色很正", shown + "|" + adapter.getData().get(0).judgeContet + "|" + adapter.getData().get(1).judgeContet);
    }

    @Test
    public void leavingTheOrdersBeforeTheirListArrives() throws Exception {
        loginAsDemo();
        MainActivity main = startApp();
        selectTab(main, 3);
        // The click only produces the intent; the screen is built by hand below.
        click(main, R.id.fragment_main_mine_myorder);
        // A local socket on a free port accepts connections but answers nothing until
        // answerNoOrders runs, so the list request stays pending.
        try (ServerSocket slow = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            NetCommon.BASE_URL = "http://127.0.0.1:" + slow.getLocalPort() + "/api/";
            // Points requests at the socket; init applies the new base URL.
            BaseRequest.init();
            ActivityController<MyOrderActivity> orders = Robolectric.buildActivity(MyOrderActivity.class, nextIntent(main)).setup();
            // The screen is gone before any answer comes.
            orders.pause().stop().destroy();
            answerNoOrders(slow); // the list arrives after the screen is gone
        }
        // Delivers the late answer; the test passes if handling it after destroy does not throw.
        settle();
    }

    /** Answers one request that reached {@code s} with an empty page of orders. */
    private static void answerNoOrders(ServerSocket s) throws Exception {
        // Takes one connection and reads the header lines up to the blank one, noting
        // Content-Length after its 15-character name; the body is then skipped.
        try (Socket c = s.accept()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
            int length = 0;
            for (String l = in.readLine(); !l.isEmpty(); l = in.readLine()) {
                if (l.toLowerCase(Locale.ROOT).startsWith("content-length:")) length = Integer.parseInt(l.substring(15).trim());
            }
            in.skip(length);
            // An empty data array with code 200, the shape of an empty order page.
            byte[] body = "{\"code\":200,\"message\":\"成功\",\"data\":[]}".getBytes(StandardCharsets.UTF_8);
            OutputStream out = c.getOutputStream();
            // Connection: close ends the exchange after this one answer.
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + body.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(body);
            out.flush();
        }
    }

    @Test
    public void anOrderTabListsItsStateAgainWhenRecreated() {
        loginAsDemo();
        order("900", "3", "1"); // one order that is not unpaid
        MainActivity main = startApp();
        selectTab(main, 3);
        // Opens on 待付款, so the unpaid tab's list is the one compared.
        click(main, R.id.fragment_main_mine_order1); // 待付款
        ActivityController<MyOrderActivity> orders = Robolectric.buildActivity(MyOrderActivity.class, nextIntent(main)).setup();
        settle();
        int unpaid = unpaidTab(orders).getAdapter().getItemCount();
        // Recreation gives new fragments; the unpaid tab must list the same count again.
        orders.recreate();
        settle();
        assertEquals(unpaid, unpaidTab(orders).getAdapter().getItemCount());
    }

    private static RecyclerView unpaidTab(ActivityController<MyOrderActivity> orders) {
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>; position 1
        // is the unpaid tab, since 0 is all orders.
        return orders.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1")
                .getView().findViewById(R.id.recyclerview);
    }

    @Test
    public void theDetailAsksForThePhonePermissionBeforeCallingTheSeller() throws Exception {
        loginAsDemo();
        st().order("1").state = "6"; // refund requested: 联系卖家
        st().order("1").prevState = "2";
        MainActivity main = startApp();
        Activity orders = openOrders(main, R.id.fragment_main_mine_myorder);
        orderRow(ordersTab(orders, 3), "北欧木语家居").performClick();
        Activity detail = next(orders);
        // The right button reads 联系卖家 once the detail of the refunding order has loaded.
        waitFor("detail", () -> text(detail, R.id.item_order_btn_right).equals("联系卖家"));
        click(detail, R.id.item_order_btn_right);
        Intent first = nextIntent(detail); // the permission request
        assertTrue("no call without the permission", first == null || !Intent.ACTION_CALL.equals(first.getAction()));
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE); // the user allows it
        // Granting and answering the request makes the detail dial the shop's number.
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = nextIntent(detail);
        assertEquals(Intent.ACTION_CALL + " tel:0755-88880001", call.getAction() + " " + call.getData());
    }

    /** An after-sale photo from the camera, and one from the album that answers after the screen was made anew. */
    @Test
    public void anAfterSalePhotoComesFromTheCameraAndAfterTheScreenIsMadeAnew() throws Exception {
        loginAsDemo();
        MainActivity main = startApp();
        Activity orders = openOrders(main, R.id.fragment_main_mine_order4); // 已完成
        tap(row(ordersTab(orders, 1), 0).itemView.findViewById(R.id.item_order_btn_right)); // 申请售后
        // Built through a controller so it can be recreated.
        ActivityController<ApplyAfterSaleActivity> apply = Robolectric.buildActivity(ApplyAfterSaleActivity.class, nextIntent(orders)).setup();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        cameraPhoto(apply.get(), ((ViewGroup) apply.get().findViewById(R.id.add_img)).getChildAt(0));
        // The camera photo joined the image group.
        assertEquals(1, ((AddCommentImgGroup) apply.get().findViewById(R.id.add_img)).getData().size());

        // Recreated before picking from the album.
        apply.recreate();
        tap(((ViewGroup) apply.get().findViewById(R.id.add_img)).getChildAt(0));
        tap(pop().findViewById(R.id.btn_album));
        Intent album = nextIntent(apply.get());
        apply.recreate(); // the system made the screen anew while the album was open
        File photo = new File(app.getCacheDir(), "leg.png");
        Files.write(photo.toPath(), png(0));
        // The album answer goes to the new instance, which must still place the photo.
        shadowOf(apply.get()).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // One photo is in the group after the album answer.
        assertEquals(1, ((AddCommentImgGroup) apply.get().findViewById(R.id.add_img)).getData().size());
        // Ends the screen's life before the next test.
        apply.pause().stop().destroy();
    }

    /** A review photo from the album arrives though the review screen was made anew while the album was open. */
    @Test
    public void aReviewPhotoArrivesAfterTheScreenIsMadeAnew() throws Exception {
        loginAsDemo();
        st().order("2").state = "4"; // received, not yet reviewed
        MainActivity main = startApp();
        Activity orders = openOrders(main, R.id.fragment_main_mine_order4); // 已完成
        tap(orderRow(ordersTab(orders, 2), "简约生活馆").findViewById(R.id.item_order_btn_right));
        // Built through a controller so the album answer can reach a recreated screen.
        ActivityController<ShaiDanActivity> review = Robolectric.buildActivity(ShaiDanActivity.class, nextIntent(orders)).setup();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        View goods = row(review.get().findViewById(R.id.recyclerview), 0).itemView;
        tap(((ViewGroup) goods.findViewById(R.id.addComment)).getChildAt(0));
        tap(pop().findViewById(R.id.btn_album));
        Intent album = nextIntent(review.get());
        // Recreated while the album is open.
        review.recreate();
        File photo = new File(app.getCacheDir(), "sofa.png");
        Files.write(photo.toPath(), png(0));
        shadowOf(review.get()).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The recreated screen holds the album photo.
        assertEquals(1, review.get().getImg().size());
        review.pause().stop().destroy();
    }

    /** Back on the after-sale records after their last page, the later pages load again. */
    @Test
    public void afterSaleRecordsLoadLaterPagesAgainAfterAResume() {
        loginAsDemo();
        // One record per page, so the two records make two pages.
        st().settings.pageSize = 1;
        record("1", "1", "1", "退款", "买错了规格");
        record("2", "3", "2", "换货", "茶几腿松动");
        MainActivity main = startApp();
        // One row on page 1 and two in all.
        pagesLoadAgainAfterAResume(openOrders(main, R.id.fragment_main_mine_order5), 1, 2); // 退换货
    }
}
