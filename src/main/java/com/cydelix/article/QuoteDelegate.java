/*
 * Quote rows are bound exactly as SimpleCellDelegate does; the caller supplies the view type, this
 * class the module type.
 */
package com.cydelix.article;

import android.app.Activity;

import com.cydelix.delegate.SimpleCellDelegate;

/**
 * Shows the quote cells (module type 16).
 */
public class QuoteDelegate extends SimpleCellDelegate {

    public QuoteDelegate(Activity activity, int viewType) {
        super(activity, viewType, 16);
    }
}
