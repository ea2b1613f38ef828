/*
 * Shows the payment result screen. createView inflates the layout, makes this page the listener
 * for the title bar and the detail button, and sets the title. initData keeps the order id from
 * the intent extras. The detail button then opens that order's detail page and closes this one;
 * with no extras, orderId stays null and null is what the navigation receives.
 */
package com.cydelix.ui.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.cydelix.smy.R;
import com.cydelix.ui.base.BasePage;
import com.cydelix.ui.widget.CustomTitleBar;
import com.cydelix.utils.GoodsOrderNavigator;

public class PayFinishPage extends BasePage implements CustomTitleBar.OnCustomTitlebarClickListener {

    private CustomTitleBar titleBar;

    private Button detailButton;

    private String orderId;

    public PayFinishPage(Activity activity) {
        super(activity);
    }

    @Override
    public View createView(Context context) {
        View paymentView = LayoutInflater.from(context).inflate(R.layout.activity_pay_finish, null, false);

        titleBar = (CustomTitleBar) paymentView.findViewById(R.id.id_pay_finish_titlebar);
        titleBar.setOnCustomClickListener(this);

        detailButton = (Button) paymentView.findViewById(R.id.id_pay_goto_detail);
        detailButton.setOnClickListener(this);

        initTitleBar();

        return paymentView;
    }

    @Override
    public void initData() {
        Intent intent = activityRef.get().getIntent();
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            return;
        }

        orderId = bundle.getString("intent_order_id");
    }

    private void initTitleBar() {
        titleBar.setTitle("支付结果");
        titleBar.setRightButtonVisibility(View.GONE);
    }

    @Override
    public void onTitlebarLeftClick() {
        // The left title button only closes the page, with no navigation.
        finish();
    }

    @Override
    public void onTitlebarRightClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_pay_goto_detail:
                // Uses the order id stored by initData, then closes this page once the detail
                // screen has been started.
                GoodsOrderNavigator.startOrderDetail(activityRef.get(), orderId, 0);
                finish();
                break;

            default:
                break;
        }
    }
}
