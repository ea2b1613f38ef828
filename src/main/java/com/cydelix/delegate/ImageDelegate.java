/*
 * Image rows are bound by SimpleCellDelegate unchanged; the caller picks the view type number.
 */
package com.cydelix.delegate;

import android.app.Activity;

/**
 * Shows the image cells (module type 19).
 */
public class ImageDelegate extends SimpleCellDelegate {

    public ImageDelegate(Activity activity, int viewType) {
        super(activity, viewType, 19);
    }
}
