/*
 * Fixes the type at 1 and leaves all click handling to ShowTypeClickListener.
 */
package com.cydelix.ui.widget.popup;

/**
 * The large-image entry: show type 1.
 */
class LargeImageTypeClickListener extends ShowTypeClickListener {
    LargeImageTypeClickListener(GoodShowStylePopWindow popup) {
        super(popup, 1);
    }
}
