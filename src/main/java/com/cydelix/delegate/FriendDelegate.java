/*
 * Friend rows use SimpleCellDelegate's layout, binding and taps; the view type comes from the
 * caller.
 */
package com.cydelix.delegate;

import android.app.Activity;

/**
 * Shows the friend cells (module type 23).
 */
public class FriendDelegate extends SimpleCellDelegate {

    public FriendDelegate(Activity activity, int viewType) {
        super(activity, viewType, 23);
    }
}
