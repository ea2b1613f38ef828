/*
 * Turns loosely typed map values into ints, display text and colour ints, and always returns a
 * fallback instead of throwing.
 */
package com.cydelix.utils;

import android.graphics.Color;

/**
 * Lenient conversions of values taken from the server's JSON maps (numbers arrive as Double).
 */
public class ParseUtils {

    /** A number or numeric text as int; 0 when absent or not a number. */
    public static int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value != null) {
            try {
                // Text is parsed as a double, so "3.7" gives 3 and " 12 " gives 12. Values beyond
                // the int range saturate, as Java's double-to-int cast does.
                return (int) Double.parseDouble(value.toString().trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /** The value as text; whole numbers without ".0"; "" when absent. */
    public static String parseString(Object value) {
        if (value == null) {
            return "";
        }
        // Only whole Doubles lose their fraction: 5.0 prints "5" and 5.5 stays "5.5". Every other
        // type uses its own toString.
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value.toString();
    }

    /** A colour such as "#ff8800"; transparent when absent or malformed. */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.TRANSPARENT;
        }
    }
}
