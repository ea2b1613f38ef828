/*
 * Routes a tap on an accessory row. With no onclick map it only logs, and with an empty type it
 * does nothing. Type "detail" passes the url, the title and the data's collect, comment and share
 * strings to GoodsOrderNavigator.openDetail. Any other type goes to GoodsOrderNavigator.open with
 * the type, url and title. Both calls use the adapter's activity.
 */
package com.cydelix.module;

import android.text.TextUtils;
import android.view.View;

import com.cydelix.utils.GoodsOrderNavigator;
import com.cydelix.utils.LogUtils;

import java.util.Map;

class AccessoryItemClickListener implements View.OnClickListener {
    final Map onClickMap;
    final String title;
    final Map data;
    final AccessoryItemAdapter adapter;

    AccessoryItemClickListener(AccessoryItemAdapter adapter, Map onClickMap, Map data, String title) {
        this.adapter = adapter;
        this.onClickMap = onClickMap;
        this.data = data;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        if (onClickMap == null) {
            LogUtils.log(LogUtils.getTag(), "onclick is null");
        } else {
            String onClickType = (String) onClickMap.get("type");
            String onClickUrl = (String) onClickMap.get("url");
            if (!TextUtils.isEmpty(onClickType)) {
                if ("detail".equals(onClickType)) {
                    // These three strings are read from the data map at click time, not when the
                    // row was bound.
                    final String shareUrl = (String) data.get("share");
                    final String collect = (String) data.get("collect");
                    final String comment = (String) data.get("comment");
                    GoodsOrderNavigator.openDetail(adapter.activity, onClickUrl, title, collect, comment, shareUrl);
                } else {
                    GoodsOrderNavigator.open(adapter.activity, onClickType, onClickUrl, title);
                }
            }
        }
    }
}
