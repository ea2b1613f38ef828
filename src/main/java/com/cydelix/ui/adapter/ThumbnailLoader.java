/*
 * Runnable that loads one thumbnail. run does the decode on whatever thread executes it, then
 * posts the bitmap to the UI thread, because views may only be touched there.
 */
package com.cydelix.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;

import damai.damai_library.bitmap.BitmapUtils;

/**
 * Decodes one chosen image at the requested size off the UI thread, then shows it in the holder.
 * The adapter's context must be an Activity.
 */
class ThumbnailLoader implements Runnable {
    final int position;
    final int width;
    final int height;
    final ImageSelectViewHolder holder;
    final ImageSelectAdapter adapter;

    ThumbnailLoader(ImageSelectAdapter adapter, int position, int width, int height, ImageSelectViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.width = width;
        this.height = height;
        this.holder = holder;
    }

    @Override
    public void run() {
        // The decode runs on the calling thread, so this Runnable should run off the UI thread.
        // paths must still have an entry at position when it runs.
        final Bitmap bitmap = BitmapUtils.decodeBitmap(adapter.paths.get(position), width, height, false);
        ((Activity) adapter.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The target is the holder given at construction.
                holder.image.setImageBitmap(bitmap);
            }
        });
    }
}
