/*
 * Starts MainActivity against ShopServer and waits until the home list has bound its order entry.
 * It then writes every visible text of the window to stdout and renders the window into a PNG.
 * After that it switches to the category tab and the flag tab and checks what each shows. NATIVE
 * graphics mode lets draw put real pixels into the bitmap.
 */
package com.cydelix.ui.activity;

import static com.cydelix.ui.activity.article.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cydelix.TestSupport;
import com.cydelix.smy.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.ShopServer;

/**
 * The start: the launcher against the server stand-in. It also prints the texts of the first
 * screen and saves it as target/start.png (the README's start command runs this class).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private ShopServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void showsTheHomePageThenTheCategoryAndFlagTabs() throws Exception {
        server = TestSupport.startServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = (RecyclerView) activity.findViewById(R.id.rv_community);
        // Waiting for the order text as well as for any child ensures the cell holding it has
        // bound, not just the first row.
        TestSupport.idleUntil(() -> home.getChildCount() > 0 && text(home, "我的订单") != null);
        TestSupport.idle();

        View screen = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(screen, texts);
        System.out.println("The first screen shows: " + texts);
        // The bitmap takes the decor view's laid-out size. ARGB_8888 keeps alpha, and the quality
        // value 100 does not matter for lossless PNG.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // FileOutputStream throws if the target directory does not exist under the working
        // directory.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        activity.findViewById(R.id.main_tab_category).performClick();
        // The category page loads asynchronously, so the test first waits for one category name
        // and only then checks the header text.
        TestSupport.idleUntil(() -> text(activity.findViewById(R.id.main_viewpager), "服饰") != null);
        assertNotNull(text(activity.findViewById(R.id.main_viewpager), "全部分类"));

        activity.findViewById(R.id.main_tab_flag).performClick();
        RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.id_platform_flag_radiogroup);
        // isShown is true only when the group and all its ancestors are visible, so it proves the
        // flag tab page is in front.
        assertTrue(tabs.isShown());
        assertEquals(10, tabs.getChildCount());
    }

    /**
     * Depth-first, pre-order walk. A view that is not VISIBLE cuts off its whole subtree, and
     * empty TextViews are skipped, so the list follows layout order.
     */
    private static void collectTexts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectTexts(((ViewGroup) view).getChildAt(i), into);
        }
    }
}
