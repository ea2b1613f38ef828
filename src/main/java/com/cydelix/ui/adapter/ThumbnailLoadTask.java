/*
 * Decodes one picked image to the requested size on a background thread, then posts the bitmap to
 * the UI thread through ThumbnailSetTask.
 */
package com.cydelix.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;

import damai.damai_library.bitmap.BitmapUtils;

class ThumbnailLoadTask implements Runnable {
    final int position;
    final String path;
    final int width;
    final int height;
    final ImagePickerViewHolder holder;
    final ImagePickerAdapter adapter;

    ThumbnailLoadTask(ImagePickerAdapter adapter, int position, int width, int height, ImagePickerViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        // Read in the constructor, which runs during getView on the UI thread, so position must be
        // below paths.size() at creation.
        this.path = adapter.paths.get(position);
        this.width = width;
        this.height = height;
        this.holder = holder;
    }

    @Override
    public void run() {
        // The path was read when the task was created, so a list changed meanwhile doesn't matter.
        Bitmap bitmap = BitmapUtils.decodeBitmap(path, width, height, false);

        // The adapter's context must be an Activity, or this cast throws ClassCastException on the
        // background thread.
        Activity owner = (Activity) adapter.context;
        owner.runOnUiThread(new ThumbnailSetTask(this, bitmap));
    }
}
