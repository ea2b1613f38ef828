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
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    private ShopServer server;

    @Before
    public void start() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    private <T extends Activity> T open(Class<T> screen, String page, String firstText) {
        Intent intent = new Intent().putExtra("main_to_fragment_url", server.address() + "/api/?method=content.page&id=" + page);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        View list = activity.findViewById(R.id.rv_list);
        TestSupport.idleUntil(() -> text(list, firstText) != null);
        return activity;
    }

    private static void tapRow(View text) {
        ((View) text.getParent()).performClick();
    }

    @Test
    public void commentsAreListedAndATappedOneIsRepliedTo() {
        CommentActivity activity = open(CommentActivity.class, "comments_a1", "颜色很正");
        View list = activity.findViewById(R.id.rv_list);
        assertNotNull(text(list, "小明"));
        assertNotNull(text(list, "晒图"));
        activity.findViewById(R.id.rl_comment).performClick();
        EditText input = (EditText) activity.findViewById(R.id.et_list_input);
        assertEquals("回复：颜色很正", input.getHint().toString());
        input.setText("下周");
        activity.findViewById(R.id.btn_list_send).performClick();
        TestSupport.idleUntil(() -> text(list, "回复“颜色很正”：下周") != null);
    }

    @Test
    public void aTappedMessageReachesMsgActivity() {
        MsgActivity activity = open(MsgActivity.class, "messages", "发货通知");
        View list = activity.findViewById(R.id.rv_list);
        assertNotNull(text(list, "小美 赞了你的评论"));
        assertNotNull(text(list, "新品试穿"));
        tapRow(text(list, "发货通知"));
        assertEquals("你的订单 1002 已发货", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        tapRow(text(list, "活动提醒"));
        assertEquals(ContentDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void friendsAndWithdrawAccountsAreListed() {
        MyFriendsActivity friends = open(MyFriendsActivity.class, "friends", "小美");
        assertNotNull(text(friends.findViewById(R.id.rv_list), "小明"));
        WithdrawAccountManageActivity accounts = open(WithdrawAccountManageActivity.class, "withdraw", "支付宝");
        assertNotNull(text(accounts.findViewById(R.id.rv_list), "尾号 1234"));
    }
}
