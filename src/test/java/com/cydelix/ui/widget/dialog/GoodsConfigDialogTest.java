/*
 * A Robolectric test of GoodsConfigDialog, the option picker built from JSON type rows and stock
 * rows. Each type row's name is a key in the stock rows, linking a choice to a stock entry with
 * its storage, price and sub-goods id. The tests walk the layout by child index. Container child i
 * is type row i, and that row's child 1 holds its option buttons. Add-to-cart posts the chosen
 * sub-goods to the server cart, while buy-now starts the order screen with a JSON map from
 * sub-goods id to quantity.
 */
package com.cydelix.ui.widget.dialog;

import static com.cydelix.ui.activity.order.OrderScreenTest.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.CheckBox;

import com.cydelix.TestSupport;
import com.cydelix.smy.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.OrderApi;
import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class GoodsConfigDialogTest {

    @Test
    public void choosesOptionsCountsAddsToCartAndBuysNow() throws Exception {
        ShopServer server = TestSupport.startServer();
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsConfigDialog d = new GoodsConfigDialog(a);
        Gson gson = new Gson();
        // Gson's default lenient parsing accepts the unquoted keys and single quotes and yields
        // lists of maps.
        List<Object> types = gson.fromJson("[{name:'c',text:'颜色',options:['红']},{name:'s',text:'尺码',options:['S','M','L']}]", List.class);
        List<Object> stock = gson.fromJson("[{c:'红',s:'S',storage:'3',sub_now_price:'58.00',sub_goods_id:'101'},"
                + "{c:'红',s:'M',storage:'5',sub_now_price:'59.00',sub_goods_id:'102'}]", List.class);
        // (true, false) selects add-to-cart: confirming later posts to the cart instead of
        // starting an order.
        d.setIsAddtoCartOrGotoPay(true, false);
        // The last argument is the store id sent with the cart entry (store_id=1).
        d.initGoodsItemData(types, stock, "50.00", "8", server.address() + "/img/order_red.png", "1");
        d.show();
        View v = d.getWindow().getDecorView();
        ViewGroup rows = (ViewGroup) d.findViewById(R.id.id_goods_config_container);
        ViewGroup sizes = (ViewGroup) ((ViewGroup) rows.getChildAt(1)).getChildAt(1);
        // A type with one option, here the single colour, is checked from the start.
        assertTrue(((CheckBox) ((ViewGroup) ((ViewGroup) rows.getChildAt(0)).getChildAt(1)).getChildAt(0)).isChecked());
        // Size L has no stock row, so its button is disabled.
        assertFalse(sizes.getChildAt(2).isEnabled());
        d.findViewById(R.id.id_goods_config_sure).performClick();
        // Confirming with a type still unchosen toasts that type's label.
        assertEquals("请选择  尺码", ShadowToast.getTextOfLatestToast());
        sizes.getChildAt(1).performClick();
        assertEquals("已选择  红  M", text(v, R.id.id_panel_top_config_1));
        // Choosing M in red shows its stock row's storage and sub_now_price instead of the base
        // price.
        assertEquals("库存5件", text(v, R.id.id_panel_top_config_0));
        assertEquals("￥59.00", text(v, R.id.id_panel_price));
        ViewGroup stepper = (ViewGroup) d.findViewById(R.id.id_panel_AddSubtract);
        // Child 2 of the stepper raises the quantity from 1 to 2.
        stepper.getChildAt(2).performClick();
        d.findViewById(R.id.id_goods_config_sure).performClick();
        TestSupport.idleUntil(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("{sub_goods_id=102, quantity=2, store_id=1}", server.api(OrderApi.class).cart.get(0).toString());

        // Switching size keeps the quantity at 2, which appears in the buy-now map as {"101":2}.
        sizes.getChildAt(0).performClick();
        assertEquals("已选择  红  S", text(v, R.id.id_panel_top_config_1));
        d.setIsAddtoCartOrGotoPay(false, true);
        d.findViewById(R.id.id_goods_config_sure).performClick();
        Intent order = next();
        assertEquals("{\"101\":2}", order.getStringExtra("intent_goods_config"));
        // The order screen opened from that intent shows a payable first row.
        assertTrue(shown(row(open(order, 1), 0), R.id.btn_order_pay));
        server.stop();
    }

    @Test
    public void sizeWithoutStockInTheChosenColourLeavesTheSizeToChoose() {
        GoodsConfigDialog d = new GoodsConfigDialog(Robolectric.buildActivity(Activity.class).setup().get());
        Gson gson = new Gson();
        d.setIsAddtoCartOrGotoPay(false, true);
        d.initGoodsItemData(gson.fromJson("[{name:'c',text:'颜色',options:['红','蓝']},{name:'s',text:'尺码',options:['S','M']}]", List.class),
                gson.fromJson("[{c:'红',s:'S',storage:'3',sub_now_price:'58.00',sub_goods_id:'101'},"
                        + "{c:'蓝',s:'M',storage:'5',sub_now_price:'59.00',sub_goods_id:'102'}]", List.class), "50.00", "8", null, "1");
        d.show();
        ViewGroup rows = (ViewGroup) d.findViewById(R.id.id_goods_config_container);
        ((ViewGroup) ((ViewGroup) rows.getChildAt(0)).getChildAt(1)).getChildAt(0).performClick();
        ViewGroup sizes = (ViewGroup) ((ViewGroup) rows.getChildAt(1)).getChildAt(1);
        // Red has stock only in S. Tapping M after S leaves no size chosen, so confirming toasts
        // and starts no order.
        sizes.getChildAt(0).performClick();
        sizes.getChildAt(1).performClick();
        d.findViewById(R.id.id_goods_config_sure).performClick();
        assertEquals("请选择  尺码", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }
}
