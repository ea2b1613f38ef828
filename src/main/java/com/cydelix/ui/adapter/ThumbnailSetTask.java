package com.cydelix.ui.adapter;

import android.graphics.Bitmap;

/**
 * Runs on the UI thread and puts the decoded bitmap into the holder captured when the load was
 * scheduled, unless the holder's cell has been bound again since.
 */
class ThumbnailSetTask implements Runnable {
    final ThumbnailLoadTask task;
    final Bitmap bitmap;

    ThumbnailSetTask(ThumbnailLoadTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (task.holder.imageView.getTag() == task) {
            task.holder.imageView.setImageBitmap(bitmap);
        }
    }
}
