/*
 * Re-evaluates the bar's clear button on every focus change by reading the bar's package-visible
 * fields; the decision sits in a static helper that needs nothing but the bar.
 */
package com.cydelix.ui.widget;

import android.view.View;

/**
 * Shows CustomInputBar's clear button while the field has focus and text, if the button is enabled.
 */
class FocusChangeListener implements View.OnFocusChangeListener {
    final CustomInputBar bar;

    FocusChangeListener(CustomInputBar bar) {
        this.bar = bar;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        updateClearButton(bar);
    }

    static void updateClearButton(CustomInputBar bar) {
        // A bar without a clear button view is left alone.
        if (bar.btnClear != null) {
            boolean show = bar.isEnableClearBtn && bar.edtInput.hasFocus() && bar.edtInput.length() > 0;
            // GONE rather than INVISIBLE, so a hidden button gives its space back to the input.
            bar.btnClear.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
