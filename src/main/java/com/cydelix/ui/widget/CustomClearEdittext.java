/*
 * Adds no behaviour of its own: both constructors pass straight to CustomInputBar, so layouts and
 * code can use either class name for the same bar.
 */
package com.cydelix.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An input bar with its clear button, as used in forms. All of its API is CustomInputBar's.
 */
public class CustomClearEdittext extends CustomInputBar {

    public CustomClearEdittext(Context context) {
        super(context);
    }

    public CustomClearEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
