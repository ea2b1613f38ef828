/*
 * Callback for a tap on an image picker cell or its add slot.
 */
package com.cydelix.ui.adapter;

public interface OnItemClickListener {
    public void onItemClick(ImagePickerViewHolder holder, int position);
}
