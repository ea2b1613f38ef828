/*
 * Static helpers: screen size and dp-to-pixel conversion, from the system resources or a
 * Context's, plus a connectivity check.
 */
package com.cydelix.utils;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Screen sizes in pixels, dp to pixel conversions, and the network check.
 */
public class DisplayUtils {

    /**
     * System resources give the device display metrics without a Context; the pixel count is
     * returned as a float.
     */
    public static float getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static float getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, double dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static int dpToPx(float dp) {
        // Same rounding as dip2px but with the system density, for callers without a Context.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Only a connected network gives true; a network that is still connecting gives false.
        return info != null && info.isConnected();
    }
}
