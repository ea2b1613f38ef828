/*
 * Fills a RecyclerView with GoodsOrderItem rows from the order list method, all bound through one
 * OrderListAdapter delegate. If the intent has a goods config but no order id, the order is
 * created first and its new id is kept before loading. The screen registers with the EventBus for
 * three codes from the "goods_order_eventsource" source and unregisters the same codes in
 * onDestroy. Each event reloads the list, except that a delete event closes a screen that shows
 * one order. Both requests share Callback's failure toast.
 */
package com.cydelix.ui.activity.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cydelix.adapter.DelegateManager;
import com.cydelix.app.UrlBuilder;
import com.cydelix.callback.DataCallback;
import com.cydelix.manger.ApiRequestManager;
import com.cydelix.manger.order.OrderManager;
import com.cydelix.model.CategoryCell;
import com.cydelix.model.goods.GoodsOrderItem;
import com.cydelix.order.adapter.OrderListAdapter;
import com.cydelix.smy.R;
import com.cydelix.ui.widget.CustomTitleBar;
import com.cydelix.ui.widget.Toaster;
import com.cydelix.utils.ParseUtils;
import com.cydelix.utils.event.EventBus;
import com.cydelix.utils.event.EventListener;
import com.cydelix.utils.event.EventMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The order screen: the user's orders, or the one order of intent_order_id. Given
 * intent_goods_config and intent_store_id it first has the server create that order. It reloads
 * when an order is cancelled (513), deleted (514) or received (515).
 */
public class OrderListActivity extends Activity implements EventListener {

    /**
     * Used both to register and to unregister, so the two stay matched.
     */
    private static final int[] EVENTS = {513, 514, 515};

    /**
     * Made with the activity, so it exists before onCreate attaches it and registers the delegate.
     */
    private final OrderAdapter adapter = new OrderAdapter();

    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        CustomTitleBar titleBar = (CustomTitleBar) findViewById(R.id.id_order_list_titlebar);
        titleBar.setTitle("我的订单");

        // The only delegate, for view type 0; loadOrders builds every item with type 0 to match
        // it.
        adapter.delegates.addDelegate(new OrderListAdapter(this, 0));
        ((RecyclerView) findViewById(R.id.rv_order_list)).setAdapter(adapter);
        for (int code : EVENTS) {
            EventBus.getInstance().register(this, "goods_order_eventsource", code);
        }

        orderId = getIntent().getStringExtra("intent_order_id");
        String goodsConfig = getIntent().getStringExtra("intent_goods_config");
        // The order is only created when there is no order id and a goods config was given; in
        // every other case the list is loaded directly.
        if (orderId == null && goodsConfig != null) {
            createOrder(goodsConfig, getIntent().getStringExtra("intent_store_id"));
        } else {
            loadOrders();
        }
    }

    @Override
    protected void onDestroy() {
        for (int code : EVENTS) {
            EventBus.getInstance().unregister(this, "goods_order_eventsource", code);
        }
        super.onDestroy();
    }

    private void createOrder(String goodsConfig, String storeId) {
        // No order id yet, so null is passed to build the base parameters.
        Map<String, String> params = OrderManager.params(this, null);
        params.put("goods_config", goodsConfig);
        params.put("store_id", storeId);
        ApiRequestManager.request(UrlBuilder.buildUrl(this, "/api/?method=order.create"), params, new Callback() {
            @Override
            public void onDataHandleSuccess(Map<String, Object> map) {
                // The new id is kept, so this load and later ones ask for this one order, and a
                // delete event then closes the screen.
                orderId = ParseUtils.parseString(map.get("order_id"));
                loadOrders();
            }
        });
    }

    private void loadOrders() {
        // orderId picks the request: null asks for the user's orders, and a set id asks for that
        // one order.
        ApiRequestManager.request(UrlBuilder.buildUrl(this, "/api/?method=order.list"), OrderManager.params(this, orderId), new Callback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onDataHandleSuccess(Map<String, Object> map) {
                // Clearing first means a reload replaces the rows instead of appending to them.
                adapter.items.clear();
                for (Object order : (List<Object>) map.get("list")) {
                    // Each element of "list" is taken as a string-keyed map without a check.
                    adapter.items.add(new GoodsOrderItem(0, (Map<String, Object>) order));
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * After a change the list is asked for again; a single order that was deleted closes its screen.
     */
    @Override
    public void onEvent(EventMessage msg) {
        // Code 514 closes the screen only when it shows one order; a cancel, a receive or a delete
        // in the full list reloads instead.
        if (msg.code == 514 && orderId != null) {
            finish();
        } else {
            loadOrders();
        }
    }

    /**
     * Shared base for both requests: a failure shows the server's message and the extra callback
     * does nothing.
     */
    private abstract static class Callback implements DataCallback {
        @Override
        public void onDataHandleFailed(String code, String msg) {
            Toaster.toast(msg);
        }

        @Override
        public void onDataHandleExtra(String extra) {
        }
    }

    /**
     * Holds the rows and leaves view types, holder creation and binding to the DelegateManager,
     * which is given the whole item list and a position.
     */
    private static class OrderAdapter extends RecyclerView.Adapter {
        final List<CategoryCell> items = new ArrayList<>();
        final DelegateManager<List<CategoryCell>> delegates = new DelegateManager<>();

        @Override
        public int getItemViewType(int position) {
            return delegates.getItemViewType(items, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return delegates.createViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            delegates.bindViewHolder(items, position, holder);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
