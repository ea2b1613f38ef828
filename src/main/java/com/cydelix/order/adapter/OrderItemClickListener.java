/*
 * Click handler made for one row: it keeps the order id and row position it was built with and
 * passes both, with the adapter's activity, to GoodsOrderNavigator.startOrderDetail.
 */
package com.cydelix.order.adapter;

import android.view.View;

import com.cydelix.utils.GoodsOrderNavigator;

/**
 * Opens the order screen for the tapped order.
 */
class OrderItemClickListener implements View.OnClickListener {

    OrderItemClickListener(OrderListAdapter orderListAdapter, String orderId, int position) {
        adapter = orderListAdapter;
        this.orderId = orderId;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is the one captured when the listener was made, not the row's position at
        // the time of the tap.
        GoodsOrderNavigator.startOrderDetail(adapter.activity, orderId, position);
    }

    final OrderListAdapter adapter;
    final String orderId;
    final int position;
}
