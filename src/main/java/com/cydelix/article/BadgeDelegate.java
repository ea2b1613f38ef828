/*
 * Badge rows reuse SimpleCellDelegate's layout, binding and taps unchanged; the caller picks the
 * view type number.
 */
package com.cydelix.article;

import android.app.Activity;

import com.cydelix.delegate.SimpleCellDelegate;

/**
 * Shows the badge cells (module type 15).
 */
public class BadgeDelegate extends SimpleCellDelegate {

    public BadgeDelegate(Activity activity, int viewType) {
        super(activity, viewType, 15);
    }
}
