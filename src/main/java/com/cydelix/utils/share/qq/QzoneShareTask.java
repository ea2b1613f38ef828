/*
 * QZone version of QqShareTask, using the same static Tencent object and the manager's listener.
 */
package com.cydelix.utils.share.qq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Hands the params to QQ (QZone share) on the main thread; the answer goes to the manager's listener.
 */
class QzoneShareTask implements Runnable {
    final QqShareManager manager;
    final Context context;
    final Bundle params;

    QzoneShareTask(QqShareManager manager, Context context, Bundle params) {
        this.manager = manager;
        this.context = context;
        this.params = params;
    }

    @Override
    public void run() {
        // A context that is not an Activity throws ClassCastException here when the task runs. The
        // static mTencent is read at that moment.
        QqShareManager.mTencent.shareToQzone((Activity) context, params, manager.uiListener);
    }
}
