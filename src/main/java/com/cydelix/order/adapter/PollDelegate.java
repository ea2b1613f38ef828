/*
 * Delegate that only passes module type 17 and the given view type to SimpleCellDelegate.
 */
package com.cydelix.order.adapter;

import android.app.Activity;

import com.cydelix.delegate.SimpleCellDelegate;

/**
 * Shows the poll cells (module type 17).
 */
public class PollDelegate extends SimpleCellDelegate {

    public PollDelegate(Activity activity, int viewType) {
        super(activity, viewType, 17);
    }
}
