/*
 * Walks a view tree depth-first, children in index order, and returns the first TextView whose
 * text equals the given string exactly, or null.
 */
package com.cydelix.ui.activity.article;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds the shown TextView with a text in a view tree. */
public final class Views {
    private Views() {
    }

    public static TextView text(View root, String text) {
        // contentEquals compares characters against any CharSequence, so styled text matches too;
        // a null root fails both checks and returns null.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
