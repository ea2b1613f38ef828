/*
 * Returns the named SharedPreferences in private mode, which only this app can read.
 */
package com.cydelix.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {

    public static SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
