/*
 * Feed article rows keep SimpleCellDelegate's layout and tap handling; only the module type is
 * fixed here.
 */
package com.cydelix.delegate;

import android.app.Activity;

/**
 * Shows the feed article cells (module type 28).
 */
public class ArticleDelegate extends SimpleCellDelegate {

    public ArticleDelegate(Activity activity, int viewType) {
        super(activity, viewType, 28);
    }
}
