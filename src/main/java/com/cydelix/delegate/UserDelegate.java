/*
 * User rows reuse SimpleCellDelegate's binding and taps; the caller picks the view type.
 */
package com.cydelix.delegate;

import android.app.Activity;

/**
 * Shows the user cells (module type 4).
 */
public class UserDelegate extends SimpleCellDelegate {

    public UserDelegate(Activity activity, int viewType) {
        super(activity, viewType, 4);
    }
}
