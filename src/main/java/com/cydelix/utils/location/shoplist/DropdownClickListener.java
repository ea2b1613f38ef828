/*
 * Click handler that switches a ShopChoiceListView between VISIBLE and GONE on each tap of the
 * dropdown button.
 */
package com.cydelix.utils.location.shoplist;

import android.view.View;

/**
 * The dropdown button opens the choice list, or closes it when open.
 */
class DropdownClickListener implements View.OnClickListener {
    final ShopChoiceListView listView;

    DropdownClickListener(ShopChoiceListView listView, ShopChoiceCallback callback) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        // Any state other than VISIBLE, including INVISIBLE, opens the list.
        listView.setVisibility(listView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
