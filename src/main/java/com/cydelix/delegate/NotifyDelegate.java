/*
 * Notify rows are bound by SimpleCellDelegate unchanged; the caller chooses the view type number.
 */
package com.cydelix.delegate;

import android.app.Activity;

/**
 * Shows the notify cells (module type 21).
 */
public class NotifyDelegate extends SimpleCellDelegate {

    public NotifyDelegate(Activity activity, int viewType) {
        super(activity, viewType, 21);
    }
}
