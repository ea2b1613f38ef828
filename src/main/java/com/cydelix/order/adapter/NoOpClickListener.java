/*
 * Click listener that does nothing; onBindViewHolder gives it to the check-logistics button.
 */
package com.cydelix.order.adapter;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;

    NoOpClickListener(OrderListAdapter orderListAdapter)
    {
        adapter = orderListAdapter;
    }

    @Override
    public void onClick(View view)
    {
    }
}
