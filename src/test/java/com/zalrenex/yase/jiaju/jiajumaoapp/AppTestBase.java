package com.zalrenex.yase.jiaju.jiajumaoapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.robolectric.RuntimeEnvironment;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.LauncherActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.MainActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.SpUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.UserManager;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.BaseRequest;
import com.zalrenex.yase.jiaju.yasenet.yase.net.util.NetCommon;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Host side of every test: a fresh stub server per test, the app pointed at it, and the app's screens
 * started the way the app starts them (each started Intent is followed into the next screen).
 */
@RunWith(AppRunner.class)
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
        setStatic("com.zalrenex.yase.jiaju.jiajumaoapp.activity.LoginActivity", "started", 0);
        setStatic("com.zalrenex.yase.jiaju.jiajumaoapp.dialog.FirstDialog", "show", false);
        setStatic("com.zalrenex.yase.jiaju.jiajumaoapp.dialog.SecondDialog", "show", false);
        setStatic("com.zalrenex.yase.jiaju.jiajumaoapp.wxapi.WXEntryActivity", "WeChat_Code", "");
    }

    @After
    public void tearDownHost() {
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
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder;
    }

    /** The user taps the launcher icon: the splash, then after 2 s the main screen. */
    protected MainActivity startApp() {
        Activity launcher = launch(new Intent(app, LauncherActivity.class));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return (MainActivity) next(launcher);
    }

    /** The user leaves the app and its screens are destroyed; a later startApp() starts it anew. */
    protected void closeApp() {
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

    protected void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        v.performClick();
        // The base screens ignore a second tap on the same view within 500 ms.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    protected void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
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

    protected static Object field(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    private static void setStatic(String cls, String name, Object value) throws Exception {
        Field f = Class.forName(cls).getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
