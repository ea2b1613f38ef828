package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The shop server stand-in's order, payment and cart methods (see ShopServer), with the orders in
 * memory, seeded from data/orders.json. An order counts as paid only after a test's markPaid.
 */
@SuppressWarnings("unchecked")
public class OrderApi {

    private final List<Map<String, Object>> orders;
    private final List<Map<String, Object>> goods;
    private final Map<String, Object> stores;
    private final String postFee;
    private final Set<String> paid = new HashSet<>();
    private int nextId = 2001;

    /** Reviews sent with order.comment: order_id, sub_goods_ids, content. */
    public final List<Map<String, String>> comments = new ArrayList<>();

    /** Goods put in the cart with shop.addCartGoods: sub_goods_id, quantity, store_id. */
    public final List<Map<String, String>> cart = new ArrayList<>();

    public OrderApi(ShopServer server) {
        Map<String, Object> seed = server.seed("orders.json");
        orders = (List<Map<String, Object>>) seed.get("orders");
        goods = (List<Map<String, Object>>) seed.get("goods");
        stores = (Map<String, Object>) seed.get("stores");
        postFee = (String) seed.get("post_fee");

        server.method("order.list", p -> list(p.get("order_id")));
        server.method("order.detail", p -> detail(p.get("order_id")));
        server.method("order.cancel", p -> change(p.get("order_id"), "待付款", "交易关闭"));
        server.method("order.confirm", p -> change(p.get("order_id"), "待收货", "待评价"));
        server.method("order.delete", p -> delete(p.get("order_id")));
        server.method("order.create", p -> create(p.get("goods_config"), p.get("store_id")));
        server.method("order.comment", p -> comment(p));
        server.method("pay.aliPay", p -> aliPay(p.get("pay_id")));
        server.method("pay.weiXinPay", p -> weiXinPay(p.get("pay_id")));
        server.method("pay.checkIsPay", p -> result("state", isPaid(p.get("pay_id")) ? 1 : 0));
        server.method("shop.addCartGoods", p -> addCart(p));
    }

    /** Test hook: the order has been paid, so pay.checkIsPay answers state 1 and it awaits shipment. */
    public synchronized void markPaid(String orderId) {
        paid.add(orderId);
        Map<String, Object> order = order(orderId);
        if (order != null) {
            order.put("trade_state", "待发货");
        }
    }

    /** The order with that id, or null once deleted or unknown. */
    public synchronized Map<String, Object> order(String orderId) {
        for (Map<String, Object> order : orders) {
            if (order.get("order_id").equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    private synchronized Object list(String orderId) throws ShopServer.ApiException {
        List<Map<String, Object>> list = new ArrayList<>();
        if (orderId == null || orderId.isEmpty()) {
            list.addAll(orders);
        } else {
            list.add(find(orderId));
        }
        return result("list", list);
    }

    private synchronized Object detail(String orderId) throws ShopServer.ApiException {
        Map<String, Object> order = new LinkedHashMap<>(find(orderId));
        StringBuilder name = new StringBuilder();
        for (Map<String, Object> item : (List<Map<String, Object>>) order.get("order_detail")) {
            name.append(name.length() == 0 ? "" : "、").append(item.get("name"));
        }
        order.put("name", name.toString());
        order.put("total", total(order).toPlainString());
        return order;
    }

    private synchronized Object change(String orderId, String from, String to) throws ShopServer.ApiException {
        Map<String, Object> order = find(orderId);
        if (!from.equals(order.get("trade_state"))) {
            throw new ShopServer.ApiException("2", "订单状态为" + order.get("trade_state"));
        }
        order.put("trade_state", to);
        return result("trade_state", to);
    }

    private synchronized Object delete(String orderId) throws ShopServer.ApiException {
        Map<String, Object> order = find(orderId);
        Object state = order.get("trade_state");
        if (!"交易关闭".equals(state) && !"交易完成".equals(state)) {
            throw new ShopServer.ApiException("2", "订单状态为" + state);
        }
        orders.remove(order);
        return result("order_id", orderId);
    }

    /** goodsConfig is {"sub_goods_id": quantity, ...}; the new order awaits payment. */
    private synchronized Object create(String goodsConfig, String storeId) throws ShopServer.ApiException {
        Map<String, Object> config = goodsConfig == null ? null
                : new Gson().fromJson(goodsConfig, new TypeToken<Map<String, Object>>() { }.getType());
        if (config == null || config.isEmpty() || !stores.containsKey(storeId)) {
            throw new ShopServer.ApiException("1", "订单信息不完整");
        }
        List<Map<String, Object>> details = new ArrayList<>();
        BigDecimal money = BigDecimal.ZERO;
        for (Map.Entry<String, Object> entry : config.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>(goods(entry.getKey()));
            int quantity = ((Number) entry.getValue()).intValue();
            BigDecimal subTotal = new BigDecimal((String) item.get("sub_now_price")).multiply(BigDecimal.valueOf(quantity));
            item.put("quantity", String.valueOf(quantity));
            item.put("sub_total", subTotal.toPlainString());
            details.add(item);
            money = money.add(subTotal);
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("order_id", String.valueOf(nextId++));
        order.put("trade_state", "待付款");
        order.put("store_id", storeId);
        order.put("store_name", stores.get(storeId));
        order.put("money", money.toPlainString());
        order.put("post_fee", postFee);
        order.put("order_detail", details);
        orders.add(0, order);
        return result("order_id", order.get("order_id"));
    }

    private synchronized Object comment(Map<String, String> p) throws ShopServer.ApiException {
        Map<String, Object> order = find(p.get("order_id"));
        String content = p.get("content");
        if (content == null || content.trim().isEmpty()) {
            throw new ShopServer.ApiException("1", "评价内容不能为空");
        }
        Map<String, String> comment = new LinkedHashMap<>();
        comment.put("order_id", p.get("order_id"));
        comment.put("sub_goods_ids", p.get("sub_goods_ids"));
        comment.put("content", content);
        comments.add(comment);
        if ("待评价".equals(order.get("trade_state"))) {
            order.put("trade_state", "交易完成");
        }
        return result("comment_id", String.valueOf(comments.size()));
    }

    private synchronized Object aliPay(String orderId) throws ShopServer.ApiException {
        Map<String, Object> order = find(orderId);
        return result("params", "partner=\"2088000000000000\"&out_trade_no=\"" + orderId + "\"&subject=\"订单" + orderId
                + "\"&total_fee=\"" + total(order).toPlainString() + "\"&sign_type=\"RSA\"&sign=\"stand-in\"");
    }

    /** The app id is the one the app registers with WeChat (WxPayHelper). */
    private synchronized Object weiXinPay(String orderId) throws ShopServer.ApiException {
        find(orderId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("appid", "YOUR_WECHAT_APP_ID");
        data.put("partnerid", "1900000109");
        data.put("prepayid", "wx" + orderId);
        data.put("package", "Sign=WXPay");
        data.put("noncestr", Long.toHexString(System.nanoTime()));
        data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is a fixed text, not one computed over the other fields with a merchant key, so
        // WeChat would reject a PayReq built from this answer as a real payment; of these fields
        // only noncestr and timestamp differ per call.
        data.put("sign", "stand-in");
        return data;
    }

    private synchronized boolean isPaid(String orderId) {
        return paid.contains(orderId);
    }

    private synchronized Object addCart(Map<String, String> p) throws ShopServer.ApiException {
        goods(p.get("sub_goods_id"));
        Map<String, String> line = new LinkedHashMap<>();
        line.put("sub_goods_id", p.get("sub_goods_id"));
        line.put("quantity", p.get("quantity"));
        line.put("store_id", p.get("store_id"));
        cart.add(line);
        return result("cart_count", cart.size());
    }

    private Map<String, Object> find(String orderId) throws ShopServer.ApiException {
        Map<String, Object> order = order(orderId);
        if (order == null) {
            throw new ShopServer.ApiException("1", "订单不存在");
        }
        return order;
    }

    private Map<String, Object> goods(String subGoodsId) throws ShopServer.ApiException {
        for (Map<String, Object> item : goods) {
            if (item.get("sub_goods_id").equals(subGoodsId)) {
                return item;
            }
        }
        throw new ShopServer.ApiException("1", "商品不存在");
    }

    private static BigDecimal total(Map<String, Object> order) {
        return new BigDecimal((String) order.get("money")).add(new BigDecimal((String) order.get("post_fee")));
    }

    private static Map<String, Object> result(String key, Object value) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(key, value);
        return data;
    }
}
