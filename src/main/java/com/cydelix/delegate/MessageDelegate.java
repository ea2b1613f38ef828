/*
 * Adds one hook to SimpleCellDelegate: taps on module type 20 rows can be redirected to a
 * MsgListener set after construction.
 */
package com.cydelix.delegate;

import android.app.Activity;

import java.util.Map;

/**
 * Shows the message cells (module type 20). A tapped message goes to the listener when one is set,
 * else to its onclick.
 */
public class MessageDelegate extends SimpleCellDelegate {
    /**
     * Null until setMsgListener is called, and it can be replaced or cleared later. The choice is
     * made on each tap, not at bind time.
     */
    private MsgListener msgListener;

    public MessageDelegate(Activity activity, int viewType) {
        super(activity, viewType, 20);
    }

    public void setMsgListener(MsgListener listener) {
        msgListener = listener;
    }

    @Override
    protected void onCellClick(Map<String, Object> data) {
        if (msgListener != null) {
            msgListener.onMsgClick(data);
        } else {
            super.onCellClick(data);
        }
    }
}
