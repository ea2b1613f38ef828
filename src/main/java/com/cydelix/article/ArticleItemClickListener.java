/*
 * Opens the article detail screen when an image-right row is tapped. ArticleImageRightAdapter
 * creates one listener per bind, passing the row's data map and the strings it already read from
 * it. onClick reads type and url from the map's onclick entry. For type "detail" it packs the url
 * and the captured strings into an intent for ContentDetailActivity, which the adapter's activity
 * then starts.
 */
package com.cydelix.article;

import android.content.Intent;
import android.view.View;

import com.cydelix.ui.activity.article.ContentDetailActivity;

import java.util.Map;

class ArticleItemClickListener implements View.OnClickListener {

    final Map data;
    final String collect;
    final String comment;
    final String share;
    final String title;
    final String desc;
    final String picUrl;
    /**
     * Kept for its activity field, which is both the intent's context and the caller of
     * startActivity.
     */
    final ArticleImageRightAdapter adapter;

    ArticleItemClickListener(ArticleImageRightAdapter adapter, Map data, String collect, String comment, String share, String title, String desc, String picUrl) {
        this.adapter = adapter;
        this.data = data;
        this.collect = collect;
        this.comment = comment;
        this.share = share;
        this.title = title;
        this.desc = desc;
        this.picUrl = picUrl;
    }

    /**
     * The "onclick" map is read at click time, not at bind time. A row without it, or any type
     * other than "detail", does nothing.
     */
    @Override
    public void onClick(View view) {
        final Map onclick = (Map) data.get("onclick");
        if (onclick == null) {
            return;
        }
        final String type = (String) onclick.get("type");
        final String url = (String) onclick.get("url");
        // equals is called on the literal, so a missing type counts as "not detail" and does not
        // throw.
        if ("detail".equals(type)) {
            Intent intent = new Intent(adapter.activity, ContentDetailActivity.class);
            // The detail screen receives each value under these exact keys. A value is null when
            // the row's data map had no entry for it.
            intent.putExtra("acticle_collect", collect);
            intent.putExtra("acticle_comment", comment);
            intent.putExtra("acticle_share", share);
            intent.putExtra("acticle_url", url);
            intent.putExtra("acticle_title", title);
            intent.putExtra("acticle_desc", desc);
            intent.putExtra("acticle_picurl", picUrl);
            adapter.activity.startActivity(intent);
        }
    }
}
