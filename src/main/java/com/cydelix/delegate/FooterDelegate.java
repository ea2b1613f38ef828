/*
 * Footer rows are bound by SimpleCellDelegate unchanged; the caller decides the view type number.
 */
package com.cydelix.delegate;

import android.app.Activity;

/**
 * Shows the footer cells (module type 25).
 */
public class FooterDelegate extends SimpleCellDelegate {

    public FooterDelegate(Activity activity, int viewType) {
        super(activity, viewType, 25);
    }
}
