/*
 * Module type 24 rows reuse SimpleCellDelegate's binding unchanged. The adapter argument is
 * neither stored nor read, so passing null changes nothing.
 */
package com.cydelix.delegate;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

/**
 * Shows the withdraw account cells (module type 24). The list is handed over by CommentListAdapter; showing a
 * row needs nothing from it.
 */
public class WithdrawDelegate extends SimpleCellDelegate {

    public WithdrawDelegate(Activity activity, RecyclerView.Adapter list, int viewType) {
        super(activity, viewType, 24);
    }
}
