/*
 * Short-lived activity: the WeChat SDK passes it an incoming intent, handles it through onReq or
 * onResp, and the activity then closes itself. Payment results are sent on through the event bus,
 * so whichever screen listens for them learns the outcome.
 */
package com.cydelix.utils.share.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cydelix.utils.event.EventBus;
import com.cydelix.utils.event.EventMessage;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Receives WeChat's answers (WXEntryActivity inherits all of it): a payment answer goes out as
 * "pay_eventsource" event 257, then the screen closes.
 */
public class WechatHandlerActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is created without an app id, and only handleIntent is called on it.
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when an existing instance receives a new intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not acted on; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof PayResp) {
            // The whole PayResp is the event data, so listeners for "pay_eventsource" code 257
            // read its fields directly.
            EventBus.getInstance().post(new EventMessage("pay_eventsource", 257, resp));
        }
        // Any other response type is dropped before the screen closes.
        finish();
    }
}
