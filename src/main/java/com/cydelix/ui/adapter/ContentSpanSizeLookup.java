package com.cydelix.ui.adapter;

import android.support.v7.widget.GridLayoutManager;

/**
 * Span rule for ContentGridAdapter. It keys on the view type number that PollDelegate is
 * registered with there.
 */
class ContentSpanSizeLookup extends GridLayoutManager.SpanSizeLookup{
    final ContentGridAdapter adapter;
    final GridLayoutManager manager;

    ContentSpanSizeLookup(ContentGridAdapter adapter, GridLayoutManager manager) {
        this.adapter = adapter;
        this.manager = manager;
    }

    // items of view type 17 take one span, all others the whole row
    @Override
    public int getSpanSize(int position) {
        return adapter.getItemViewType(position) != 17 ? manager.getSpanCount() : 1;
    }
}
