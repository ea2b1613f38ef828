/* Stand-in for the WeChat SDK's IWXAPI; not the real SDK. */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * The app's handle on WeChat.
 */
public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Sends the request; WeChat answers later by starting the app's wxapi.WXEntryActivity. */
    boolean sendReq(BaseReq req);

    /** Hands WeChat's answer in the Intent to the handler; false when the Intent holds none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
