/*
 * Shows LENGTH_SHORT toasts through the application instance, so callers need no Context; the
 * resource overload resolves the string first.
 */
package com.cydelix.ui.widget;

import android.widget.Toast;

import com.cydelix.app.DamaiApplication;

/**
 * Short toasts through the application context.
 */
public class Toaster {

    public static void toast(int resId) {
        toast(DamaiApplication.getInstance().getString(resId));
    }

    public static void toast(String text) {
        Toast.makeText(DamaiApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
