/*
 * Delegate that only passes module type 18 and the given view type to SimpleCellDelegate.
 */
package com.cydelix.order.adapter;

import android.app.Activity;

import com.cydelix.delegate.SimpleCellDelegate;

/**
 * Shows the search cells (module type 18).
 */
public class SearchDelegate extends SimpleCellDelegate {

    public SearchDelegate(Activity activity, int viewType) {
        super(activity, viewType, 18);
    }
}
