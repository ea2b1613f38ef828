/*
 * Each entry gets its own instance bound to the popup and a fixed type; the subclasses only choose
 * the number.
 */
package com.cydelix.ui.widget.popup;

import android.view.View;

/**
 * Tells the popup's listener the type, highlights that entry and closes the popup.
 */
class ShowTypeClickListener implements View.OnClickListener {
    final GoodShowStylePopWindow popup;
    final int showType;

    ShowTypeClickListener(GoodShowStylePopWindow popup, int showType) {
        this.popup = popup;
        this.showType = showType;
    }

    @Override
    public void onClick(View v) {
        // The listener is optional; the entry is still highlighted and the popup still closed
        // without one.
        if (popup.mOnGoodShowTypeClickListener != null) {
            popup.mOnGoodShowTypeClickListener.onGoodShowTypeClick(showType);
        }
        popup.setShowType(v.getContext(), showType);
        // Dismissed last, so the listener and setShowType both run while the popup is still open.
        popup.dismiss();
    }
}
