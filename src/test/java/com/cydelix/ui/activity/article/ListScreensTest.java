/*
 * Opens four list screens, each on its own content.page id served by ShopServer, and checks that
 * their rows arrive and react to taps. Message rows either show an alert with their text or open
 * ContentDetailActivity. On the comment screen, tapping a comment turns it into the reply target
 * shown in the input hint, and sending adds a reply row.
 */
package com.cydelix.ui.activity.article;

import static com.cydelix.ui.activity.article.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cydelix.TestSupport;
import com.cydelix.smy.R;
import com.cydelix.ui.activity.user.MsgActivity;
import com.cydelix.ui.activity.user.MyFriendsActivity;
import com.cydelix.ui.activity.user.wallet.WithdrawAccountManageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    private ShopServer server;

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Every screen takes its page address as main_to_fragment_url and keeps its list under
     * rv_list. The helper waits for one text, then asserts a second, so both come from the same
     * loaded page.
     */
    private Activity open(Class<? extends Activity> screen, String page, String first, String second) {
        Intent intent = new Intent().putExtra("main_to_fragment_url", server.address() + "/api/?method=content.page&id=" + page);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        View list = activity.findViewById(R.id.rv_list);
        TestSupport.idleUntil(() -> text(list, first) != null);
        assertNotNull(text(list, second));
        return activity;
    }

    @Test
    public void screensShowTheirPagesAndTakeTaps() throws Exception {
        server = TestSupport.startServer();
        open(MyFriendsActivity.class, "friends", "小美", "小明");
        open(WithdrawAccountManageActivity.class, "withdraw", "支付宝", "尾号 1234");

        Activity msgs = open(MsgActivity.class, "messages", "小美 赞了你的评论", "新品试穿");
        View list = msgs.findViewById(R.id.rv_list);
        ((View) text(list, "发货通知").getParent()).performClick();
        // The tap goes to the text's parent, the row itself, and this row shows an alert whose
        // body is the notice's message.
        assertEquals("你的订单 1002 已发货", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((View) text(list, "活动提醒").getParent()).performClick();
        // The reminder row opens the content detail screen instead of an alert.
        assertEquals(ContentDetailActivity.class.getName(), shadowOf(msgs).getNextStartedActivity().getComponent().getClassName());

        Activity comments = open(CommentActivity.class, "comments_a1", "颜色很正", "晒图");
        // rl_comment finds the first comment row in the screen, and tapping it makes that comment
        // the reply target shown in the hint.
        comments.findViewById(R.id.rl_comment).performClick();
        EditText input = (EditText) comments.findViewById(R.id.et_list_input);
        assertEquals("回复：颜色很正", input.getHint().toString());
        input.setText("下周");
        comments.findViewById(R.id.btn_list_send).performClick();
        // The new row quotes the replied-to comment in front of the typed text, so the reply must
        // have gone to the server and come back in the page.
        TestSupport.idleUntil(() -> text(comments.findViewById(R.id.rv_list), "回复“颜色很正”：下周") != null);
    }
}
