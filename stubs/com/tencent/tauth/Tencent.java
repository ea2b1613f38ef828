/* Stand-in for the QQ SDK's Tencent entry class and the QQ share service behind it; not the real SDK. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.connect.share.QQShare;
import com.tencent.open.utils.ThreadManager;

/**
 * Records each share and answers on the main thread: onComplete, or onError when a link share
 * lacks its title or target URL (an image share its local image).
 */
public class Tencent {

    private static volatile Bundle lastParams;
    private static volatile boolean lastToQzone;

    /**
     * Ignores both arguments and builds a new instance on each call; the QQ SDK keeps one instance
     * per app id.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * Ignores the activity and answers at once, unlike the QQ SDK, which starts QQ from it.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(params, false, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(params, true, listener);
    }

    private void share(Bundle params, boolean toQzone, IUiListener listener) {
        lastParams = params;
        lastToQzone = toQzone;
        boolean ok = params.getInt(QQShare.SHARE_TO_QQ_KEY_TYPE) == QQShare.SHARE_TO_QQ_TYPE_IMAGE
                ? !TextUtils.isEmpty(params.getString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL))
                : !TextUtils.isEmpty(params.getString(QQShare.SHARE_TO_QQ_TITLE))
                && !TextUtils.isEmpty(params.getString(QQShare.SHARE_TO_QQ_TARGET_URL));
        ThreadManager.getMainHandler().post(() -> {
            if (ok) {
                listener.onComplete("{\"ret\":0}");
            } else {
                listener.onError(new UiError(-1, "missing share params", null));
            }
        });
    }

    /** Test hook: the params of the last share, or null. */
    public static Bundle lastSharedParams() {
        return lastParams;
    }

    /** Test hook: whether the last share went to QZone (else to a QQ friend). */
    public static boolean lastSharedToQzone() {
        return lastToQzone;
    }
}
