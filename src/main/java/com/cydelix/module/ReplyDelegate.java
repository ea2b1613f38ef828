/*
 * Delegate that only passes module type 5 and the given view type to SimpleCellDelegate.
 */
package com.cydelix.module;

import android.app.Activity;

import com.cydelix.delegate.SimpleCellDelegate;

/**
 * Shows the reply cells (module type 5).
 */
public class ReplyDelegate extends SimpleCellDelegate {

    public ReplyDelegate(Activity activity, int viewType) {
        super(activity, viewType, 5);
    }
}
