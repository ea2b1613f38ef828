/*
 * Turns a successful order edit into a toast and an EventBus message that carries the edited row's
 * position. The constructor, called from OrderListAdapter.createDataCallback, is the only place
 * the type and position are read, and onDataHandleSuccess picks the toast text and event code from
 * that type. Failure and extra callbacks are empty, so a failed edit shows no toast and posts no
 * event.
 */
package com.cydelix.order.adapter;

import com.cydelix.callback.DataCallback;
import com.cydelix.manger.order.OrderManager.EditOrderType;
import com.cydelix.smy.R;
import com.cydelix.ui.widget.Toaster;
import com.cydelix.utils.event.EventBus;
import com.cydelix.utils.event.EventMessage;

import java.util.Map;

/**
 * Handles edit results using the adapter's editOrderType and position as they stood when the
 * request was sent, so a later edit on another row doesn't change them.
 */
class OrderEditResultListener
    implements DataCallback
{

    OrderEditResultListener(OrderListAdapter orderListAdapter)
    {
        editOrderType = orderListAdapter.editOrderType;
        position = orderListAdapter.position;
    }

    @Override
    public void onDataHandleExtra(String extra)
    {
    }

    @Override
    public void onDataHandleFailed(String errorCode, String errorMessage)
    {
    }

    @Override
    public void onDataHandleSuccess(Map<String, Object> map)
    {
        // Each of the three edit types posts its own event code on the same event source; any
        // other type does nothing.
        switch(editOrderType)
        {
        case ORDER_CANCEL:
            Toaster.toast(R.string.order_cancel_complete);
            EventBus.getInstance().post(new EventMessage("goods_order_eventsource", 513, position));
            break;

        case ORDER_DELETE:
        	Toaster.toast(R.string.order_del_complete);
            EventBus.getInstance().post(new EventMessage("goods_order_eventsource", 514, position));
            break;

        case ORDER_CONFIRM_RECEIVE:
        	Toaster.toast(R.string.order_confirm_complete);
        	EventBus.getInstance().post(new EventMessage("goods_order_eventsource", 515, position));
            break;

        default:
            break;
        }
    }

    final EditOrderType editOrderType;
    final int position;
}
