/*
 * Receives the end of an Alipay payment started by PayOrderCallback. Whatever the result string
 * says, it shows the identify-order dialog and asks the server through queryPayResult.
 */
package com.cydelix.ui.pay;

import com.cydelix.smy.R;
import com.cydelix.manger.pay.listener.PayResultListener;
import com.cydelix.ui.widget.dialog.DialogHelper;

class PayStartCallback implements PayResultListener {

    final PayOrderCallback payCallback;

    PayStartCallback(PayOrderCallback payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public void onPayFinished(String result) {
        DialogHelper.showWaitDialog(payCallback.page.activityRef.get(), R.string.pay_identify_order);
        payCallback.page.queryPayResult();
    }
}
