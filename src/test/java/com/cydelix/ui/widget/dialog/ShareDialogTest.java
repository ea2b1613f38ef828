/*
 * Robolectric tests for ShareDialog, which sends a title, summary, link and optional image to QQ
 * or Qzone, WeChat chats or Moments, and Weibo. The results are read through static last-request
 * hooks on those SDK classes. A per-instance server serves the share image and the app-link
 * endpoint. Shares with an image wait for the image download before sending, so those tests poll
 * with idleUntil. QQ results come back as broadcasts carrying a share code.
 */
package com.cydelix.ui.widget.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cydelix.TestSupport;
import com.cydelix.smy.R;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
    /**
     * Field initializers start the server, which can throw, so the constructor declares Exception.
     * tearDown stops the server.
     */
    final ShopServer server = TestSupport.startServer();
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final String img = server.address() + "/img/category.png";

    public ShareDialogTest() throws Exception {
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Every share uses the same summary, 摘要. Tapping any entry must dismiss the dialog.
     */
    void share(String title, String url, String image, int entry) {
        ShareDialog dialog = new ShareDialog(activity);
        dialog.setShareInfo(title, "摘要", url, image);
        dialog.show();
        dialog.findViewById(entry).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Gives the share code in the latest broadcast, or null while none has been sent.
     */
    String qqAnswer() {
        List<Intent> sent = shadowOf(activity).getBroadcastIntents();
        return sent.isEmpty() ? null : sent.get(sent.size() - 1).getStringExtra("intent_action_share_code");
    }

    static SendMessageToWX.Req weChat() {
        return (SendMessageToWX.Req) WXAPIFactory.lastRequest();
    }

    static String link() {
        return ((WXWebpageObject) weChat().message.mediaObject).webpageUrl;
    }

    @Test
    public void qqAndQzoneGetContentAndAnswerIsBroadcast() {
        share("标题", "http://a/1", img, R.id.ly_share_qq);
        TestSupport.idleUntil(() -> qqAnswer() != null);
        // A complete share gets the success code, and all four fields reach the Tencent parameters
        // unchanged.
        assertEquals("intent_action_share_errcode_ok", qqAnswer());
        Bundle p = Tencent.lastSharedParams();
        assertEquals("标题 摘要 http://a/1 " + img, p.getString(QQShare.SHARE_TO_QQ_TITLE) + " " + p.getString(QQShare.SHARE_TO_QQ_SUMMARY)
                + " " + p.getString(QQShare.SHARE_TO_QQ_TARGET_URL) + " " + p.getString(QQShare.SHARE_TO_QQ_IMAGE_URL));
        assertFalse(Tencent.lastSharedToQzone());

        share(null, null, null, R.id.ly_share_qzone); // summary only: QQ refuses it
        TestSupport.idleUntil(() -> "intent_action_share_code_fail".equals(qqAnswer()));
        assertTrue(Tencent.lastSharedToQzone());
    }

    @Test
    public void weChatAndMomentsGetContent() {
        // With no image, the WeChat request is sent synchronously. Scene 0 is the chat target and
        // 1 is Moments.
        share("标题", "http://a/1", null, R.id.ly_share_weichat);
        WXMediaMessage m = weChat().message;
        assertEquals("0 标题 摘要 http://a/1", weChat().scene + " " + m.title + " " + m.description + " " + link());

        share("标题", "http://a/2", img, R.id.ly_share_weichat_circle);
        TestSupport.idleUntil(() -> weChat().scene == 1);
        // With an image, the thumbnail data is filled from the downloaded picture.
        assertNotNull(weChat().message.thumbData);
    }

    @Test
    public void weiboDownloadsPictureBeforeSending() {
        Object before = WeiboShareSDK.lastRequest();
        share("标题", "http://a/3", img, R.id.ly_share_sina_weibo);
        // Nothing is sent during the click itself. The Weibo request goes out only once the
        // picture has downloaded.
        assertSame(before, WeiboShareSDK.lastRequest());
        TestSupport.idleUntil(() -> WeiboShareSDK.lastRequest() != before);
        WeiboMultiMessage message = WeiboShareSDK.lastRequest().multiMessage;
        assertNotNull(message.imageObject.image);
        assertEquals("标题 http://a/3", message.mediaObject.title + " " + message.mediaObject.actionUrl);
    }

    @Test
    public void emptyContentToastsAndShareAppModeFetchesLinkFirst() {
        ShareDialog dialog = new ShareDialog(activity);
        dialog.show();
        dialog.findViewById(R.id.ly_share_weichat).performClick();
        // Without share info, an entry toasts "loading" and the dialog stays open.
        assertEquals("内容加载中，请稍候...", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // With the last argument true, the given URL is fetched first and the link it returns is
        // shared, not the URL itself.
        dialog.setShareInfo("推荐", "好用", server.address() + "/api/?method=share.appLink", R.mipmap.ic_launcher, true);
        Object before = WXAPIFactory.lastRequest();
        dialog.findViewById(R.id.ly_share_weichat).performClick();
        TestSupport.idleUntil(() -> WXAPIFactory.lastRequest() != before);
        assertEquals(server.address() + "/share/app?from=share", link());
    }
}
