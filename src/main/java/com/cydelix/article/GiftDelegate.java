/*
 * Gift rows reuse SimpleCellDelegate's layout, binding and tap handling; only the view type comes
 * from the caller.
 */
package com.cydelix.article;

import android.app.Activity;

import com.cydelix.delegate.SimpleCellDelegate;

/**
 * Shows the gift cells (module type 13).
 */
public class GiftDelegate extends SimpleCellDelegate {

    public GiftDelegate(Activity activity, int viewType) {
        super(activity, viewType, 13);
    }
}
