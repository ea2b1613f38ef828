/*
 * Robolectric tests drive PayActivity for order 1001. setUp reaches it the way a user would: start
 * the server, log in, open the order list through the OrderScreenTest helpers, tap the first row's
 * pay button, and build PayActivity from the intent that tap starts. The payment SDK classes are
 * read and steered through static hooks such as PayTask.answerNextAsPaid and
 * WXAPIFactory.lastRequest. A payment counts as finished only when the server also reports the
 * order as paid.
 */
package com.cydelix.ui.pay;

import static com.cydelix.ui.activity.order.OrderScreenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.cydelix.TestSupport;
import com.cydelix.smy.R;
import com.cydelix.smy.wxapi.WXEntryActivity;
import com.cydelix.ui.activity.order.OrderListActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;

import server.OrderApi;
import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class PayScreenTest {
    private ShopServer server;
    /**
     * The controller is kept so tearDown can destroy the activity and tests can deliver result
     * intents with newIntent.
     */
    private ActivityController<PayActivity> pay;
    private PayActivity p;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.login();
        OrderListActivity list = open(new Intent().putExtra("intent_order_id", "1001"), 1);
        row(list, 0).findViewById(R.id.btn_order_pay).performClick();
        pay = Robolectric.buildActivity(PayActivity.class, awaitNext()).setup();
        p = pay.get();
    }

    @After
    public void tearDown() {
        // The activity is destroyed before the server stops, so it cannot keep using the server
        // after shutdown.
        pay.destroy();
        server.stop();
    }

    /**
     * Waits rather than asserts at once, because these toasts follow asynchronous server or SDK
     * replies.
     */
    private void toastIs(String text) {
        TestSupport.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsTheOrderAndMethodsAndAlipayUnpaidClosesTheWaitAndStays() {
        View v = p.getWindow().getDecorView();
        assertEquals("订单名称：纯棉T恤", text(v, R.id.id_pay_order_title));
        assertEquals("订单金额：128.00", text(v, R.id.id_pay_order_price));
        // The WeChat option is shown by default. Alipay must be tapped before pay.
        assertTrue(shown(v, R.id.id_pay_wx_view));
        p.findViewById(R.id.id_pay_alipay_view).performClick();
        p.findViewById(R.id.id_pay_goto_detail).performClick();
        // Waits until the latest dialog is the "confirming result" progress dialog and it has been
        // dismissed. Since the order is unpaid, the screen must stay open and start nothing.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && "正在确认支付结果…"
                .equals(String.valueOf(shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage()))
                && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(p.isFinishing());
        assertNull(next());
    }

    @Test
    public void paidOrderOpensTheResultPageWhoseButtonOpensTheOrder() {
        // The Alipay answer and the server state must both say paid before the result page opens.
        PayTask.answerNextAsPaid();
        server.api(OrderApi.class).markPaid("1001");
        p.findViewById(R.id.id_pay_alipay_view).performClick();
        p.findViewById(R.id.id_pay_goto_detail).performClick();
        TestSupport.idleUntil(p::isFinishing);
        PayFinishActivity f = Robolectric.buildActivity(PayFinishActivity.class, next()).setup().get();
        f.findViewById(R.id.id_pay_goto_detail).performClick();
        Intent order = next();
        // The result page's button reopens the order list on the same order id and closes itself.
        assertEquals(OrderListActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1001", order.getStringExtra("intent_order_id"));
        assertTrue(f.isFinishing());
    }

    @Test
    public void weChatCancelledToastsCancelled() {
        // With WeChat preselected, pay starts WXEntryActivity. Its cancelled answer toasts, closes
        // the entry and dismisses the wait dialog.
        p.findViewById(R.id.id_pay_goto_detail).performClick();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, awaitNext()).setup().get();
        toastIs("支付已取消");
        assertTrue(entry.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refusedPayRequestClosesTheWaitAndShowsTheReason() {
        // An order id the server does not know makes it refuse the pay request. The wait closes
        // and the server's reason is shown.
        PayActivity unknown = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("intent_order_id", "9999")).setup().get();
        unknown.findViewById(R.id.id_pay_goto_detail).performClick();
        toastIs("订单不存在");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void resultIntentFailCancelOrSuccessLeadsOn() {
        // pay_result values fail and cancel only toast. success opens PayFinishActivity only after
        // the server has marked the order paid.
        pay.newIntent(new Intent().putExtra("pay_result", "fail"));
        toastIs("支付失败");
        pay.newIntent(new Intent().putExtra("pay_result", "cancel"));
        toastIs("支付已取消");
        server.api(OrderApi.class).markPaid("1001");
        pay.newIntent(new Intent().putExtra("pay_result", "success"));
        TestSupport.idleUntil(p::isFinishing);
        assertEquals(PayFinishActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void offlineToastsNoNetwork() {
        // The no-network toast comes synchronously on the click, before any request.
        shadowOf((ConnectivityManager) p.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        p.findViewById(R.id.id_pay_goto_detail).performClick();
        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void broadcastRegistersTheAppWithWeChat() throws Exception {
        // Clears the static registeredAppId by reflection so the assertion proves the broadcast
        // set it again.
        Field id = WXAPIFactory.class.getDeclaredField("registeredAppId");
        id.setAccessible(true);
        id.set(null, null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        TestSupport.idle();
        assertEquals("YOUR_WECHAT_APP_ID", WXAPIFactory.registeredAppId());
    }
}
