/*
 * Passes 2 to the parent; ShowTypeClickListener does the rest.
 */
package com.cydelix.ui.widget.popup;

/**
 * The small-image entry: show type 2.
 */
class LittleImageTypeClickListener extends ShowTypeClickListener {
    LittleImageTypeClickListener(GoodShowStylePopWindow popup) {
        super(popup, 2);
    }
}
