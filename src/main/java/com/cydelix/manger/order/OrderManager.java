/*
 * Builds signed order requests. params reads uid and token from the userinfo preferences,
 * editOrder maps an edit type to an API method, and payOrder fetches the order detail before
 * opening PayActivity. Both go through ApiRequestManager as POSTs, so callbacks run on the main
 * thread. The singleton keeps whichever Activity last called getInstance, and each request reads
 * it when it starts.
 */
package com.cydelix.manger.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.cydelix.app.UrlBuilder;
import com.cydelix.callback.DataCallback;
import com.cydelix.manger.ApiRequestManager;
import com.cydelix.ui.pay.PayActivity;
import com.cydelix.ui.widget.Toaster;
import com.cydelix.utils.ParseUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Order requests to the server: editing an order and starting its payment.
 */
public class OrderManager {

    public enum EditOrderType {
        ORDER_CANCEL, ORDER_DELETE, ORDER_CONFIRM_RECEIVE
    }

    private static OrderManager instance;

    /**
     * Overwritten on every getInstance call, so a request uses the activity of the most recent
     * caller, which need not be its own.
     */
    private Activity activity;

    private OrderManager() {
    }

    /**
     * One manager, bound to the latest activity that asked for it.
     */
    public static synchronized OrderManager getInstance(Activity activity) {
        // synchronized makes the lazy creation and the activity swap one atomic step for
        // concurrent callers.
        if (instance == null) {
            instance = new OrderManager();
        }
        instance.activity = activity;
        return instance;
    }

    public void editOrder(String orderId, EditOrderType type, DataCallback callback) {
        String method;
        switch (type) {
            case ORDER_CANCEL:
                method = "order.cancel";
                break;
            case ORDER_DELETE:
                method = "order.delete";
                break;
            // Covers ORDER_CONFIRM_RECEIVE and any other constant not listed above.
            default:
                method = "order.confirm";
                break;
        }
        // buildUrl already adds the server, so send sees no leading slash and uses the URL as is.
        // Example: ORDER_DELETE posts to the server followed by "/api/?method=order.delete". The
        // params map is never null, so this is always a POST.
        ApiRequestManager.request(UrlBuilder.buildUrl(activity, "/api/?method=" + method), params(activity, orderId), callback);
    }

    /**
     * Asks the server for the order's name and amount, then opens the pay page with them.
     */
    public void payOrder(final String orderId) {
        // Captured now, so the callback opens the page from the activity that made this request
        // even if getInstance later rebinds the singleton.
        final Activity from = activity;
        ApiRequestManager.request(UrlBuilder.buildUrl(from, "/api/?method=order.detail"), params(from, orderId), new DataCallback() {
            @Override
            public void onDataHandleSuccess(Map<String, Object> map) {
                Intent intent = new Intent(from, PayActivity.class);
                intent.putExtra("intent_order_id", orderId);
                // The detail's name and total are turned into strings by ParseUtils.parseString
                // before being put into the extras.
                intent.putExtra("intent_order_name", ParseUtils.parseString(map.get("name")));
                intent.putExtra("intent_order_money", ParseUtils.parseString(map.get("total")));
                from.startActivity(intent);
            }

            @Override
            public void onDataHandleFailed(String code, String msg) {
                // A failure only shows msg; for a network error that is the Volley error text.
                Toaster.toast(msg);
            }

            @Override
            public void onDataHandleExtra(String extra) {
            }
        });
    }

    /**
     * The order id with the signed-in user's uid and token.
     */
    public static Map<String, String> params(Context context, String orderId) {
        SharedPreferences prefs = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        Map<String, String> params = new HashMap<>();
        // Missing preferences give empty strings, so the request is still sent and the server
        // decides.
        params.put("uid", prefs.getString("uid", ""));
        params.put("token", prefs.getString("token", ""));
        // A null orderId leaves order_id out instead of sending an empty value.
        if (orderId != null) {
            params.put("order_id", orderId);
        }
        return params;
    }
}
