/*
 * TextWatcher set on CustomInputBar's edtInput. All its work happens in afterTextChanged, which
 * reads and writes the bar's package-level fields.
 */
package com.cydelix.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Passes each change through onFliterInput (writing back a changed result), updates the clear
 * button and tells the OnTextChangeListener.
 */
class BarTextWatcher implements TextWatcher {
    final CustomInputBar bar;

    BarTextWatcher(CustomInputBar bar) {
        this.bar = bar;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // hasChangeText is false while the filtered text is written back, so that write is not handled twice.
        if (!bar.hasChangeText) {
            return;
        }
        String input = s.toString();
        String text = bar.onFliterInput(input);
        // setText calls this watcher again at once, which is why the flag is needed. The cursor
        // then moves to the end: if the filter turns "a1b" into "ab", the selection is set to 2.
        if (!input.equals(text)) {
            bar.hasChangeText = false;
            bar.edtInput.setText(text);
            bar.edtInput.setSelection(text.length());
            bar.hasChangeText = true;
        }
        FocusChangeListener.updateClearButton(bar);
        if (bar.mOnTextChangeListener != null) {
            // The listener gets the filtered text, not the raw input.
            bar.mOnTextChangeListener.onTextChanged(text);
        }
    }
}
