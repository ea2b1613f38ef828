/*
 * Sets the adapter's suppressRefresh flag whenever the observed list reports a whole-data change;
 * only onChanged is overridden, so item-range notifications leave the flag as it is.
 */
package com.cydelix.module;

import android.support.v7.widget.RecyclerView;

/**
 * Watches the list that holds the banner: a change of its data marks the next banner bind as a
 * refresh (HeadlineBannerAdapter clears the mark when it binds).
 */
class BannerRefreshListener extends RecyclerView.AdapterDataObserver {
    final HeadlineBannerAdapter adapter;

    BannerRefreshListener(HeadlineBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        adapter.suppressRefresh = true;
    }
}
