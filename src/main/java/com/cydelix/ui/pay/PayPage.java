/*
 * Runs the order payment screen. createView keeps the title bar, the two method rows and
 * checkboxes, the order labels and the pay button, and subscribes to pay events. initData fills
 * the labels from the intent and shows the methods enabled in config. The pay button shows a wait
 * dialog and posts the order id to the Alipay or WeChat endpoint, where PayOrderCallback launches
 * the chosen SDK. Results come back through PayStartCallback or onEvent, and a reported success is
 * confirmed by queryPayResult, whose PayQueryCallback opens the result page once the server says
 * the order is paid.
 */
package com.cydelix.ui.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cydelix.app.UrlBuilder;
import com.cydelix.callback.DataCallback;
import com.cydelix.manger.ApiRequestManager;
import com.cydelix.smy.R;
import com.cydelix.ui.base.BasePage;
import com.cydelix.ui.widget.CustomTitleBar;
import com.cydelix.ui.widget.Toaster;
import com.cydelix.ui.widget.dialog.DialogHelper;
import com.cydelix.utils.DisplayUtils;
import com.cydelix.utils.JsonUtils;
import com.cydelix.utils.ParseUtils;
import com.cydelix.utils.event.EventBus;
import com.cydelix.utils.event.EventListener;
import com.cydelix.utils.event.EventMessage;
import com.tencent.mm.sdk.modelpay.PayResp;

import damai.damai_library.utils.ConfigUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayPage extends BasePage implements CustomTitleBar.OnCustomTitlebarClickListener, EventListener {


    private CustomTitleBar titleBar;

    private Button payButton;

    private View alipayView;

    private View wxView;

    /**
     * 支付宝选中标识
     **/
    CheckBox alipayCheckBox;

    /**
     * 微信选中标识
     **/
    CheckBox wxCheckBox;

    private TextView orderNameView;

    private TextView orderPriceView;

    /**
     * Read from the intent in initData and sent as pay_id by both the pay request and the check
     * request; package-visible so the callbacks can reach it.
     */
    String orderId;

    /**
     * Set back to 0 by PayQueryCallback when the server confirms the order is paid.
     */
    int pendingCheckCount = 0;

    public PayPage(Activity activity) {
        super(activity);
    }

    @Override
    public View createView(Context context) {
        View paymentView = LayoutInflater.from(context).inflate(R.layout.activity_pay, null, false);

        titleBar = (CustomTitleBar) paymentView.findViewById(R.id.id_pay_titlebar);
        titleBar.setOnCustomClickListener(this);

        alipayView = paymentView.findViewById(R.id.id_pay_alipay_view);
        wxView = paymentView.findViewById(R.id.id_pay_wx_view);

        alipayCheckBox = (CheckBox) paymentView.findViewById(R.id.id_pay_alipay_checkbox);
        wxCheckBox = (CheckBox) paymentView.findViewById(R.id.id_pay_wx_checkbox);

        orderNameView = (TextView) paymentView.findViewById(R.id.id_pay_order_title);
        orderPriceView = (TextView) paymentView.findViewById(R.id.id_pay_order_price);

        payButton = (Button) paymentView.findViewById(R.id.id_pay_goto_detail);
        // Stays disabled until initData finds at least one visible payment row.
        payButton.setEnabled(false);

        // All three clicks go to onClick below, which picks the action by view id.
        alipayView.setOnClickListener(this);
        wxView.setOnClickListener(this);
        payButton.setOnClickListener(this);

        initTitleBar();

        // 订阅事件
        EventBus.getInstance().register(this, "pay_eventsource", 259);
        // Both codes are needed: 259 brings an Intent with a pay_result extra, 257 brings a
        // PayResp, and onEvent handles only these two.
        EventBus.getInstance().register(this, "pay_eventsource", 257);

        return paymentView;
    }

    /**
     * 加载订单信息
     */
    @Override
    public void initData() {
        // With no extras, the labels keep their layout text and orderId stays null.
        Intent intent = activityRef.get().getIntent();
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            orderId = bundle.getString("intent_order_id");
            String orderName = bundle.getString("intent_order_name");
            String orderMoney = bundle.getString("intent_order_money");

            orderNameView.setText(getString(R.string.pay_order_name) + orderName);

            String payPriceText = getString(R.string.pay_order_total_price) + orderMoney;
            SpannableString payPriceSpan = new SpannableString(payPriceText);

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(activityRef.get().getResources().getColor(R.color.app_colorPrimary));
            // The color span starts at index 5, so it assumes a five-character label; e.g. a
            // 5-char label plus "99.00" gives length 10 and colors 5..10, just the amount.
            payPriceSpan.setSpan(colorSpan, 5, payPriceSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            orderPriceView.setText(payPriceSpan);
        }

        // 支付方式
        String config = ConfigUtils.getString(getActivity(), "dm_config", "dm_config_payment");
        // Config holds a JSON list of method names; only "wechat" and "alipay" are acted on, and
        // other entries are skipped.
        List<Object> list = JsonUtils.parseList(config);

        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String item = ParseUtils.parseString(list.get(i));
                if ("wechat".equals(item)) {
                    wxView.setVisibility(View.VISIBLE);

                    wxCheckBox.setChecked(true);
                    alipayCheckBox.setChecked(false);
                } else if ("alipay".equals(item)) {
                    alipayView.setVisibility(View.VISIBLE);

                    // WeChat always checks itself, while Alipay checks itself only while the
                    // WeChat row is still GONE. E.g. ["alipay","wechat"] first checks Alipay, then
                    // WeChat takes over; both orders end with WeChat checked.
                    if (wxView.getVisibility() == View.GONE) {
                        alipayCheckBox.setChecked(true);
                        wxCheckBox.setChecked(false);
                    }
                }
            }
        }

        // If neither row was made visible, the button keeps the disabled state set in createView.
        if (wxView.getVisibility() == View.VISIBLE || alipayView.getVisibility() == View.VISIBLE) {
            payButton.setEnabled(true);
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleBar.setTitle(R.string.pay_order);
        titleBar.setRightButtonVisibility(View.GONE);
    }

    /**
     * 提交支付
     **/
    private void submitPayment() {
        // onClick opened the wait dialog before calling this, so the early exit must close it.
        if (isNetworkUnavailable()) {
            DialogHelper.hideWaitDialog();
            return;
        }

        String url = "";
        if (alipayCheckBox.isChecked()) {
            url = UrlBuilder.buildUrl(activityRef.get(), "/api/?method=pay.aliPay");
        } else if (wxCheckBox.isChecked()) {
            url = UrlBuilder.buildUrl(activityRef.get(), "/api/?method=pay.weiXinPay");
        }

        Map<String, String> params = new HashMap<>();
        params.put("pay_id", orderId);

        // Each request gets a new PayOrderCallback, which reads the checkboxes again when the
        // reply arrives to choose the SDK.
        ApiRequestManager.request(url, params, createPayCallback());
    }

    private DataCallback createPayCallback() {
        return new PayOrderCallback(this);
    }

    @Override
    public void onTitlebarLeftClick() {
        finish();
    }

    @Override
    public void onTitlebarRightClick() {

    }

    /**
     * 检测网络，无网络时返回 true
     */
    private boolean isNetworkUnavailable() {
        boolean flag = false;
        // The no-internet toast is shown here, so callers only have to close their own dialog.
        if ( !DisplayUtils.isNetworkAvailable(activityRef.get()) ) {
            Toaster.toast(R.string.tip_no_internet);
            flag = true;
        }

        return flag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_pay_wx_view:
                // The two rows work as a radio pair: tapping one checks its box and clears the
                // other.
                alipayCheckBox.setChecked(false);
                wxCheckBox.setChecked(true);
                break;

            case R.id.id_pay_alipay_view:
                alipayCheckBox.setChecked(true);
                wxCheckBox.setChecked(false);
                break;


            case R.id.id_pay_goto_detail:
                // The dialog is closed by submitPayment's early exit, by PayOrderCallback on
                // failure, or later by the result handling.
                DialogHelper.showWaitDialog(activityRef.get(), R.string.pay_in_pay);
                submitPayment();
                break;
        }
    }

    @Override
    public void onEvent(EventMessage msg) {
        // Both subscriptions use this source, so messages from any other source are ignored.
        if (!"pay_eventsource".equals(msg.source)) {
            return;
        }

        switch (msg.code) {
            case 257:
                // Data for code 257 is cast to PayResp, so whoever posts this code must send that
                // type.
                PayResp resp = (PayResp) msg.data;
                if (null != resp) {
                    int errCode = resp.errCode;

                    // Code 0 leads to a server check instead of trusting the client result; -2 is
                    // shown as cancelled, any other code as failed. The pay button's wait dialog
                    // closes either way.
                    DialogHelper.hideWaitDialog();
                    if (0 == errCode) {
                        // Skipped when the activity is gone or finishing, so no dialog is opened
                        // on a closing window.
                        if (null != activityRef.get() && !activityRef.get().isFinishing()) {
                            DialogHelper.showWaitDialog(activityRef.get(), getString(R.string.pay_identify_order));
                            queryPayResult();
                        }
                    } else if (-2 == errCode) {
                        Toaster.toast(getString(R.string.pay_cancel));
                    } else {
                        Toaster.toast(getString(R.string.pay_failed));
                    }
                }


                break;

            case 259:
                if (null != msg.data) {
                    Intent data = (Intent) msg.data;
                    Bundle bundle = data.getExtras();
                    if (null != bundle) {
                        String result = bundle.getString("pay_result");
                        if (null != result) {
                            boolean isRequeryPayResult = false;
                            // Only "success", in any letter case, leads to the server check;
                            // "fail" and "cancel" just toast, and any other value is ignored.
                            if (result.equalsIgnoreCase("success")) {
                                isRequeryPayResult = true;
                            } else if (result.equalsIgnoreCase("fail")) {
                                Toaster.toast(R.string.pay_failed);
                            } else if (result.equalsIgnoreCase("cancel")) {
                                Toaster.toast(R.string.pay_cancel);
                            }

                            if (isRequeryPayResult) {
                                if (null != activityRef.get() && !activityRef.get().isFinishing()) {
                                    DialogHelper.showWaitDialog(activityRef.get(), R.string.pay_identify_order);
                                    queryPayResult();
                                }
                            }
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Package-visible so PayStartCallback can call it. The caller shows the identify-order dialog
     * first, and either this method's early exit or PayQueryCallback closes it.
     */
    final void queryPayResult() {
        if (isNetworkUnavailable()) {
            DialogHelper.hideWaitDialog();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("pay_id", orderId);

        // The result page is opened only from this check's callback, never straight from the
        // client-side SDK result.
        ApiRequestManager.request(UrlBuilder.buildUrl(activityRef.get(), "/api/?method=pay.checkIsPay"), params, createQueryCallback());
    }

    private DataCallback createQueryCallback() {
        return new PayQueryCallback(this);
    }
}
