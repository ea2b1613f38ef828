/*
 * One callback, called before the popup updates its entries and closes.
 */
package com.cydelix.ui.widget.popup;

/**
 * Told the chosen show type: 0 list, 1 large image, 2 small image.
 */
public interface OnGoodShowTypeClickListener {
    void onGoodShowTypeClick(int showType);
}
