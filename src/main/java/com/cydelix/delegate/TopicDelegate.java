/*
 * Topic rows are bound by SimpleCellDelegate unchanged; the view type comes from the caller.
 */
package com.cydelix.delegate;

import android.app.Activity;

/**
 * Shows the topic cells (module type 1).
 */
public class TopicDelegate extends SimpleCellDelegate {

    public TopicDelegate(Activity activity, int viewType) {
        super(activity, viewType, 1);
    }
}
