/*
 * Decodes in two passes: the first reads only the image size, then a power-of-two inSampleSize is
 * chosen and the image is decoded, optionally resized to an exact box.
 */
package damai.damai_library.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes image files no larger than needed.
 */
public class BitmapUtils {

    /**
     * Decodes path sampled down by the largest power of two that keeps it at least width x height.
     * When exact is true the result is then scaled to exactly width x height. Null if the file
     * can't be decoded.
     */
    public static Bitmap decodeBitmap(String path, int width, int height, boolean exact) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles while the next halving still covers the target. For a 280x280 image
        // and a 70x70 target it goes to 2 (140), then 4 (70), and stops before 8 (35). A width or
        // height of 0 or less keeps the sample at 1.
        while (width > 0 && height > 0
                && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (exact && bitmap != null && (bitmap.getWidth() != width || bitmap.getHeight() != height)) {
            // Scaling runs only when the sampled size differs from the target, so the 70x70 result
            // of the example comes back as decoded.
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        return bitmap;
    }
}
