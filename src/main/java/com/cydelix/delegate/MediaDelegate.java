/*
 * Module type 22 rows reuse SimpleCellDelegate's binding unchanged. The constructor neither stores
 * nor reads its adapter argument, so passing null changes nothing.
 */
package com.cydelix.delegate;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

/**
 * Shows the media cells (module type 22). The list is handed over by CommentListAdapter; showing a
 * row needs nothing from it.
 */
public class MediaDelegate extends SimpleCellDelegate {

    public MediaDelegate(Activity activity, RecyclerView.Adapter list, int viewType) {
        super(activity, viewType, 22);
    }
}
