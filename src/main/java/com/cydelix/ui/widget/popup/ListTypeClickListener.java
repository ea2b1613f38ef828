/*
 * Only sets type 0; the click behaviour lives in ShowTypeClickListener.
 */
package com.cydelix.ui.widget.popup;

/**
 * The list entry: show type 0.
 */
class ListTypeClickListener extends ShowTypeClickListener {
    ListTypeClickListener(GoodShowStylePopWindow popup) {
        super(popup, 0);
    }
}
