/* Stand-in for the WeChat SDK's WXAPIFactory and the WeChat app behind it; not the real SDK. */
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * A plain stand-in of WeChat's payment and share service. Every request is answered the way
 * WeChat does it: by starting {@code <package>.wxapi.WXEntryActivity} (new task) with the answer
 * in its extras. A payment is answered as cancelled by the user (errCode -2) unless a test called
 * {@link #answerPaidForTest(boolean)}; a share is answered as done (errCode 0).
 */
public class WXAPIFactory {

    static final String EXTRA_COMMAND = "wx_command";
    static final String EXTRA_ERR_CODE = "wx_err_code";
    static final String EXTRA_ERR_STR = "wx_err_str";
    static final String EXTRA_TRANSACTION = "wx_transaction";
    static final String EXTRA_PREPAY_ID = "wx_prepay_id";
    static final String EXTRA_EXT_DATA = "wx_ext_data";
    static final String EXTRA_RETURN_KEY = "wx_return_key";

    private static volatile String registeredAppId;
    private static volatile BaseReq lastRequest;
    private static volatile boolean answerPaid;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** Test hook: whether the next payments are answered as paid (errCode 0). */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    /** Test hook: the last request sent through any IWXAPI, or null. */
    public static BaseReq lastRequest() {
        return lastRequest;
    }

    /** Test hook: the app id last registered, or null. */
    public static String registeredAppId() {
        return registeredAppId;
    }

    private static final class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String id) {
            registeredAppId = id;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req == null) {
                return false;
            }
            lastRequest = req;
            Intent answer = new Intent();
            answer.setComponent(new ComponentName(context.getPackageName(),
                    context.getPackageName() + ".wxapi.WXEntryActivity"));
            answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            answer.putExtra(EXTRA_TRANSACTION, req.transaction);
            if (req instanceof PayReq) {
                PayReq pay = (PayReq) req;
                boolean paid = answerPaid;
                answer.putExtra(EXTRA_COMMAND, "pay");
                answer.putExtra(EXTRA_ERR_CODE, paid ? 0 : -2);
                answer.putExtra(EXTRA_ERR_STR, paid ? null : "用户取消");
                answer.putExtra(EXTRA_PREPAY_ID, pay.prepayId);
                answer.putExtra(EXTRA_EXT_DATA, pay.extData);
            } else {
                answer.putExtra(EXTRA_COMMAND, req instanceof SendMessageToWX.Req ? "share" : "other");
                answer.putExtra(EXTRA_ERR_CODE, 0);
            }
            context.startActivity(answer);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_COMMAND)) {
                return false;
            }
            BaseResp resp;
            if ("pay".equals(intent.getStringExtra(EXTRA_COMMAND))) {
                PayResp pay = new PayResp();
                pay.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
                pay.extData = intent.getStringExtra(EXTRA_EXT_DATA);
                pay.returnKey = intent.getStringExtra(EXTRA_RETURN_KEY);
                resp = pay;
            } else {
                resp = new BaseResp();
            }
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResp(resp);
            return true;
        }
    }
}
