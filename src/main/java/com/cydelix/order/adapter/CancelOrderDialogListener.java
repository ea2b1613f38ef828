/*
 * Sends the cancel request once the confirmation dialog is accepted, using the adapter, position
 * and order id held by the CancelOrderClickListener that opened the dialog.
 */
package com.cydelix.order.adapter;

import android.content.DialogInterface;

import com.cydelix.manger.order.OrderManager;
import com.cydelix.manger.order.OrderManager.EditOrderType;

class CancelOrderDialogListener
    implements DialogInterface.OnClickListener
{

    CancelOrderDialogListener(CancelOrderClickListener cancelOrderClickListener)
    {
        cancelClickListener = cancelOrderClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        // Position and type must be on the adapter before the call below, because
        // createDataCallback, evaluated as an argument, copies them into the result listener.
        cancelClickListener.adapter.position = cancelClickListener.position;
        cancelClickListener.adapter.editOrderType = EditOrderType.ORDER_CANCEL;
        OrderManager.getInstance(cancelClickListener.adapter.activity).editOrder(cancelClickListener.orderId, EditOrderType.ORDER_CANCEL, cancelClickListener.adapter.createDataCallback());
    }

    final CancelOrderClickListener cancelClickListener;
}
