/*
 * Per-row view holder for ImageGridAdapter, tied to that adapter when it is constructed.
 */
package com.cydelix.ui.adapter;

import android.widget.ImageView;

/**
 * The imageView is assigned after construction, in getView.
 */
class ImageGridHolder {
    final ImageGridAdapter adapter;

    ImageGridHolder(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView imageView;
}
