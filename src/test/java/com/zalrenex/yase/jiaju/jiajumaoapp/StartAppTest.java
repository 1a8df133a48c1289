/*
 * These tests launch the app through the base class and check what it shows. Each test reads its
 * expected values from the server's state, and any change to that state is made before startApp.
 * Tests that read the home list first wait for it to fill, because its first row is a header and
 * the goods follow. The terms test works out which popup is current by comparing it by identity
 * with the one seen before.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.GoodDetailActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.MainActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.WebViewActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.SpUtil;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** J1–J4: the start, the update check, the first-run terms and the home page. Also the README's start command. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends AppTestBase {

    private RecyclerView homeList(Activity main) {
        return main.findViewById(R.id.recyclerview_main);
    }

    /**
     * An item count above 1 means that at least one good has arrived after the header row.
     */
    private void waitForHome(MainActivity main) {
        // header + the server's goods
        waitFor("home goods", () -> homeList(main).getAdapter().getItemCount() > 1);
    }

    @Test
    public void startShowsTheHomeTabWithTheServersData() throws Exception {
        MainActivity main = startApp();
        TabLayout tabs = main.findViewById(R.id.tab_main);
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_title);
            // The tabs must appear in exactly this order, index 0 to 3.
            assertEquals(new String[]{"首页", "分类", "购物车", "我的"}[i], title.getText().toString());
        }
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
        waitForHome(main);
        assertNull("the server's version is the app's: no update dialog", ShadowAlertDialog.getLatestAlertDialog());
        // The header adds one row, so for example 5 home goods give 6 rows.
        assertEquals(server.state().homeGoods.size() + 1, homeList(main).getAdapter().getItemCount());

        View screen = main.getWindow().getDecorView();
        List<String> texts = visibleTexts(screen);
        System.out.println("Home screen texts: " + texts);
        // Only the first shop marked with recommend "1" is checked, and the loop stops there. If
        // no shop is marked, nothing is asserted.
        for (stubserver.State.Shop shop : server.state().shops.values()) {
            if ("1".equals(shop.recommend)) {
                assertTrue(texts.toString(), texts.contains(shop.name));
                break;
            }
        }
        // The bitmap has the decor view's own size. The class's NATIVE graphics mode is what lets
        // draw render real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory. If the target folder is
        // missing, FileOutputStream throws and the test fails.
        File png = new File("target/start-home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateDialog() {
        // This value must be set before startApp so that the update check made on start sees it.
        server.state().settings.latestVersion = "1.0.1";
        startApp();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(server.state().settings.upgradeTip, shadowOf(dialog).getMessage().toString());
        assertEquals("下次更新", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void firstRunTermsOpenTheirPagesAndAgreeingIsRemembered() {
        MainActivity main = startApp();
        PopupWindow first = shadowOf(app).getLatestPopupWindow();
        assertTrue(first.isShowing());
        TextView content = first.getContentView().findViewById(R.id.content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // The second span is expected to open the WebViewActivity with the page checked below.
        links[1].onClick(content);
        Intent page = nextIntent(main);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrlNoApi() + "yszc.html", page.getStringExtra("url"));

        // 不同意 → the second dialog; its 查看协议 → the first dialog again
        first.getContentView().findViewById(R.id.tv_left).performClick();
        idle();
        PopupWindow second = shadowOf(app).getLatestPopupWindow();
        // The identity check proves that a new popup was created, not the first one shown again.
        assertTrue(second != first && second.isShowing());
        second.getContentView().findViewById(R.id.tv_right).performClick();
        idle();
        PopupWindow again = shadowOf(app).getLatestPopupWindow();
        assertTrue(again != second && again.isShowing());

        // Agreeing in the reopened terms popup should close it and store the first-run flag.
        again.getContentView().findViewById(R.id.tv_right).performClick();
        idle();
        assertFalse(again.isShowing());
        assertEquals("1", SpUtil.getInstance(app).getValue("firstLogin"));
        closeApp();
        startApp();
        // If the latest popup is still the same instance, the restart created no new terms popup.
        assertTrue("no dialog once agreed", shadowOf(app).getLatestPopupWindow() == again);
    }

    @Test
    public void aHomeGoodsTileOpensItsDetail() {
        MainActivity main = startApp();
        waitForHome(main);
        // Row 1 is the first good, because row 0 is the header. The intent extra's id is therefore
        // compared with homeGoods.get(0).
        row(homeList(main), 1).itemView.performClick();
        Activity detail = next(main);
        assertTrue(detail instanceof GoodDetailActivity);
        assertEquals(server.state().homeGoods.get(0),
                ((com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean) detail.getIntent().getSerializableExtra("bean")).getId());
    }
}
