/*
 * Robolectric tests open ContainerActivity on the category fragment and check it against a
 * ShopServer that is started before each test and stopped after it. The category page is requested
 * from that server. Each test waits for the asynchronous load with TestSupport.idleUntil and then
 * reads what is on screen through the recursive texts helper. The tests cover the first category's
 * cells, switching category, reloading on an event-bus message, the search flow, and the
 * no-network toast followed by recovery.
 */
package com.cydelix.ui.fragment.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.cydelix.TestSupport;
import com.cydelix.smy.R;
import com.cydelix.ui.activity.ContainerActivity;
import com.cydelix.ui.activity.SearchActivity;
import com.cydelix.ui.widget.CustomInputBar;
import com.cydelix.ui.widget.LinkageListView;
import com.cydelix.utils.event.EventBus;
import com.cydelix.utils.event.EventMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class PlatformCategoryFragmentTest {
    /**
     * A fresh server for every test, so no test sees changes left on the server by an earlier one.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The extras pick the "category" fragment and give its request URL, title and page type.
     * setup() runs create, start and resume, so the fragment begins loading before the method
     * returns.
     */
    private Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("container_fragment", "category")
                .putExtra("main_to_fragment_url", "/api/?method=multishop.categoryPage")
                .putExtra("main_to_fragment_title", "分类")
                .putExtra("main_to_fragment_page_type", "shop");
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }

    /**
     * Joins the visible text depth-first. A TextView gives its text plus one trailing space, a
     * ViewGroup gives its children's texts in order, and any other view gives "". For example, a
     * list of rows 美食, 服饰 and 数码 gives "美食 服饰 数码 ". The loop tests instanceof on each pass, so a
     * non-group view leaves the loop at once.
     */
    static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + " ";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    @Test
    public void showsCategoriesAndCellsSwitchesAndReloads() {
        Activity activity = open();
        LinkageListView link = activity.findViewById(R.id.id_platform_category_link_list);
        RecyclerView grid = link.getRightRecyclerView();
        // The cells arrive asynchronously from the server. Four is the cell count of the first,
        // preselected category.
        TestSupport.idleUntil(() -> grid.getChildCount() == 4);
        assertEquals("全部分类", ((TextView) activity.findViewById(R.id.tv_custom_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_custom_title_back).getVisibility());
        // The grid of cells must lay out three per row.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertTrue(texts(grid).startsWith("火锅"));
        ListView list = link.getListView();
        assertEquals("美食 服饰 数码 ", texts(list));
        // Before any tap, the first category row is marked activated.
        assertTrue(list.getChildAt(0).isActivated());

        // Tapping the second row loads that category's two cells and moves the activated mark to
        // it.
        list.getChildAt(1).performClick();
        TestSupport.idleUntil(() -> grid.getChildCount() == 2);
        assertEquals("男装 女装 ", texts(grid));
        assertTrue(list.getChildAt(1).isActivated());

        // Posting this code on "shop_eventsource" makes the fragment reload. The grid is expected
        // to return to four cells, the first category's count.
        EventBus.getInstance().post(new EventMessage("shop_eventsource", 1537, null));
        TestSupport.idleUntil(() -> grid.getChildCount() == 4);
    }

    @Test
    public void searchButtonOpensTheSearchScreenWhichShowsTheServersResults() {
        Activity activity = open();
        // Robolectric records a started activity but does not launch it, so SearchActivity is
        // built by hand from the next started intent.
        activity.findViewById(R.id.btn_custom_title_search).performClick();
        Activity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        CustomInputBar bar = search.findViewById(R.id.id_search_input);
        RecyclerView results = search.findViewById(R.id.id_search_result);
        bar.edtInput.setText("烧烤");
        // The DONE editor action submits the query, and the server must answer with exactly one
        // matching result.
        bar.edtInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestSupport.idleUntil(() -> results.getChildCount() == 1);
        assertTrue(texts(results).contains("炭火烧烤"));
    }

    @Test
    public void offlineShowsNoNetworkToast() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored later. Setting null makes the app
        // see no network before the fragment first loads.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        LinkageListView link = open().findViewById(R.id.id_platform_category_link_list);
        TestSupport.idleUntil(() -> "网络不可用，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));

        // Back online, a tap on another category still loads its cells.
        shadowOf(cm).setActiveNetworkInfo(online);
        // The category list is still filled while offline, so its second row exists to tap.
        link.getListView().getChildAt(1).performClick();
        TestSupport.idleUntil(() -> link.getRightRecyclerView().getChildCount() == 2);
    }
}
