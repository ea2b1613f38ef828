/*
 * Single-method callback for CategoryAdapter row taps, given the tapped row's parsed industry_id.
 */
package com.cydelix.ui.adapter.platform;

/**
 * Told which category (its industry_id) the user tapped in CategoryAdapter.
 */
public interface CategorySelectCallback {
    void onSelect(String industryId);
}
