/*
 * Link rows use SimpleCellDelegate's binding and taps unchanged; the caller supplies the view
 * type.
 */
package com.cydelix.delegate;

import android.app.Activity;

/**
 * Shows the link cells (module type 26).
 */
public class LinkDelegate extends SimpleCellDelegate {

    public LinkDelegate(Activity activity, int viewType) {
        super(activity, viewType, 26);
    }
}
