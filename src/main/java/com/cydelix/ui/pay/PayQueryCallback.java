/*
 * Handles the server's answer to PayPage.queryPayResult. A paid order closes the wait dialog,
 * resets the page's pending-check count, opens the pay-result page with the order id and finishes
 * the pay page. An unpaid state or a failed request only closes the dialog, leaving the user on
 * the pay page.
 */
package com.cydelix.ui.pay;

import android.os.Bundle;

import com.cydelix.callback.DataCallback;
import com.cydelix.ui.widget.dialog.DialogHelper;
import com.cydelix.utils.GoodsOrderNavigator;
import com.cydelix.utils.ParseUtils;

import java.util.Map;

class PayQueryCallback implements DataCallback {

    final PayPage page;

    PayQueryCallback(PayPage page) {
        this.page = page;
    }

    @Override
    public void onDataHandleSuccess(Map<String, Object> map) {
        // Only state 1 counts as paid; any other value only closes the wait dialog.
        boolean isSuccess = ParseUtils.toInt(map.get("state")) == 1;

        if (isSuccess) {
            DialogHelper.hideWaitDialog();
            page.pendingCheckCount = 0;

            Bundle bundle = new Bundle();
            // The same key PayFinishPage.initData reads its order id from.
            bundle.putString("intent_order_id", page.orderId);

            GoodsOrderNavigator.startPayResult(page.activityRef.get(), bundle);
            page.finish();
        } else {
            DialogHelper.hideWaitDialog();
        }
    }

    @Override
    public void onDataHandleFailed(String code, String desc) {
        DialogHelper.hideWaitDialog();
    }

    @Override
    public void onDataHandleExtra(String extra) {

    }
}
