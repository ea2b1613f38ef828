/* Stand-in for the Weibo SDK's WeiboShareSDK and the Weibo share service behind it; not the real SDK. */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;

/**
 * A plain stand-in of Weibo's share service: it takes the request and records it.
 */
public class WeiboShareSDK {

    private static volatile SendMultiMessageToWeiboRequest lastRequest;

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                return true;
            }

            @Override
            public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
                if (request == null || request.multiMessage == null) {
                    return false;
                }
                lastRequest = request;
                return true;
            }
        };
    }

    /** Test hook: the last request sent, or null. */
    public static SendMultiMessageToWeiboRequest lastRequest() {
        return lastRequest;
    }
}
