package com.cydelix.order.adapter;

import android.view.View;

import com.cydelix.manger.order.OrderManager;

/**
 * Payment goes through payOrder and leaves position and editOrderType untouched, so
 * OrderEditResultListener plays no part in it.
 */
class PayOrderClickListener
    implements View.OnClickListener
{

    PayOrderClickListener(OrderListAdapter orderListAdapter, String orderId)
    {
        adapter = orderListAdapter;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View view)
    {
        OrderManager.getInstance(adapter.activity).payOrder(orderId);
    }

    final OrderListAdapter adapter;
    final String orderId;
}
