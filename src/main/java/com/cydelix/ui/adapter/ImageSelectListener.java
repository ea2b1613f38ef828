/*
 * Callback for taps on ImageSelectAdapter slots, given the tapped holder and its position.
 */
package com.cydelix.ui.adapter;

/**
 * A position equal to the path count means the add slot was clicked.
 */
public interface ImageSelectListener {
    void onItemClick(ImageSelectViewHolder holder, int position);
}
