/*
 * Handles a tap on one banner slide. HeadlineBannerAdapter builds it with the slide's onclick
 * link, the slide's whole map and its title. A slide navigates only when both type and url are
 * non-empty. "detail" goes to GoodsOrderNavigator.openDetail with the map's collect, comment and
 * share strings, and every other type goes to GoodsOrderNavigator.open; both use the adapter's
 * context.
 */
package com.cydelix.module;

import android.text.TextUtils;

import com.cydelix.ui.widget.ads.slideview.BaseSliderView;
import com.cydelix.utils.GoodsOrderNavigator;
import com.google.gson.internal.LinkedTreeMap;

import java.util.Map;

class BannerClickListener implements BaseSliderView.OnSliderClickListener {
    final LinkedTreeMap link;
    final Map data;
    final String title;
    final HeadlineBannerAdapter adapter;

    BannerClickListener(HeadlineBannerAdapter adapter, LinkedTreeMap link, Map data, String title) {
        this.adapter = adapter;
        this.link = link;
        this.data = data;
        this.title = title;
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

        String type = (String) link.get("type");
        String url = (String) link.get("url");


        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(url)) {
            // A switch on a String compares with equals and needs a non-null value. The emptiness
            // check just above already guarantees that.
            switch (type) {
                case "detail":
                    String shareUrl = (String) data.get("share");
                    String collect = (String) data.get("collect");
                    String comment = (String) data.get("comment");
                    GoodsOrderNavigator.openDetail(adapter.context, url, title, collect, comment, shareUrl);
                    break;
                default:
                    GoodsOrderNavigator.open(adapter.context, type, url, title);
                    break;
            }
        }
    }
}
