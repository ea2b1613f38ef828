/*
 * Robolectric tests that run real screens against the local ShopServer. The first test opens the
 * category fragment in ContainerActivity with the url from the settings and counts calls to
 * multishop.categoryPage. It waits for a served picture to replace the default one, then checks
 * that event 1537 from "shop_eventsource" reloads the page only while the activity is alive. The
 * second test gives ImagePickerAdapter a generated PNG and checks the size it is decoded at.
 */
package com.cydelix.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydelix.TestSupport;
import com.cydelix.smy.R;
import com.cydelix.ui.activity.ContainerActivity;
import com.cydelix.ui.adapter.ImagePickerAdapter;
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
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import damai.damai_library.utils.ConfigUtils;
import server.ShopServer;

/** The category page on the settings' bare path: its request, its pictures and its reload event. */
@RunWith(RobolectricTestRunner.class)
public class CategoryRuntimeTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new server, and startServer also writes the server's address into the
        // app's settings.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed.
        server.stop();
    }

    /**
     * Depth-first search that returns the first ImageView in child order, or null.
     */
    private static ImageView firstImage(View v) {
        if (v instanceof ImageView) {
            return (ImageView) v;
        }
        // The loop condition also guards the cast, so the search ends at once for a plain View.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ImageView found = firstImage(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static int shownWidth(ImageView view) {
        // Gives -1 when there is no view or its drawable is not a bitmap, so the waits keep
        // polling until a real picture appears.
        return view != null && view.getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : -1;
    }

    @Test
    public void categoryPageLoadsShowsServedPicturesAndReloadsOn1537UntilDestroyed() {
        // The seeded category page from user.json is returned on every call, so a reload sees the
        // same data.
        Object page = server.seed("user.json").get("categoryPage");
        AtomicInteger calls = new AtomicInteger();
        // Counting calls lets the test tell the first load apart from the reload the event
        // triggers.
        server.method("multishop.categoryPage", params -> {
            calls.incrementAndGet();
            return page;
        });
        // Reads the url through the same preference-then-asset lookup the app uses.
        String url = ConfigUtils.getString(RuntimeEnvironment.getApplication(), "dm_config", "dm_config_category_url");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("container_fragment", "category")
                .putExtra("main_to_fragment_url", url)
                .putExtra("main_to_fragment_page_type", "shop");
        // setup takes the activity through create, start, post-create, resume and visible.
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class, intent).setup();
        ContainerActivity activity = controller.get();
        TextView title = activity.findViewById(R.id.tv_custom_title);
        LinkageListView lists = activity.findViewById(R.id.id_platform_category_link_list);
        // The served category.png is 8 px wide; the default picture is 64 px.
        TestSupport.idleUntil(() -> shownWidth(firstImage(lists.getRightRecyclerView())) == 8);
        assertEquals("全部分类", title.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_custom_title_search).getVisibility());
        // Exactly one request so far, so loading the pictures did not cause another call.
        assertEquals(1, calls.get());

        // The bus delivers this on the main looper, so the count can only change after idling.
        EventBus.getInstance().post(new EventMessage("shop_eventsource", 1537, null));
        TestSupport.idleUntil(() -> calls.get() == 2);

        // After destroy the page no longer reacts, so the same event must leave the count at 2.
        controller.pause().stop().destroy();
        EventBus.getInstance().post(new EventMessage("shop_eventsource", 1537, null));
        // There is no condition to wait on, so a fixed idle gives any delivered event time to
        // reach the server.
        TestSupport.idle();
        assertEquals(2, calls.get());
    }

    @Test
    public void pickedImageDecodesAtTheAskedSize() throws Exception {
        // A real PNG on disk, since the adapter is given a file path.
        File file = File.createTempFile("picked", ".png");
        // A 280x280 image sampled by 4 gives exactly 70, the expected size.
        ImageIO.write(new BufferedImage(280, 280, BufferedImage.TYPE_INT_RGB), "png", file);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImagePickerAdapter adapter = new ImagePickerAdapter(activity,
                new ArrayList<>(Collections.singletonList(file.getAbsolutePath())), 4);
        // With null convertView and parent, getView builds a new row, and the first ImageView in
        // that row receives the decoded bitmap.
        ImageView image = firstImage(adapter.getView(0, null, null));
        // 70 dp at the default density; 280 px sampled by 4.
        TestSupport.idleUntil(() -> shownWidth(image) == 70);
        // The height is checked as well, confirming that both sides were sampled by 4.
        assertEquals(70, ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight());
        file.delete();
    }
}
