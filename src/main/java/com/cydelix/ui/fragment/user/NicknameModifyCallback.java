/*
 * Finishes the nickname save started by ModifyNickNameFragment. It reads the fragment's
 * newNickname and context only when the answer arrives, so newNickname must hold the sent value by
 * then.
 */
package com.cydelix.ui.fragment.user;

import android.app.Activity;

import com.cydelix.callback.DataCallback;
import com.cydelix.ui.widget.Toaster;
import com.cydelix.ui.widget.dialog.DialogHelper;
import com.cydelix.utils.PrefsUtils;

import java.util.Map;

/**
 * The server's answer to user.modifyInfo for the nickname: stores it in "userinfo" and closes the
 * screen; a refusal shows the server's message.
 */
class NicknameModifyCallback implements DataCallback {
    final ModifyNickNameFragment fragment;

    NicknameModifyCallback(ModifyNickNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataHandleSuccess(Map<String, Object> resultParsedData) {
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        PrefsUtils.getPreferences(fragment.context, "userinfo").edit()
                .putString("nickname", fragment.newNickname).apply();
        DialogHelper.hideWaitDialog();
        ((Activity) fragment.context).finish();
    }

    @Override
    public void onDataHandleFailed(String code, String msg) {
        // The wait dialog is hidden on both outcomes; on failure the screen stays open so the user
        // can try again.
        DialogHelper.hideWaitDialog();
        Toaster.toast(msg);
    }

    @Override
    public void onDataHandleExtra(String extraMsg) {
    }
}
