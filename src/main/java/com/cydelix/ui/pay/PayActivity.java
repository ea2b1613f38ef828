/*
 * PageActivity for PayPage that forwards payment results to the page through EventBus. A result
 * that arrives as a new Intent or as an activity result is posted on "pay_eventsource", and
 * onDestroy removes the page's registrations. The page must be a PayPage, because onDestroy casts
 * it.
 */
package com.cydelix.ui.pay;

import android.content.Intent;

import com.cydelix.ui.base.BasePage;
import com.cydelix.ui.base.PageActivity;
import com.cydelix.utils.event.EventBus;
import com.cydelix.utils.event.EventMessage;

/**
 * Hosts PayPage. A result Intent carrying "pay_result" goes to the page as event 259.
 */
public class PayActivity extends PageActivity {

    @Override
    protected BasePage createPage() {
        return new PayPage(this);
    }

    /**
     * The page registers itself on the bus and never leaves it, so its host takes it off.
     */
    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the bus from delivering to the page once its
        // host is gone.
        EventBus.getInstance().unregister((PayPage) page, "pay_eventsource", 259);
        EventBus.getInstance().unregister((PayPage) page, "pay_eventsource", 257);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        postPayResult(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        postPayResult(data);
    }

    private void postPayResult(Intent intent) {
        // Both entry points share this filter: null data, or an Intent without pay_result, posts
        // nothing.
        if (intent != null && intent.hasExtra("pay_result")) {
            EventBus.getInstance().post(new EventMessage("pay_eventsource", 259, intent));
        }
    }
}
