/*
 * Tests ImagePickerAdapter on its own and the picture slots of PostActivity, following the slots
 * up to a post stored by ShopServer. PIC is a path relative to the working directory, so the tests
 * must run from the module directory. Thumbnails load in the background and are awaited by polling
 * for a BitmapDrawable. The second test rebinds a cell to other content before its first load
 * finishes. It requires that the late thumbnail neither lands in the reused cell nor throws on any
 * thread.
 */
package com.cydelix.ui.adapter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.cydelix.TestSupport;
import com.cydelix.smy.R;
import com.cydelix.ui.activity.PostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import server.ShareApi;
import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ImagePickersTest {
    static final String PIC = new File("src/main/res/mipmap/ic_launcher.png").getAbsolutePath();

    @Test
    public void pickerAdapterShowsThumbnailAndAddCell() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With one path and a limit of 2, position 0 shows the picture and position 1 the add
        // cell, whose click reports position 1.
        ImagePickerAdapter adapter = new ImagePickerAdapter(activity, new ArrayList<>(Arrays.asList(PIC)), 2);
        int[] clicked = {-1};
        adapter.setListener((holder, position) -> clicked[0] = position);
        // A null parent is enough for these standalone cells.
        ImageView pic = adapter.getView(0, null, null).findViewById(R.id.grid_item_image);
        View add = adapter.getView(1, null, null).findViewById(R.id.grid_item_image);
        TestSupport.idleUntil(() -> pic.getDrawable() instanceof BitmapDrawable);
        add.performClick();
        assertEquals(1, clicked[0]);
    }

    @Test
    public void pickerCellBoundAgainBeforeItsThumbnailArrivesKeepsItsNewContent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(PIC));
        ImagePickerAdapter adapter = new ImagePickerAdapter(activity, paths, 2);
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions thrown on worker threads land in thrown instead of being lost, and the
        // finally block restores the previous handler for other tests.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.add(e));
        try {
            View cell = adapter.getView(0, null, null);
            // Removing the only path turns position 0 into the add cell, and passing the old view
            // makes the adapter reuse it while the first load is still pending.
            paths.remove(0);
            adapter.getView(0, cell, null);
            TestSupport.idle();
            // After idling, the late bitmap must not have overwritten the reused cell's image.
            assertFalse(cell.<ImageView>findViewById(R.id.grid_item_image).getDrawable() instanceof BitmapDrawable);
            assertEquals(Collections.emptyList(), thrown);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void postScreenPicksPictureAndSendsToServer() throws Exception {
        ShopServer server = TestSupport.startServer();
        try {
            PostActivity activity = Robolectric.buildActivity(PostActivity.class,
                    new Intent().putExtra("main_to_fragment_url", "page-1")).setup().get();
            ViewGroup slots = (ViewGroup) activity.findViewById(R.id.rv_post_images);
            slots.getChildAt(0).findViewById(R.id.img_selected).performClick();
            // The slot asks for a picture with ACTION_PICK through startActivityForResult, and
            // receiveResult hands back a file Uri of PIC as if one had been picked.
            Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(PIC))));
            // The picked picture fills slot 0 and a new empty slot follows, giving two.
            assertEquals(2, slots.getChildCount());
            ImageView thumb = slots.getChildAt(0).findViewById(R.id.img_selected);
            TestSupport.idleUntil(() -> thumb.getDrawable() instanceof BitmapDrawable);

            activity.findViewById(R.id.btn_post_send).performClick(); // no text: refused, stays
            TestSupport.idleUntil(() -> "内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(activity.isFinishing());

            ((EditText) activity.findViewById(R.id.edt_post_content)).setText("今天天气不错");
            activity.findViewById(R.id.btn_post_send).performClick();
            TestSupport.idleUntil(activity::isFinishing);
            // posts holds each post the server received, and images lists the local paths of the
            // picked pictures.
            Map<String, Object> post = server.api(ShareApi.class).posts.get(0);
            assertEquals("今天天气不错", post.get("content"));
            assertEquals(Arrays.asList(PIC), post.get("images"));
        } finally {
            server.stop();
        }
    }
}
