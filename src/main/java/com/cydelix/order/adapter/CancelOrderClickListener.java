/*
 * Shows a confirmation dialog when the cancel button is tapped and hands this row's adapter,
 * position and order id to CancelOrderDialogListener, which sends the cancel only after the user
 * confirms.
 */
package com.cydelix.order.adapter;

import android.view.View;

import com.cydelix.smy.R;
import com.cydelix.ui.widget.dialog.DialogHelper;

class CancelOrderClickListener
    implements View.OnClickListener
{

    CancelOrderClickListener(OrderListAdapter orderListAdapter, int position, String orderId)
    {
        adapter = orderListAdapter;
        this.position = position;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View view)
    {
        DialogHelper.showDialog(adapter.activity, "", adapter.activity.getString(R.string.order_cancel_comfirm), "确定", false, true, new CancelOrderDialogListener(this));
    }

    /**
     * Package-visible because CancelOrderDialogListener reads all three fields.
     */
    final OrderListAdapter adapter;
    final String orderId;
    final int position;
}
