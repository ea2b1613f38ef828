/*
 * Turns the QQ SDK's three outcomes (complete, error and cancel) into a result code that
 * QqShareManager.sendShareResult broadcasts; the response object and the error details are not
 * passed on.
 */
package com.cydelix.utils.share.qq;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqShareListener implements IUiListener {
    final QqShareManager manager;

    QqShareListener(QqShareManager manager) {
        this.manager = manager;
    }

    @Override
    public void onComplete(Object response) {
        manager.sendShareResult("intent_action_share_errcode_ok");
    }

    @Override
    public void onError(UiError error) {
        manager.sendShareResult("intent_action_share_code_fail");
    }

    @Override
    public void onCancel() {
        manager.sendShareResult("intent_action_share_code_cancel");
    }
}
