/*
 * Only PayManager's Alipay path reports through this interface; WeChat results never reach it.
 */
package com.cydelix.manger.pay.listener;

/**
 * Receives the raw result string of an Alipay payment, on the main thread.
 */
public interface PayResultListener {
    void onPayFinished(String result);
}
