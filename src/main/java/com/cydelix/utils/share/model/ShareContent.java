/*
 * Holds the fields of one share and decides whether its picture comes from the network or from the
 * app's resources.
 */
package com.cydelix.utils.share.model;

import android.text.TextUtils;

/**
 * What is shared: title, summary, link and a picture given either by url or by resource id.
 */
public class ShareContent {
    private final String title, summary, targetUrl, imageUrl;
    private final int imageResId;
    private String shareWay;

    /**
     * An imageResId of 0 means no local picture is given, and the senders then use the launcher
     * icon.
     */
    public ShareContent(String title, String summary, String targetUrl, String imageUrl, int imageResId) {
        this.title = title;
        this.summary = summary;
        this.targetUrl = targetUrl;
        this.imageUrl = imageUrl;
        this.imageResId = imageResId;
    }

    public void setShareWay(String shareWay) {
        this.shareWay = shareWay;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageResId() {
        return imageResId;
    }

    /**
     * 0: a network picture (imageUrl); 1: a local one (imageResId, or the app icon when that is 0).
     */
    public int getImageType() {
        // The choice depends only on imageUrl: TextUtils.isEmpty treats null and "" alike and
        // gives 1. A non-empty url therefore wins even when imageResId is also set.
        return TextUtils.isEmpty(imageUrl) ? 1 : 0;
    }
}
