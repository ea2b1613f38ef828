/*
 * Text rows use SimpleCellDelegate unchanged; the caller supplies the view type number.
 */
package com.cydelix.delegate;

import android.app.Activity;

/**
 * Shows the text cells (module type 3).
 */
public class TextDelegate extends SimpleCellDelegate {

    public TextDelegate(Activity activity, int viewType) {
        super(activity, viewType, 3);
    }
}
