/*
 * Holds the image view of one picker cell and the adapter that created it.
 */
package com.cydelix.ui.adapter;

import android.widget.ImageView;

public class ImagePickerViewHolder {
    final ImagePickerAdapter adapter;

    public ImagePickerViewHolder(ImagePickerAdapter adapter) {
        this.adapter = adapter;
    }

    public ImageView imageView;
}
