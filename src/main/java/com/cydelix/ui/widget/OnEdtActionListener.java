/*
 * Mirrors the signature of TextView.OnEditorActionListener; returning true reports the action as
 * handled.
 */
package com.cydelix.ui.widget;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * CustomInputBar's editor action (e.g. the done key); the result is returned from onEditorAction.
 */
public interface OnEdtActionListener {
    boolean onEditorAction(TextView v, int actionId, KeyEvent event);
}
