/*
 * Starts Alipay or WeChat payments through one eagerly made instance that holds no state. The
 * Alipay path runs the SDK call on a new thread and posts the result back through a Handler on the
 * main looper. The WeChat path only hands the request to WxPayHelper and returns; its result
 * arrives elsewhere.
 */
package com.cydelix.manger.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.cydelix.manger.pay.listener.PayResultListener;
import com.cydelix.manger.pay.wx.WxPayHelper;
import com.cydelix.manger.pay.wx.WxPayRequest;

/**
 * Starts a payment through Alipay or WeChat.
 */
public class PayManager {

    private static final PayManager instance = new PayManager();

    public static PayManager getInstance() {
        return instance;
    }

    /**
     * Alipay blocks while it pays, so it runs on its own thread; the listener gets the result on the
     * main thread.
     */
    public void pay(final Activity activity, final String orderString, final PayResultListener listener) {
        // Made on the calling thread but bound to the main looper, so the result reaches the main
        // thread even when pay is called from another thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The second argument, true, asks the Alipay SDK to show its loading UI while it
                // pays.
                final String result = new PayTask(activity).pay(orderString, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPayFinished(result);
                    }
                });
            }
        }).start();
    }

    /**
     * WeChat answers through WXEntryActivity, which posts a PayResp event.
     */
    public void pay(Activity activity, WxPayRequest request) {
        new WxPayHelper(activity).sendPay(request);
    }
}
