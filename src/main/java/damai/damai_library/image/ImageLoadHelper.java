/*
 * Single instance that builds new display options on each call and passes the url and view to
 * Universal Image Loader's global instance.
 */
package damai.damai_library.image;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows pictures from URLs in ImageViews through Universal Image Loader, with memory and disk
 * caches.
 */
public class ImageLoadHelper {

    private static final ImageLoadHelper INSTANCE = new ImageLoadHelper();

    public static ImageLoadHelper getInstance() {
        return INSTANCE;
    }

    /** defaultRes (when not 0) is shown while loading, for an empty url and when loading fails. */
    public void displayImage(String url, ImageView view, int defaultRes) {
        // The global ImageLoader must have been set up with a configuration before this method is
        // used.
        ImageLoader loader = ImageLoader.getInstance();
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true);
        // A defaultRes of 0 sets none of the three fallback images.
        if (defaultRes != 0) {
            options.showImageOnLoading(defaultRes).showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes);
        }
        loader.displayImage(url, view, options.build());
    }
}
