// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask: no Alipay app or service is reached.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Like the real PayTask, pay() blocks and must run off the main thread. It answers as a user who
 * cancels (resultStatus 6001), unless a test has called {@link #answerNextAsPaid()}.
 */
public class PayTask {

    private static volatile boolean nextPaid;

    public PayTask(Activity activity) {
    }

    /** Test hook: the next pay() answers paid (resultStatus 9000). */
    public static void answerNextAsPaid() {
        nextPaid = true;
    }

    /**
     * isShowPayLoading is ignored and nothing is shown; the real call can show a loading view.
     */
    public synchronized String pay(String orderInfo, boolean isShowPayLoading) {
        boolean paid = nextPaid;
        nextPaid = false;
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
