/*
 * Shared row click handler: it writes the chosen item into the list view, then hides the list and
 * notifies the callback.
 */
package com.cydelix.utils.location.shoplist;

import android.view.View;

/**
 * A row tap: selects the row's item, refreshes the list, closes it and tells the callback.
 */
class ShopChoiceClickListener implements View.OnClickListener {
    final ShopChoiceListView listView;
    final ShopChoiceCallback callback;

    ShopChoiceClickListener(ShopChoiceListView listView, ShopChoiceCallback callback) {
        this.listView = listView;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Each row's tag must hold its ShopChoiceItemBean, or the cast throws ClassCastException.
        ShopChoiceItemBean item = (ShopChoiceItemBean) v.getTag();
        listView.selectedItem = item;
        // The selection is stored first, so refreshSelection already sees the new item.
        listView.refreshSelection();
        listView.setVisibility(View.GONE);
        // The callback is optional; without one, a tap only updates the list.
        if (callback != null) {
            callback.onShopChoice(item);
        }
    }
}
