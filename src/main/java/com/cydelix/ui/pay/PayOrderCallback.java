/*
 * Handles the server's reply to PayPage's pay-order request and starts payment with whichever
 * method is checked on the page when the reply arrives, not when the request was sent. For Alipay
 * it passes the reply's params string to PayManager with a PayStartCallback, which then runs the
 * server check. For WeChat it copies seven reply fields into a WxPayRequest and passes that to
 * PayManager with no listener. A failed request closes the wait dialog and toasts the server's
 * description.
 */
package com.cydelix.ui.pay;

import com.cydelix.callback.DataCallback;
import com.cydelix.manger.pay.PayManager;
import com.cydelix.manger.pay.wx.WxPayRequest;
import com.cydelix.ui.widget.Toaster;
import com.cydelix.ui.widget.dialog.DialogHelper;
import com.cydelix.utils.ParseUtils;

import java.util.Map;

class PayOrderCallback implements DataCallback {

    final PayPage page;

    PayOrderCallback(PayPage page) {
        this.page = page;
    }

    @Override
    public void onDataHandleSuccess(Map<String, Object> map) {
        // 支付宝支付
        if (page.alipayCheckBox.isChecked()) {
            // Cast directly rather than parsed, so the Alipay reply must carry params as a string.
            String param = (String) map.get("params");

            PayManager.getInstance().pay(page.activityRef.get(), param, new PayStartCallback(this));

        }
        // 微信支付
        else if (page.wxCheckBox.isChecked()) {
            WxPayRequest request = new WxPayRequest();
            request.appId = ParseUtils.parseString(map.get("appid"));
            request.nonceStr = ParseUtils.parseString(map.get("noncestr"));
            request.packageValue = ParseUtils.parseString(map.get("package"));
            request.partnerId = ParseUtils.parseString(map.get("partnerid"));
            request.prepayId = ParseUtils.parseString(map.get("prepayid"));
            request.sign = ParseUtils.parseString(map.get("sign"));
            request.timeStamp = ParseUtils.parseString(map.get("timestamp"));

            PayManager.getInstance().pay(page.activityRef.get(), request);
        }

    }

    @Override
    public void onDataHandleFailed(String code, String desc) {
        // The wait dialog opened by the pay button closes, and the server's reason is shown.
        DialogHelper.hideWaitDialog();
        Toaster.toast(desc);
    }

    @Override
    public void onDataHandleExtra(String extra) {

    }
}
