/*
 * Reacts to a tap in the industry list by switching the fragment to that industry and reloading
 * its category list from page 1.
 */
package com.cydelix.ui.fragment.platform;

import com.cydelix.ui.adapter.platform.CategorySelectCallback;

class CategorySelectListener implements CategorySelectCallback {
    final CategoryDataCallback callback;

    CategorySelectListener(CategoryDataCallback dataCallback) {
        callback = dataCallback;
    }

    @Override
    public void onSelect(String industryId) {
        // Taps are ignored when the id is null, when it is the industry already shown, or while a
        // load is running, so only one request runs at a time.
        if (industryId != null &&
                !industryId.equals(callback.fragment.industryId) && !callback.fragment.loading) {
            callback.fragment.industryId = industryId;
            callback.fragment.loading = true;
            callback.fragment.pageNumber = 1;
            callback.fragment.categoryAdapter.setSelectedId(industryId);
            callback.fragment.requestCategoryList();
        }
    }
}
