/*
 * Handles the category page response. It sets the title and builds the industry list from the
 * first module's cells. It then makes the first cell's industry the current one and starts the
 * category list request for it.
 */
package com.cydelix.ui.fragment.platform;

import com.cydelix.callback.DataCallback;
import com.cydelix.ui.adapter.platform.CategoryAdapter;
import com.cydelix.utils.ParseUtils;

import java.util.List;
import java.util.Map;

class CategoryDataCallback implements DataCallback {
    final PlatformCategoryFragment fragment;

    CategoryDataCallback(PlatformCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataHandleSuccess(Map<String, Object> resultParsedData) {
        String title = ParseUtils.parseString(resultParsedData.get("title"));
        fragment.titleBar.setTitle(title);
        Object modules = resultParsedData.get("modules");
        // When "modules" is missing or not a list, only the title changes. When it is a list, only
        // its first module is read.
        if (modules instanceof List<?>) {
            Map<String, Object> module = (Map<String, Object>) ((List<?>) modules).get(0);
            List<Map<String, Object>> cells = (List<Map<String, Object>>) module.get("cells");
            fragment.categoryAdapter = new CategoryAdapter(fragment.context, cells);
            fragment.linkageListView.getListView().setAdapter(fragment.categoryAdapter);
            fragment.categoryAdapter.setOnCategorySelectListener(new CategorySelectListener(this));

            if (cells.size() > 0) {
                Map<String, Object> firstCell = cells.get(0);
                fragment.industryId = ParseUtils.parseString(firstCell.get("industry_id"));
            }
            // Set before requestCategoryList so that CategorySelectListener ignores taps.
            // requestCategoryList clears it again itself only when there is no network.
            fragment.loading = true;
            fragment.requestCategoryList();
        }

    }

    @Override
    public void onDataHandleFailed(String code, String msg) {
    }

    @Override
    public void onDataHandleExtra(String extraMsg) {

    }


}
