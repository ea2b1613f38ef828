/*
 * Watches the nickname field for ModifyNickNameFragment and drives the right button of its title
 * bar.
 */
package com.cydelix.ui.fragment.user;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the save button, at full alpha, while the text differs from the original nickname.
 */
class NicknameTextWatcher implements TextWatcher {
    final ModifyNickNameFragment fragment;

    NicknameTextWatcher(ModifyNickNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null original counts as empty text, so an empty field with no original nickname keeps
        // the button off. An original of "Tom" and a text of "Tom " counts as a change.
        boolean changed = !s.toString().equals(fragment.originalNickname == null ? "" : fragment.originalNickname);
        fragment.titleBar.setRightButtonEnabled(changed);
        fragment.titleBar.setRightButtonAlpha(changed ? 255 : 100);
    }
}
