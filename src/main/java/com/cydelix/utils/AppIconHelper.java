/*
 * Draws the drawable onto an ARGB bitmap at its intrinsic size, writes it as a PNG named after
 * name plus .png in the files folder and reports whether that worked; getImagePath gives readers
 * the same path.
 */
package com.cydelix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a drawable resource as a PNG in the app's files folder, for services that need a file path.
 */
public class AppIconHelper {

    public static boolean saveImage(Context context, int resId, String name) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // Drawables without an intrinsic size, such as colour drawables, report -1; Math.max makes
        // the bitmap at least 1 by 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        // try-with-resources closes the stream on success and on failure; an existing file with
        // that name is overwritten.
        try (FileOutputStream out = new FileOutputStream(getImagePath(context, name))) {
            // PNG is lossless, so the quality value 100 is ignored.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // An I/O failure is reported as false instead of an exception.
            return false;
        }
    }

    public static String getImagePath(Context context, String name) {
        return new File(context.getFilesDir(), name + ".png").getAbsolutePath();
    }
}
