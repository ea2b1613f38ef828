/*
 * Sends a delete request for one order row straight away, with no confirmation dialog, after
 * recording the row and edit type on the adapter.
 */
package com.cydelix.order.adapter;

import android.view.View;

import com.cydelix.manger.order.OrderManager;
import com.cydelix.manger.order.OrderManager.EditOrderType;

class DeleteOrderClickListener
    implements View.OnClickListener
{

    DeleteOrderClickListener(OrderListAdapter orderListAdapter, int position, String orderId)
    {
        adapter = orderListAdapter;
        this.position = position;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View view)
    {
        // Must come before editOrder, because createDataCallback copies these two fields when its
        // argument is evaluated.
        adapter.position = position;
        adapter.editOrderType = EditOrderType.ORDER_DELETE;
        OrderManager.getInstance(adapter.activity).editOrder(orderId, EditOrderType.ORDER_DELETE, adapter.createDataCallback());
    }

    final OrderListAdapter adapter;
    final String orderId;
    final int position;
}
