/*
 * Checks the pay page's payment query end to end against a ShopServer whose pay.checkIsPay handler
 * answers state 1 only for pay_id "paid-1" and refuses every other id with code 3001. The two page
 * tests open PayActivity with an order id, then post the pay result on the "pay_eventsource"
 * channel. They check the outcome: a paid order finishes the page and starts PayFinishActivity,
 * while a refused one only closes the wait dialog. The third test calls ApiRequestManager directly
 * and shows that server refusals, unknown methods and an unreachable server all arrive in
 * onDataHandleFailed.
 */
package com.cydelix.manger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.cydelix.TestSupport;
import com.cydelix.callback.DataCallback;
import com.cydelix.ui.pay.PayActivity;
import com.cydelix.ui.pay.PayFinishActivity;
import com.cydelix.ui.widget.dialog.DialogHelper;
import com.cydelix.utils.event.EventBus;
import com.cydelix.utils.event.EventMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

import server.ShopServer;

/** The pay page's payment query: event 259 → pay.checkIsPay on the stand-in → the page's callback. */
@RunWith(RobolectricTestRunner.class)
public class PayRequestTest {

    private ShopServer server;
    private PayActivity activity;

    @Before
    public void setUp() throws Exception {
        // DialogHelper keeps the last wait dialog in a static field; one left by an earlier test's
        // window can't be dismissed in this test.
        Field wait = DialogHelper.class.getDeclaredField("mWaitDialog");
        // setAccessible lets the test write the field whatever its declared access, and passing
        // null as the target works because the field is static.
        wait.setAccessible(true);
        wait.set(null, null);
        // Each test starts its own server, and tearDown stops it.
        server = TestSupport.startServer();
        // The handler receives the request parameters as a map. Returning a map makes it the
        // success result, and throwing ShopServer.ApiException makes a refusal with that code and
        // message, which the third test reads back as 3001.
        server.method("pay.checkIsPay", params -> {
            if ("paid-1".equals(params.get("pay_id"))) {
                return Collections.singletonMap("state", 1);
            }
            throw new ShopServer.ApiException("3001", "订单未支付");
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens the page through the full setup cycle with the three extras, then posts the result
     * event. The page's reaction finishes only after the looper runs, so callers must idle until
     * an outcome is visible.
     */
    private void payResult(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("intent_order_id", orderId)
                .putExtra("intent_order_name", "火锅套餐")
                .putExtra("intent_order_money", "99.00");
        activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        EventBus.getInstance().post(new EventMessage("pay_eventsource", 259,
                new Intent().putExtra("pay_result", "success")));
    }

    @Test
    public void paidOrderOpensTheResultScreen() {
        payResult("paid-1");
        // The page finishes itself after a paid answer, and only then is the PayFinishActivity
        // intent recorded, carrying the same order id.
        TestSupport.idleUntil(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayFinishActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("paid-1", next.getStringExtra("intent_order_id"));
    }

    @Test
    public void refusedQueryClosesTheWaitDialogAndStays() {
        payResult("unpaid-2");
        // The wait dialog first has to appear, and keeping it in a local makes the next wait check
        // that dialog and not a later one.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog wait = ShadowDialog.getLatestDialog();
        TestSupport.idleUntil(() -> !wait.isShowing());
        // A refused query leaves the user on the pay page.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusalsAndNetworkErrorsReachOnDataHandleFailed() {
        // got[0] holds "ok" or the failure code and got[1] the message; an array is used because
        // the anonymous callback can only capture effectively final locals.
        String[] got = new String[2];
        DataCallback cb = new DataCallback() {
            public void onDataHandleSuccess(Map<String, Object> result) {
                got[0] = "ok";
            }

            public void onDataHandleFailed(String code, String msg) {
                got[0] = code;
                got[1] = msg;
            }

            public void onDataHandleExtra(String extra) {
            }
        };
        // pay_id "x" is not "paid-1", so the handler throws and the callback gets 3001 with the
        // server's message.
        ApiRequestManager.request("/api/?method=pay.checkIsPay", Collections.singletonMap("pay_id", "x"), cb);
        TestSupport.idleUntil(() -> got[0] != null);
        assertEquals("3001", got[0]);
        assertEquals("订单未支付", got[1]);

        // Clearing got[0] makes the next wait see the new response, not the previous one.
        got[0] = null;
        // A method the server has no handler for comes back as code 404.
        ApiRequestManager.request("/api/?method=no.such", null, cb);
        TestSupport.idleUntil(() -> got[0] != null);
        assertEquals("404", got[0]);

        // With the server stopped the request fails below the API level, which is reported as code
        // -1 with a non-null message.
        server.stop();
        got[0] = null;
        ApiRequestManager.request("/api/?method=pay.checkIsPay", null, cb);
        TestSupport.idleUntil(() -> got[0] != null);
        assertEquals("-1", got[0]);
        assertTrue(got[1] != null);
    }
}
