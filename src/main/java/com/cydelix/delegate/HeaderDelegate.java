/*
 * Header rows reuse SimpleCellDelegate unchanged, fixing only the module type; the caller picks
 * the view type.
 */
package com.cydelix.delegate;

import android.app.Activity;

/**
 * Shows the header cells (module type 2).
 */
public class HeaderDelegate extends SimpleCellDelegate {

    public HeaderDelegate(Activity activity, int viewType) {
        super(activity, viewType, 2);
    }
}
