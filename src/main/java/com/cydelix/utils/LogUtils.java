/*
 * Thin wrappers over Android's Log class: debug-level output, and a log tag taken from the calling
 * class.
 */
package com.cydelix.utils;

import android.util.Log;

public class LogUtils {

    public static void log(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(tag, String.valueOf(msg));
    }

    /** The simple name of the class that calls log. */
    public static String getTag() {
        // Frame 0 is getTag itself, so frame 1 is the method that called it; for example a.b.Foo
        // becomes Foo.
        String name = new Throwable().getStackTrace()[1].getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
