package com.zalrenex.yase.jiaju.jiajumaoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.robolectric.RuntimeEnvironment;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.LauncherActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.LoginActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.MainActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.PayActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.SettingsActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.ShouCangGoodListFragment;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.SpUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.UserManager;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.BaseRequest;
import com.zalrenex.yase.jiaju.yasenet.yase.net.util.NetCommon;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubserver.State;
import stubserver.StubServer;

/**
 * Host side of every test: a fresh stub server per test, the app pointed at it, and the app's screens
 * started the way the app starts them (each started Intent is followed into the next screen).
 * The screens' double-tap guard (BaseActivity, BaseFragmentActivity, BaseFragment) reads
 * System.currentTimeMillis(); instrumenting their two packages puts it on Robolectric's clock, which
 * click() and tap() advance. Not the whole app package: that would take in these tests, and
 * waitFor()'s deadline with them.
 */
@RunWith(AppRunner.class)
@Config(instrumentedPackages = {"com.zalrenex.yase.jiaju.jiajumaoapp.activity",
        "com.zalrenex.yase.jiaju.jiajumaoapp.fragment"})
public abstract class AppTestBase {

    /** The seeded demo user (stubs/server/seed.json): VIP, with a balance and a pay password. */
    protected static final String DEMO_ID = "1";
    protected static final String DEMO_PHONE = "13800000000";
    protected static final String DEMO_PASSWORD = "123456";
    protected static final String DEMO_PAY_PASSWORD = "123456";

    protected StubServer server;
    protected Application app;
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private ActivityController<MainActivity> mainController;

    @Before
    public void setUpHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start(0);
        NetCommon.BASE_URL = server.baseUrl();
        NetCommon.BASE_URL_NO_API = server.baseUrlNoApi();
        BaseRequest.init();
        // The app keeps some state in statics and in the SharedPreferences its SpUtil singleton
        // holds from the first test; a new user on a new device starts with none of it.
        SharedPreferences prefs = (SharedPreferences) field(SpUtil.getInstance(app), "preferences");
        prefs.edit().clear().commit();
        staticField("com.zalrenex.yase.jiaju.jiajumaoapp.activity.LoginActivity", "started").set(null, 0);
        staticField("com.zalrenex.yase.jiaju.jiajumaoapp.dialog.FirstDialog", "show").set(null, false);
        staticField("com.zalrenex.yase.jiaju.jiajumaoapp.dialog.SecondDialog", "show").set(null, false);
        staticField("com.zalrenex.yase.jiaju.jiajumaoapp.wxapi.WXEntryActivity", "WeChat_Code").set(null, "");
        // FileProvider keeps the folders of the first test that shared a file (all tests share one
        // sandbox); each test has new ones.
        ((Map<?, ?>) staticField("androidx.core.content.FileProvider", "sCache").get(null)).clear();
    }

    @After
    public void tearDownHost() {
        settle(); // no answer of this test reaches the next one's screens
        server.stop();
    }

    /** The demo user is logged in on this device, as the login screen leaves it (id, phone, VIP flag). */
    protected void loginAsDemo() {
        UserManager user = new UserManager(app);
        user.saveId(DEMO_ID);
        user.savePhone(DEMO_PHONE);
        user.saveVip("1");
    }

    /** Switches the main screen to one of its four tabs, as a tap on the tab does. */
    protected void selectTab(MainActivity main, int index) {
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(index).select();
        idle();
    }

    /** Lays a list out tall enough that its rows exist, so a test can tap them. */
    protected static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder;
    }

    /** The user taps the launcher icon: the splash, then after 2 s the main screen. */
    protected MainActivity startApp() {
        Activity launcher = launch(new Intent(app, LauncherActivity.class));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        MainActivity main = next(launcher);
        settle(); // the start's loads, however slowly the server answers
        return main;
    }

    /** The user leaves the app and its screens are destroyed; a later startApp() starts it anew. */
    protected void closeApp() {
        settle();
        for (int k = controllers.size() - 1; k >= 0; k--) {
            ActivityController<? extends Activity> c = controllers.get(k);
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        controllers.clear();
        mainController = null;
        idle();
    }

    /** Starts the screen an Intent names, as the system would; MainActivity is singleTask. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T launch(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (cls == MainActivity.class && mainController != null && !mainController.get().isFinishing()) {
                mainController.newIntent(intent);
                idle();
                return (T) mainController.get();
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            controllers.add(c);
            if (cls == MainActivity.class) mainController = (ActivityController<MainActivity>) c;
            idle();
            return (T) c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Follows the screen that {@code from} (or the application context) started last. */
    protected <T extends Activity> T next(Activity from) {
        Intent i = nextIntent(from);
        assertNotNull("no screen was started", i);
        return launch(i);
    }

    protected Intent nextIntent(Activity from) {
        Intent i = from == null ? null : shadowOf(from).getNextStartedActivity();
        if (i == null) i = shadowOf(app).getNextStartedActivity();
        return i;
    }

    /** Returns to the screen below: finishes {@code a} and resumes the one under it. */
    protected void back(Activity a) {
        a.onBackPressed();
        idle();
        for (int k = controllers.size() - 1; k >= 0; k--) {
            ActivityController<? extends Activity> c = controllers.get(k);
            if (c.get() == a) {
                c.pause().stop().destroy();
                controllers.remove(k);
                if (k > 0) controllers.get(k - 1).resume();
                break;
            }
        }
        idle();
    }

    /**
     * A screen's list shows {@code page1} items, then {@code page2} with its second page; its empty
     * third page ends it. Once the user comes back to the screen, the first two pages load again.
     */
    protected void pagesLoadAgainAfterAResume(Activity screen, int page1, int page2) {
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        View pull = screen.findViewById(R.id.xrefreshview);
        waitFor("page 1", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == page1);
        pullUp(pull);
        waitFor("page 2", () -> list.getAdapter().getItemCount() == page2);
        pullUp(pull);
        settle(); // page 3 is empty: the end
        resume(screen);
        waitFor("page 1 again", () -> list.getAdapter().getItemCount() == page1);
        pullUp(pull);
        waitFor("page 2 again", () -> list.getAdapter().getItemCount() == page2);
    }

    /** Pauses and resumes {@code a}, as when the user comes back to it from another screen. */
    protected void resume(Activity a) {
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get() == a) c.pause().resume();
        }
        idle();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ------------------------------------------------------------------ waiting for the server

    /** Lets the server's answers reach the paused main looper until {@code done} holds. */
    protected void waitFor(String what, BooleanSupplier done) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(15);
        while (System.nanoTime() < end) {
            idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Lets every request the app has sent, and those their answers send, finish and reach the screens. */
    protected void settle() {
        do {
            waitFor("requests", () -> calls() == 0);
            idle();
        } while (calls() > 0);
    }

    private static int calls() {
        Dispatcher d = ((OkHttpClient) BaseRequest.getRetrofit().callFactory()).dispatcher();
        return d.runningCallsCount() + d.queuedCallsCount();
    }

    // ------------------------------------------------------------------ what the user does and sees

    protected void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        tap(v);
    }

    /**
     * The user taps {@code v}. The screens ignore a second tap on the same view within 500 ms,
     * so the clock moves on 600 ms.
     */
    protected void tap(View v) {
        assertNotNull(v);
        v.performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    /** The user taps the text {@code label} shown somewhere under {@code root}. */
    protected void tap(View root, String label) {
        layOut(root);
        View v = byText(root, label);
        assertNotNull("no " + label + " in " + visibleTexts(root), v);
        while (!v.isClickable()) v = (View) v.getParent();
        tap(v);
    }

    protected void tapForToast(Activity a, int id, String toast) {
        ShadowToast.reset();
        click(a, id);
        waitForToast(toast);
    }

    /** The content of the pop-up that shows. */
    protected View pop() {
        PopupWindow p = shadowOf(app).getLatestPopupWindow();
        assertTrue(p.isShowing());
        return p.getContentView();
    }

    /** Taps a row of the pop-up that shows. */
    protected void popupTap(int id) {
        pop().findViewById(id).performClick();
        idle();
    }

    /** Types digits on the pay password pad that shows. */
    protected void typePayPassword(String digits) {
        View pad = pop();
        for (char c : digits.toCharArray()) tap(byText(pad, String.valueOf(c)));
    }

    /** The user pulls a list up past its end and lets go: the next page. */
    protected static void pullUp(View refresh) {
        layOut(refresh);
        drag(refresh, 15000, 14000, 10000);
    }

    /** The user pulls a list down from its top and lets go: a refresh. */
    protected static void pullDown(View refresh) {
        drag(refresh, 100, 1000, 5000);
    }

    /** A finger down at ys[0], moved through ys[1] to ys[2], then lifted. */
    private static void drag(View refresh, float... ys) {
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, ys[0], 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 540, ys[1], 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 540, ys[2], 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 540, ys[2], 0));
    }

    /** Lays a view out tall enough that all it holds exists (rows, texts), so a test can reach it. */
    private static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
    }

    protected void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The text of view {@code id} in every row of a list, in order. */
    protected static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(text(row(list, i).itemView, id));
        return out;
    }

    protected static List<String> rowTexts(RecyclerView list, int position) {
        return visibleTexts(row(list, position).itemView);
    }

    /** The texts a user sees on a screen, in layout order. */
    protected static List<String> visibleTexts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int k = 0; k < g.getChildCount(); k++) collect(g.getChildAt(k), out);
        }
    }

    /** The first visible view under {@code v} that shows {@code text}. */
    protected static View byText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int k = 0; k < g.getChildCount(); k++) {
                View found = byText(g.getChildAt(k), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ state the app keeps to itself

    protected static Object field(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    /** A boolean a screen keeps to itself, for waiting on it. */
    protected static boolean fieldOf(Object target, String name) {
        try {
            return (Boolean) field(target, name);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static Field staticField(String cls, String name) throws Exception {
        Field f = Class.forName(cls).getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    // ------------------------------------------------------------------ the app's screens, as a user reaches them

    /** Logged out, the Mine tab sends the user back to 首页 and opens the login screen. */
    protected LoginActivity openLogin(MainActivity main) {
        selectTab(main, 3);
        LoginActivity login = next(main);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
        return login;
    }

    /** Taps a code button and returns the code the server "sent" to that phone, once the screen has the answer. */
    protected String sendCode(Activity a, int button, String phone) {
        String before = server.state().lastSmsCode(phone);
        a.findViewById(button).performClick();
        waitFor("sms code", () -> {
            String c = server.state().lastSmsCode(phone);
            return c != null && !c.equals(before);
        });
        settle();
        return server.state().lastSmsCode(phone);
    }

    /** Opens the register form's city picker and chooses the first province's first city. */
    protected void pickFirstCity(Activity a) {
        settle();
        click(a, R.id.act_regist_layout_city);
        ViewGroup picker = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.apvAddress);
        ViewGroup lists = (ViewGroup) picker.getChildAt(1);
        ((ListView) lists.getChildAt(0)).performItemClick(null, 0, 0);
        ((ListView) lists.getChildAt(1)).performItemClick(null, 0, 0);
        picker.getChildAt(0).performClick();
    }

    /** The demo user starts the app and opens the Mine tab; returns once the server's answer is on it. */
    protected MainActivity openMine() {
        loginAsDemo();
        MainActivity main = startApp();
        selectTab(main, 3);
        String balance = server.state().balance(DEMO_ID);
        waitFor("Mine", () -> balance.equals(text(main, R.id.fragment_main_mine_tv_yue)));
        return main;
    }

    /** Taps a row of the Mine tab and follows the screen it opens. */
    protected <T extends Activity> T tapRow(MainActivity main, int id) {
        main.findViewById(id).performClick();
        idle();
        return next(main);
    }

    protected SettingsActivity openSettings(MainActivity main) {
        click(main, R.id.fragment_main_mine_setting);
        return next(main);
    }

    /** Tab 0 (goods) or 1 (shops) of the favourites screen. */
    protected static Fragment favFragment(Activity fav, int index) {
        for (Fragment f : ((FragmentActivity) fav).getSupportFragmentManager().getFragments()) {
            boolean goods = f instanceof ShouCangGoodListFragment;
            if (goods == (index == 0)) return f;
        }
        throw new AssertionError("no tab " + index);
    }

    /** The withdraw form's card fields, filled in right. */
    protected void fillCard(Activity withdraw) {
        type(withdraw, R.id.et_carnum, "6222020000000000001");
        type(withdraw, R.id.et_name, "张三");
        type(withdraw, R.id.et_bank, "示例银行");
        type(withdraw, R.id.et_phone, "13800000000");
    }

    /** The shop at {@code position} of the home shop strip. */
    protected <T extends Activity> T openShop(MainActivity main, int position) {
        waitFor("home", () -> ((RecyclerView) main.findViewById(R.id.recyclerview_shop)).getAdapter() != null);
        RecyclerView strip = main.findViewById(R.id.recyclerview_shop);
        strip.scrollToPosition(position);
        row(strip, position).itemView.performClick();
        return next(main);
    }

    /** Page {@code index} of a shop's pager (0 its goods, 1 its categories). */
    protected static View shopPage(FragmentActivity shop, int index) {
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) if (f.getView() != null) pages.add(f);
        return pages.get(index).getView();
    }

    /** Whether a goods' heart shows it as a favourite. */
    protected static boolean collected(ImageView heart) {
        return shadowOf(heart.getDrawable()).getCreatedFromResId() == R.mipmap.ico7;
    }

    /** Home tile {@code pos} → goods detail, once its buy bar is shown. */
    protected Activity openGoods(MainActivity main, int pos) {
        RecyclerView home = main.findViewById(R.id.recyclerview_main);
        waitFor("home goods", () -> home.getAdapter().getItemCount() > pos);
        row(home, pos).itemView.performClick();
        Activity detail = next(main);
        View bar = detail.findViewById(R.id.layout_bottom);
        waitFor("buy bar", () -> bar.getVisibility() == View.VISIBLE);
        return detail;
    }

    /** The cart tab, once its loads (on becoming visible and on resume) have answered with {@code shops} shop rows. */
    protected RecyclerView openCart(MainActivity main, int shops) {
        selectTab(main, 2);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        settle();
        RecyclerView cart = ((View) main.findViewById(R.id.fragment_buy_cart_bottom).getParent()).findViewById(R.id.recyclerview);
        assertEquals(shops, cart.getAdapter().getItemCount());
        return cart;
    }

    /** Goods row {@code line} of shop row {@code shop} in the cart. */
    protected static View cartLine(RecyclerView cart, int shop, int line) {
        return row(row(cart, shop).itemView.findViewById(R.id.recyclerview), line).itemView;
    }

    /** Mine → one of its order rows → the screen it opens. */
    protected Activity openOrders(MainActivity main, int entry) {
        selectTab(main, 3);
        click(main, entry);
        return next(main);
    }

    /** The list of the orders screen's shown tab. */
    protected RecyclerView ordersTab(Activity orders) throws Exception {
        ViewPager vp = orders.findViewById(R.id.viewpager);
        @SuppressWarnings("unchecked")
        List<Fragment> tabs = (List<Fragment>) field(orders, "fragments");
        return tabs.get(vp.getCurrentItem()).getView().findViewById(R.id.recyclerview);
    }

    /** The same, once it has loaded its {@code count} orders. */
    protected RecyclerView ordersTab(Activity orders, int count) throws Exception {
        RecyclerView list = ordersTab(orders);
        settle();
        assertEquals(count, list.getAdapter().getItemCount());
        return list;
    }

    /** 去支付 on the one order of the shown tab: the pay screen, once it has loaded. */
    protected PayActivity payFirst(Activity orders) throws Exception {
        tap(row(ordersTab(orders, 1), 0).itemView.findViewById(R.id.item_order_btn_right));
        PayActivity pay = next(orders);
        settle();
        return pay;
    }

    // ------------------------------------------------------------------ server state

    protected State st() {
        return server.state();
    }

    /** The user id this device has saved ("" when logged out). */
    protected String uid() {
        return new UserManager(app).getId();
    }

    /** Puts a row in the demo user's cart. */
    protected void cartRow(String scid, String goodsId, String skuId, int count) {
        State.CartRow c = new State.CartRow();
        c.scid = scid;
        c.uid = DEMO_ID;
        c.goodsId = goodsId;
        c.skuId = skuId;
        c.count = count;
        c.date = State.now();
        st().cart.add(c);
    }

    /** One of a goods in an order, at the goods' prices. */
    protected State.OrderItem item(String goodsId) {
        State.Goods g = st().goods.get(goodsId);
        State.OrderItem it = new State.OrderItem();
        it.goodsId = g.id;
        it.count = 1;
        it.title = g.title;
        it.img = g.imgs.get(0);
        it.price = g.price;
        it.oldprice = g.oldprice;
        it.deposit = g.deposit;
        return it;
    }

    /** An order of the demo user in {@code state}: one goods, the shop's freight. */
    protected State.Order order(String id, String state, String goodsId) {
        State.Goods g = st().goods.get(goodsId);
        State.OrderItem it = item(goodsId);
        State.Order o = new State.Order();
        o.id = id;
        o.orderNum = "YS2099" + id;
        o.uid = DEMO_ID;
        o.storeId = g.storeId;
        o.state = state;
        o.items.add(it);
        o.address = st().address(DEMO_ID, "1");
        o.freight = st().shops.get(g.storeId).freight;
        o.totalMoney = State.money(State.dec(g.price).add(State.dec(o.freight)));
        o.payMoney = State.money(State.dec(g.deposit).add(State.dec(o.freight)));
        o.createDate = State.now();
        st().orders.put(id, o);
        return o;
    }

    /** The payment the server handed to Alipay or WeChat Pay, once it has handed out {@code count}. */
    protected State.Payment payment(int count) {
        waitFor("payment " + count, () -> st().payments.size() == count);
        idle();
        return new ArrayList<>(st().payments.values()).get(count - 1);
    }

    /** The goods of a shop on sale, all or those of one of its categories, in the server's order. */
    protected List<State.Goods> goodsOf(String sid, String storeCategory) {
        List<State.Goods> l = new ArrayList<>();
        for (State.Goods g : server.state().goods.values()) {
            if (sid.equals(g.storeId) && server.state().onSale(g)
                    && (storeCategory == null || storeCategory.equals(g.storeCategoryId))) l.add(g);
        }
        return l;
    }

    /** A small PNG of one colour, as a photo the user picks. */
    protected static byte[] png(int rgb) {
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff000000 | rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
