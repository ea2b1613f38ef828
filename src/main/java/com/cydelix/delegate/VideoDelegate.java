/*
 * Video rows use SimpleCellDelegate unchanged; the caller supplies the view type number.
 */
package com.cydelix.delegate;

import android.app.Activity;

/**
 * Shows the video cells (module type 27).
 */
public class VideoDelegate extends SimpleCellDelegate {

    public VideoDelegate(Activity activity, int viewType) {
        super(activity, viewType, 27);
    }
}
