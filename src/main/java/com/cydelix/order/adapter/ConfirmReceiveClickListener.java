package com.cydelix.order.adapter;

import android.view.View;

import com.cydelix.manger.order.OrderManager;
import com.cydelix.manger.order.OrderManager.EditOrderType;

/**
 * Sends a confirm-receipt request for one order and records its row position.
 */
class ConfirmReceiveClickListener
    implements View.OnClickListener
{

    ConfirmReceiveClickListener(OrderListAdapter orderListAdapter, int position, String orderId)
    {
        adapter = orderListAdapter;
        this.position = position;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View view)
    {
        // This is set before the request because OrderEditResultListener takes the type and
        // position when the request is sent.
        adapter.position = position;
        adapter.editOrderType = EditOrderType.ORDER_CONFIRM_RECEIVE;
        OrderManager.getInstance(adapter.activity).editOrder(orderId, EditOrderType.ORDER_CONFIRM_RECEIVE, adapter.createDataCallback());
    }

    final OrderListAdapter adapter;
    final String orderId;
    final int position;
}
