/* Stand-in for the QQ SDK's Tencent entry class and the QQ share service behind it; not the real SDK. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.connect.share.QQShare;
import com.tencent.open.utils.ThreadManager;

/**
 * A plain stand-in of QQ's share service. A share records its params and answers through the
 * listener on the main thread: onComplete, or onError when a link share lacks its title or
 * target URL, or an image share its local image.
 */
public class Tencent {

    private static volatile Bundle lastParams;
    private static volatile boolean lastToQzone;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(params, false, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(params, true, listener);
    }

    private void share(Bundle params, boolean toQzone, final IUiListener listener) {
        lastParams = params;
        lastToQzone = toQzone;
        final UiError error = check(params);
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (error != null) {
                    listener.onError(error);
                } else {
                    listener.onComplete("{\"ret\":0}");
                }
            }
        });
    }

    private UiError check(Bundle params) {
        if (params == null) {
            return new UiError(-1, "no params", null);
        }
        if (params.getInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT) == QQShare.SHARE_TO_QQ_TYPE_IMAGE) {
            if (TextUtils.isEmpty(params.getString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL))) {
                return new UiError(-1, "no local image", null);
            }
        } else if (TextUtils.isEmpty(params.getString(QQShare.SHARE_TO_QQ_TITLE))
                || TextUtils.isEmpty(params.getString(QQShare.SHARE_TO_QQ_TARGET_URL))) {
            return new UiError(-1, "title and target url are required", null);
        }
        return null;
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
