/*
 * Starts a WeChat payment from an activity. The constructor creates the API object and registers
 * the app ID, and sendPay copies a request's fields into one PayReq and sends it. isWxAppInstalled
 * lets callers check for the WeChat app before paying.
 */
package com.cydelix.manger.pay.wx;

import android.app.Activity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WxPayHelper {

    final IWXAPI api;

    PayReq payReq = new PayReq();

    public WxPayHelper(Activity activity) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(activity, null);

        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public boolean isWxAppInstalled(){
        return api.isWXAppInstalled();
    }

    /**
     * The same PayReq is reused, so each call overwrites all seven fields of the previous request.
     */
    public void sendPay(WxPayRequest wxPayRequest){

        payReq.appId = wxPayRequest.appId;
        payReq.partnerId = wxPayRequest.partnerId;
        payReq.prepayId = wxPayRequest.prepayId;
        payReq.packageValue = wxPayRequest.packageValue;
        payReq.nonceStr = wxPayRequest.nonceStr;
        payReq.timeStamp = wxPayRequest.timeStamp;
        payReq.sign = wxPayRequest.sign;
        sendPayRequest();
    }

    private void sendPayRequest(){
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.sendReq(payReq);
    }
}
