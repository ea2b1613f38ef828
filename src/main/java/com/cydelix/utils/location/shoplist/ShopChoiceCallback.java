package com.cydelix.utils.location.shoplist;

/**
 * Told the item chosen in a ShopChoiceListView.
 */
public interface ShopChoiceCallback {
    void onShopChoice(ShopChoiceItemBean item);
}
