/*
 * Clear-button handler for CustomInputBar. Setting empty text also runs the bar's TextWatcher,
 * which filters the text and updates the clear button.
 */
package com.cydelix.ui.widget;

import android.view.View;

/**
 * Clears CustomInputBar's field.
 */
class ClearClickListener implements View.OnClickListener {
    final CustomInputBar bar;

    ClearClickListener(CustomInputBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        bar.edtInput.setText("");
    }
}
