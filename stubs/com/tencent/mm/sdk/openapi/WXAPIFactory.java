/* Stand-in for the WeChat SDK's WXAPIFactory and the WeChat app behind it; not the real SDK. */
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * Answers every request as WeChat does, by starting {@code <package>.wxapi.WXEntryActivity}:
 * a payment as cancelled by the user (errCode -2), a share as done (0).
 */
public class WXAPIFactory {

    private static volatile String registeredAppId;
    private static volatile BaseReq lastRequest;

    public static IWXAPI createWXAPI(Context context, String appId) {
        Context app = context.getApplicationContext();
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                registeredAppId = id;
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                // Always true; the real call reports whether WeChat is installed.
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                lastRequest = req;
                boolean pay = req instanceof PayReq;
                // Payments also go to WXEntryActivity here; real WeChat returns pay results to
                // .wxapi.WXPayEntryActivity.
                app.startActivity(new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setComponent(new ComponentName(app, app.getPackageName() + ".wxapi.WXEntryActivity"))
                        .putExtra("wx_pay", pay).putExtra("wx_err_code", pay ? -2 : 0)
                        .putExtra("wx_err_str", pay ? "用户取消" : null));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra("wx_pay")) {
                    return false;
                }
                BaseResp resp = intent.getBooleanExtra("wx_pay", false) ? new PayResp() : new BaseResp();
                resp.errCode = intent.getIntExtra("wx_err_code", -1);
                resp.errStr = intent.getStringExtra("wx_err_str");
                // Only onResp is ever called; requests from WeChat never reach onReq.
                handler.onResp(resp);
                return true;
            }
        };
    }

    /** Test hook: the last request sent, or null. */
    public static BaseReq lastRequest() {
        return lastRequest;
    }

    /** Test hook: the app id last registered, or null. */
    public static String registeredAppId() {
        return registeredAppId;
    }
}
