/*
 * Finishes a sex change for ModifySexFragment. The chosen value is fixed when this callback is
 * built, so a later change on screen does not alter what is stored.
 */
package com.cydelix.ui.fragment.user;

import android.app.Activity;

import com.cydelix.callback.DataCallback;
import com.cydelix.ui.widget.Toaster;
import com.cydelix.ui.widget.dialog.DialogHelper;
import com.cydelix.utils.PrefsUtils;

import java.util.Map;

/**
 * The server's answer to user.modifyInfo for the sex: stores it in "userinfo" and closes the
 * screen; a refusal shows the server's message.
 */
class SexModifyCallback implements DataCallback {
    final ModifySexFragment fragment;
    final int sex;

    SexModifyCallback(ModifySexFragment fragment, int sex) {
        this.fragment = fragment;
        this.sex = sex;
    }

    @Override
    public void onDataHandleSuccess(Map<String, Object> resultParsedData) {
        PrefsUtils.getPreferences(fragment.context, "userinfo").edit()
                .putString("sex", String.valueOf(sex)).apply();
        DialogHelper.hideWaitDialog();
        ((Activity) fragment.context).finish();
    }

    @Override
    public void onDataHandleFailed(String code, String msg) {
        // The wait dialog is hidden on failure as well; the screen stays open and shows the
        // server's message.
        DialogHelper.hideWaitDialog();
        Toaster.toast(msg);
    }

    @Override
    public void onDataHandleExtra(String extraMsg) {
    }
}
