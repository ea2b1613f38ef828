/*
 * Click handler attached to each image-select slot. It reads the adapter's listener at click time,
 * so a listener set after binding still gets clicks.
 */
package com.cydelix.ui.adapter;

import android.view.View;

/**
 * Forwards a slot click with the holder and the position fixed at bind time.
 */
class ImageSelectClickListener implements View.OnClickListener {
    final ImageSelectViewHolder holder;
    /**
     * Captured when the listener is created, so it keeps the slot's position from that bind.
     */
    final int position;
    final ImageSelectAdapter adapter;

    ImageSelectClickListener(ImageSelectAdapter adapter, ImageSelectViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while no listener is set.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(holder, position);
        }
    }
}
