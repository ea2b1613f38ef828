/*
 * Opens the destination of one icon in a five-icon navigation row. It calls
 * GoodsOrderNavigator.open with the adapter's activity, the icon's type and url, and an empty
 * title.
 */
package com.cydelix.module;

import android.view.View;

import com.cydelix.utils.GoodsOrderNavigator;

class FiveIconClickListener implements View.OnClickListener {
    final String type;
    final String url;
    final FiveIconNavAdapter adapter;

    FiveIconClickListener(FiveIconNavAdapter adapter, String type, String url) {
        this.adapter = adapter;
        this.type = type;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        GoodsOrderNavigator.open(adapter.activity, type, url, "");
    }
}
