/*
 * Exercises the order list and review screens against ShopServer's order data and reads server
 * state back through OrderApi. Setup starts the server, fetches its OrderApi and logs in before
 * any screen opens. The static helpers open the list and wait for an exact row count, pick rows by
 * position and read their views. The tests cover row contents for each order state, and the
 * cancel, delete and confirm actions with their server effects, toasts and events. They also cover
 * the single-store review path, which ends in a stored comment.
 */
package com.cydelix.ui.activity.order;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.content.Intent;
import android.view.*;
import android.widget.*;

import com.cydelix.TestSupport;
import com.cydelix.smy.R;
import com.cydelix.utils.event.EventBus;
import com.cydelix.utils.event.EventListener;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;

import server.OrderApi;
import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class OrderScreenTest {
    private ShopServer server;
    private OrderApi api;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        api = server.api(OrderApi.class);
        // Login happens before any screen is built, so the lists below load for a logged-in user.
        TestSupport.login();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    public static OrderListActivity open(Intent intent, int rows) {
        OrderListActivity a = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        // Waiting for an exact count rather than any row makes sure the whole expected page has
        // bound.
        TestSupport.idleUntil(() -> ((ViewGroup) a.findViewById(R.id.rv_order_list)).getChildCount() == rows);
        return a;
    }

    public static View row(Activity a, int i) {
        return ((ViewGroup) a.findViewById(R.id.rv_order_list)).getChildAt(i);
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static boolean shown(View v, int id) {
        return v.findViewById(id).getVisibility() == View.VISIBLE;
    }

    public static Intent next() {
        // Reads the application-wide queue, so intents started from any activity are seen; each
        // call removes the intent it returns.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static Intent awaitNext() {
        Intent[] i = new Intent[1];
        // The assignment inside the condition keeps the intent that ended the wait, because
        // calling next() again would take the following one.
        TestSupport.idleUntil(() -> (i[0] = next()) != null);
        return i[0];
    }

    @Test
    public void showsOrdersWithGoodsTotalsStoreAndStateButtons() {
        OrderListActivity a = open(new Intent(), 6);
        View first = row(a, 0);
        assertEquals("城东店", text(first, R.id.tv_store_name));
        // The summary combines item count, total and shipping: 2 items, ¥128.00 including ¥10.00
        // shipping; row 1 checks small decimals, 3.30 with 2.20.
        assertEquals("共2件商品 合计：￥128.00（含运费￥10.00）", text(first, R.id.tv_order_value_remind));
        // An unpaid order shows pay and cancel, but neither delete nor logistics.
        assertTrue(shown(first, R.id.btn_order_pay) && shown(first, R.id.btn_order_cancel));
        assertFalse(shown(first, R.id.btn_order_delete) || shown(first, R.id.btn_check_logistics));
        assertEquals("共2件商品 合计：￥3.30（含运费￥2.20）", text(row(a, 1), R.id.tv_order_value_remind));
        View awaitingReview = row(a, 2);
        assertEquals(2, ((ViewGroup) awaitingReview.findViewById(R.id.ll_child_goods)).getChildCount());
        assertEquals("交易完成", text(awaitingReview, R.id.tv_trade_state));
        assertTrue(shown(awaitingReview, R.id.btn_comment_order) && !shown(awaitingReview, R.id.btn_order_delete));
        // Row 3 shows the plain label 店铺 as its store name.
        assertEquals("店铺", text(row(a, 3), R.id.tv_store_name));
        // Row 5 hides its whole trade-state block.
        assertFalse(shown(row(a, 5), R.id.ll_trade_state));
    }

    @Test
    public void cancelDeleteAndConfirmChangeTheOrderAtTheServer() {
        List<Integer> events = new ArrayList<>();
        // Each event is stored as code * 10 + data, so one int records both the code and its
        // payload; the cast fails if data is not an Integer.
        EventListener l = m -> events.add(m.code * 10 + (Integer) m.data);
        for (int code = 513; code <= 515; code++) {
            EventBus.getInstance().register(l, "goods_order_eventsource", code);
        }
        OrderListActivity a = open(new Intent(), 6);
        row(a, 0).findViewById(R.id.btn_order_cancel).performClick();
        // Cancel asks for confirmation first, and only the positive button sends the request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> "交易关闭".equals(text(row(a, 0), R.id.tv_trade_state)));
        // api.order reads the server's copy, so this checks that the state changed there and not
        // only in the row.
        assertEquals("交易关闭", api.order("1001").get("trade_state"));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // After cancelling, the same row offers delete, and deleting removes the order from both
        // the list (6 rows to 5) and the server.
        row(a, 0).findViewById(R.id.btn_order_delete).performClick();
        TestSupport.idleUntil(() -> ((ViewGroup) a.findViewById(R.id.rv_order_list)).getChildCount() == 5);
        assertNull(api.order("1001"));
        assertEquals("订单已删除", ShadowToast.getTextOfLatestToast());
        // Row 0 is now order 1002; confirming receipt moves it to awaiting review and shows the
        // comment button.
        row(a, 0).findViewById(R.id.btn_confirm_receive).performClick();
        TestSupport.idleUntil(() -> shown(row(a, 0), R.id.btn_comment_order));
        assertEquals("待评价", api.order("1002").get("trade_state"));
        assertEquals("已确认收货", ShadowToast.getTextOfLatestToast());
        // Each action posted exactly one event with data 0, in code order 513, 514, 515.
        assertEquals(Arrays.asList(5130, 5140, 5150), events);
        // The bus is a shared instance, so the listener is removed to keep it from collecting
        // events in later tests.
        for (int code = 513; code <= 515; code++) {
            EventBus.getInstance().unregister(l, "goods_order_eventsource", code);
        }
    }

    @Test
    public void singleStoreOrderCommentOpensTheReviewScreenWhichStoresTheReview() {
        // Turning multistore off in dm_config hides the store name. commit writes synchronously,
        // so the screen sees the value when it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("dm_config", Context.MODE_PRIVATE).edit()
                .putString("dm_config_multistore", "false").commit();
        // With intent_order_id set, the list holds only order 1003, hence a single row.
        OrderListActivity a = open(new Intent().putExtra("intent_order_id", "1003"), 1);
        assertFalse(shown(row(a, 0), R.id.tv_store_name));
        row(a, 0).findViewById(R.id.btn_comment_order).performClick();
        Intent intent = next();
        // The review screen gets the order's sub-goods ids and shows two pictures for the two
        // goods.
        assertEquals(Arrays.asList("102", "201"), intent.getStringArrayListExtra("intent_sub_goods_ids"));
        CommentOrderActivity c = Robolectric.buildActivity(CommentOrderActivity.class, intent).setup().get();
        assertEquals(2, ((ViewGroup) c.findViewById(R.id.ll_comment_order_pics)).getChildCount());
        c.findViewById(R.id.btn_comment_order_send).performClick();
        // An empty review is refused with a toast and nothing is sent.
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) c.findViewById(R.id.et_comment_order_content)).setText("很好");
        c.findViewById(R.id.btn_comment_order_send).performClick();
        TestSupport.idleUntil(c::isFinishing);
        assertEquals("很好", api.comments.get(0).get("content"));
        // The server stores the ids joined by a comma and marks the order as complete.
        assertEquals("102,201", api.comments.get(0).get("sub_goods_ids"));
        assertEquals("交易完成", api.order("1003").get("trade_state"));
    }
}
