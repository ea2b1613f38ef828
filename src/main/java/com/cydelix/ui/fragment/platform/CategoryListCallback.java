/*
 * DataCallback for one category's item request. It is bound to a PlatformCategoryFragment and
 * writes that fragment's loading flag and cellAdapter.
 */
package com.cydelix.ui.fragment.platform;

import com.cydelix.callback.DataCallback;

import java.util.List;
import java.util.Map;

/**
 * Handles multishop.categoryByIndustry: its "cells" fill the grid. Either answer ends the load, so
 * category taps are taken again.
 */
class CategoryListCallback implements DataCallback {
    final PlatformCategoryFragment fragment;

    CategoryListCallback(PlatformCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataHandleSuccess(Map<String, Object> resultParsedData) {
        fragment.loading = false;
        Object cells = resultParsedData.get("cells");
        // A "cells" value that is missing or not a List empties the grid through setData(null).
        fragment.cellAdapter.setData(cells instanceof List<?> ? (List<Map<String, Object>>) cells : null);
    }

    @Override
    public void onDataHandleFailed(String code, String msg) {
        fragment.loading = false;
    }

    @Override
    public void onDataHandleExtra(String extraMsg) {
    }
}
