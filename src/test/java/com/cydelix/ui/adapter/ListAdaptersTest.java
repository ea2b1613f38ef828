/*
 * Feeds three RecyclerView adapters and one grid adapter with cells parsed by CellParser and
 * checks what each bound row shows. The first test reads real page modules straight from the
 * server's seed file. The second serves an avatar image from ShopServer and checks that rows
 * reused for new data drop their earlier content, including images still loading. The activity and
 * RecyclerView are instance fields, so each test method gets a fresh pair.
 */
package com.cydelix.ui.adapter;

import static com.cydelix.ui.activity.article.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydelix.TestSupport;

import com.cydelix.model.CategoryCell;
import com.cydelix.model.CellParser;
import com.cydelix.model.SimpleCell;
import com.cydelix.smy.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecyclerView list = new RecyclerView(activity);

    @SuppressWarnings("unchecked")
    private static List<CategoryCell> cellsOf(String page) throws Exception {
        // The server is started only to read the pages map of content.json and is stopped at once;
        // the modules of the named page are what CellParser turns into cells.
        ShopServer server = new ShopServer(new File("stubs/server/data"), 0).start();
        Map<String, Object> pages = (Map<String, Object>) server.seed("content.json").get("pages");
        server.stop();
        return CellParser.parse((List<Object>) ((Map<String, Object>) pages.get(page)).get("modules"));
    }

    @Test
    public void articleListAndFriendListShowEachViewType() throws Exception {
        ArticleListAdapter articles = new ArticleListAdapter(activity);
        list.setAdapter(articles);
        articles.addItems(cellsOf("articles"));
        for (String shown : new String[]{"写得真好", "精选春装，限时八折", "春天来了，换上新装。", "没有更多了"}) {
            assertNotNull(shown, text(list, shown));
        }

        FriendListAdapter adapter = new FriendListAdapter(activity);
        list.setAdapter(adapter);
        adapter.addItems(cellsOf("feed"));
        // The feed page yields five rows.
        assertEquals(5, list.getChildCount());
        for (String shown : new String[]{"好友动态", "分享链接", "今天天气不错", "小明 发布了视频", "积分翻倍"}) {
            assertNotNull(shown, text(list, shown));
        }
        View header = list.getChildAt(0);
        Map<String, Object> data = new HashMap<>();
        data.put("text", "改了动态");
        // Position 2 gets a type-3 cell: only that row rebinds, so its old text is gone while the
        // header at 0 stays the same view object.
        adapter.updateItem(2, new SimpleCell(3, data));
        assertNotNull(text(list.getChildAt(2), "改了动态"));
        assertNull(text(list, "今天天气不错"));
        assertSame(header, list.getChildAt(0));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void reusedRowsShowOnlyTheirNewDataAndArticleWithoutOnclickStays() throws Exception {
        ShopServer server = TestSupport.startServer();
        try {
            String pic = server.address() + "/img/avatar.png";
            // Gson reads this lenient JSON with single quotes and unquoted keys, and the empty
            // onclick url gives the icons a page link with no address.
            String icon = "{title:'图标',pic:'" + pic + "',onclick:{type:'page',url:''}}";
            ContentGridAdapter content = new ContentGridAdapter(activity);
            list.setAdapter(content);
            // The first content is a type-11 row of three icons and a type-7 comment row with an
            // avatar.
            content.addItems(CellParser.parse(new Gson().fromJson("[{type:11,cells:[" + icon + "," + icon + "," + icon
                    + "]},{type:7,cells:[{user_img:'" + pic + "',nickname:'小美',rt:'1709259600'}]}]", List.class)));
            ImageView avatar = list.getChildAt(1).findViewById(R.id.civ_comment_icon);
            // Waits for an avatar drawable narrower than 20 px, which the test takes as the served
            // image having arrived.
            TestSupport.idleUntil(() -> avatar.getDrawable().getIntrinsicWidth() < 20);
            Drawable loaded = avatar.getDrawable();
            // Clearing the backing list and adding new cells rebinds rows 0 and 1 in place: five
            // icons, and a comment without user_img.
            content.getItems().clear();
            content.addItems(CellParser.parse(new Gson().fromJson("[{type:11,cells:[" + icon + "," + icon + "," + icon + "," + icon + ","
                    + icon + "]},{type:7,cells:[{nickname:'小明'}]},{type:14,cells:[{title:'无链接'}]}]", List.class)));
            ViewGroup icons = list.getChildAt(0).findViewById(R.id.id_nav_five_icon_container);
            // Five cells make the fifth icon slot visible.
            assertEquals(View.VISIBLE, icons.getChildAt(4).getVisibility());
            TestSupport.idle();
            // The comment row without an avatar must not keep the drawable loaded for the earlier
            // data.
            assertNotSame(loaded, avatar.getDrawable());
            // The type-14 cell has no onclick, so tapping it starts nothing.
            list.getChildAt(2).findViewById(R.id.ll_contenttable_right).performClick();
            assertNull(shadowOf(activity).getNextStartedActivity());

            // The second picture has a thumbnail but no original_url.
            List<Map<String, Object>> pics = new Gson().fromJson("[{thumbnail_url:'" + pic + "',original_url:'" + pic
                    + "'},{thumbnail_url:'" + pic + "'}]", List.class);
            ImageGridAdapter grid = new ImageGridAdapter(activity, pics);
            View cell = grid.getView(0, null, null);
            ImageView image = cell.findViewById(R.id.grid_item_image);
            TestSupport.idleUntil(() -> image.getDrawable() != null);
            // After the loaded cell is rebound to position 1 and the looper idles, its image view
            // must hold no drawable.
            grid.getView(1, cell, null);
            TestSupport.idle();
            assertNull(image.getDrawable());
        } finally {
            server.stop();
        }
    }
}
