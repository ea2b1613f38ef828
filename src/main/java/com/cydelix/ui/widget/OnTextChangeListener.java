/*
 * One callback that takes the text as a plain String, without edit positions.
 */
package com.cydelix.ui.widget;

/**
 * CustomInputBar's text change listener; gets the text after onFliterInput.
 */
public interface OnTextChangeListener {
    void onTextChanged(String text);
}
