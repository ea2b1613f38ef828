/*
 * Turns numeric unix timestamps into minute-precision text in the device's default time zone, and
 * passes any other text through.
 */
package com.cydelix.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * A unix time in seconds (or milliseconds, 13 digits) as "yyyy-MM-dd HH:mm"; any other text is
     * returned as it is.
     */
    public static String formatTime(String raw) {
        // Negative numbers, decimals and strings of 14 or more digits fail the pattern and come
        // back unchanged. Thirteen digits always fit in a long.
        if (raw == null || !raw.matches("\\d{1,13}")) {
            return raw;
        }
        long time = Long.parseLong(raw);
        // Up to 10 digits are read as seconds, so "1000" becomes 1000000 ms. Eleven to 13 digits
        // are taken as milliseconds already.
        if (raw.length() <= 10) {
            time *= 1000;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
