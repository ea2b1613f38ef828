/*
 * Passes a click on a picker cell to the adapter's current listener, with the holder and position
 * captured at bind time; if no listener is set, the click is ignored.
 */
package com.cydelix.ui.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final ImagePickerViewHolder holder;
    final int position;
    final ImagePickerAdapter adapter;

    ItemClickListener(ImagePickerAdapter adapter, ImagePickerViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(holder, position);
        }
    }
}
