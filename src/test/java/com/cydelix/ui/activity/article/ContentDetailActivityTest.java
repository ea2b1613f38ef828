/*
 * Opens ContentDetailActivity with the extras a content cell passes, all pointing at ShopServer's
 * content methods, then checks the article body, the title and three actions. The body is fetched
 * and given to the WebView through loadDataWithBaseURL, so the test waits on the shadow's last
 * such call. Share shows a ShareDialog, and comment forwards acticle_comment unchanged to
 * CommentActivity as main_to_fragment_url. Collect posts to the server, which records the
 * article's address.
 */
package com.cydelix.ui.activity.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.cydelix.TestSupport;
import com.cydelix.smy.R;
import com.cydelix.ui.widget.dialog.ShareDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import server.ContentApi;
import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ContentDetailActivityTest {
    private ShopServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void showsTheArticleAndItsActionsWork() throws Exception {
        server = TestSupport.startServer();
        String api = server.address() + "/api/?method=";
        String url = api + "content.article&id=a1";
        Intent intent = new Intent().putExtra("acticle_url", url).putExtra("acticle_title", "春季新品上市")
                .putExtra("acticle_desc", "精选").putExtra("acticle_picurl", "").putExtra("acticle_share", url)
                .putExtra("acticle_collect", api + "content.collect").putExtra("acticle_comment", api + "content.page&id=c");
        ContentDetailActivity activity = Robolectric.buildActivity(ContentDetailActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.wv_detail));
        TestSupport.idleUntil(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("精选春装，限时八折"));
        assertEquals("春季新品上市", ((TextView) activity.findViewById(R.id.tv_detail_title)).getText().toString());

        activity.findViewById(R.id.tv_detail_share).performClick();
        // Both checks read the same latest dialog: it must be a ShareDialog and it must be
        // showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());

        activity.findViewById(R.id.tv_detail_comment).performClick();
        Intent comment = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals(api + "content.page&id=c", comment.getStringExtra("main_to_fragment_url"));

        activity.findViewById(R.id.tv_detail_collect).performClick();
        // The collect request finishes asynchronously, so the toast is awaited before the server's
        // collects list is checked for the article address.
        ContentApi content = server.api(ContentApi.class);
        TestSupport.idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(content.collects.contains(url));
    }
}
