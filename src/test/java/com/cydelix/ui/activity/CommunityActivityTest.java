/*
 * Checks that CommunityActivity renders the home content page served by ShopServer and that taps
 * on its cells start the right screens. Setup passes a title and a content.page address, waits
 * until rv_community has any child, and then idles once more so the remaining cells bind. Both
 * tests then address cells by fixed position (banner at 0, nav icons at 1, the order entry at 12
 * and so on). They therefore depend on the module order of the home page in the server data.
 */
package com.cydelix.ui.activity;

import static com.cydelix.ui.activity.article.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cydelix.TestSupport;
import com.cydelix.smy.R;
import com.cydelix.ui.activity.article.ContentDetailActivity;
import com.cydelix.ui.activity.order.OrderListActivity;
import com.cydelix.ui.widget.ads.InfiniteIndicatorLayout;
import com.cydelix.ui.widget.navicon.NavFourLinesIconView;
import com.cydelix.ui.widget.navicon.NavIconView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CommunityActivityTest {
    private ShopServer server;
    private CommunityActivity activity;
    private RecyclerView list;

    @Before
    public void openHomePage() throws Exception {
        server = TestSupport.startServer();
        // The page address changes with every server start, so it is built from server.address().
        Intent intent = new Intent().putExtra("main_to_fragment_title", "首页")
                .putExtra("main_to_fragment_url", server.address() + "/api/?method=content.page&id=home");
        activity = Robolectric.buildActivity(CommunityActivity.class, intent).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.rv_community);
        TestSupport.idleUntil(() -> list.getChildCount() > 0);
        // The first wait only proves one row exists; this extra idle lets the other rows and their
        // layouts settle before counts and sizes are read.
        TestSupport.idle();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void showsEveryCellTypeOfThePage() {
        // 23 is the number of attached cells for the home page; any other count means a module was
        // added, dropped or not laid out.
        assertEquals(23, list.getChildCount());
        InfiniteIndicatorLayout banner = (InfiniteIndicatorLayout) list.getChildAt(0);
        assertEquals(3, banner.getSilderCount());
        ViewGroup slides = (ViewGroup) banner.getChildAt(0);
        // After 3100 ms of main-looper time the banner must have moved on to its second slide and
        // hidden the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(View.VISIBLE, slides.getChildAt(1).getVisibility());
        assertEquals(View.INVISIBLE, slides.getChildAt(0).getVisibility());

        NavIconView nav = (NavIconView) list.getChildAt(1);
        // The nav icon cell pages its icons with a ViewPager, and its second child is visible for
        // this data.
        assertTrue(nav.getChildAt(0) instanceof ViewPager);
        assertEquals(View.VISIBLE, nav.getChildAt(1).getVisibility());
        NavFourLinesIconView fourLines = (NavFourLinesIconView) list.getChildAt(2);
        assertEquals(2, fourLines.getChildCount());
        // In the fourth cell, the fifth child is hidden with GONE for this page's data.
        assertEquals(View.GONE, ((ViewGroup) list.getChildAt(3)).getChildAt(4).getVisibility());
        ViewGroup five = (ViewGroup) list.getChildAt(4);
        // The fifth cell's first child must be exactly twice as tall as its second, for example
        // 200 px against 100 px.
        assertEquals(2 * five.getChildAt(1).getLayoutParams().height, five.getChildAt(0).getLayoutParams().height);

        // Each text must appear somewhere in the list, and the assertion message names the one
        // that is missing.
        for (String shown : new String[]{"我的订单", "质量很好，推荐！", "#春季穿搭#", "今日推荐", "新人礼包", "达人勋章", "每日一句", "搜索商品", "买家秀"}) {
            assertTrue(shown, text(list, shown) != null);
        }
        // Same top and different left mean the two poll options sit side by side, and a width of
        // half the list (±1 px for odd widths) means two equal columns.
        View pollA = (View) text(list, "选项 A：连衣裙").getParent();
        View pollB = (View) text(list, "选项 B：风衣").getParent();
        assertEquals(pollA.getTop(), pollB.getTop());
        assertNotEquals(pollA.getLeft(), pollB.getLeft());
        assertEquals(list.getWidth() / 2, pollA.getWidth(), 1);
    }

    @Test
    public void tapsOpenTheirScreens() {
        // The first ll_contenttable_right in the list is tapped, and its intent must carry all
        // seven acticle_ extras.
        list.findViewById(R.id.ll_contenttable_right).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        for (String key : new String[]{"url", "title", "desc", "picurl", "collect", "comment", "share"}) {
            assertTrue(key, detail.getStringExtra("acticle_" + key) != null);
        }

        list.findViewById(R.id.cliv_image_text_accessory_table).performClick();
        detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The image-text accessory cell opens the detail screen with the comment page of article
        // a1.
        assertTrue(detail.getStringExtra("acticle_comment").endsWith("comments_a1"));

        ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
        // Tapping the first banner slide opens the article named by that slide.
        assertEquals("春季新品上市", shadowOf(activity).getNextStartedActivity().getStringExtra("acticle_title"));

        // Cell 12 as a whole is clickable and leads to the order list.
        list.getChildAt(12).performClick();
        assertEquals(OrderListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ((ViewGroup) list.getChildAt(3)).getChildAt(0).performClick();
        // The first child of the fourth cell opens another CommunityActivity on a page whose
        // address ends in "news", so nested pages reuse this screen.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertTrue(page.getComponent().getClassName().endsWith("CommunityActivity") && page.getStringExtra("main_to_fragment_url").endsWith("news"));
    }
}
