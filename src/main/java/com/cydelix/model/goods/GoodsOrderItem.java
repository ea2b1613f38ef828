/*
 * Wraps one order's map as a CategoryCell; OrderListActivity builds these with type 0, and getData
 * returns the stored data cast, unchecked, to a string-keyed map.
 */
package com.cydelix.model.goods;

import com.cydelix.model.CategoryCell;

import java.util.Map;

/**
 * One order of the order list: its id, trade state, store, money, postage and goods rows.
 */
public class GoodsOrderItem extends CategoryCell {

    public GoodsOrderItem(int type, Map<String, Object> data) {
        super(type, data);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        return (Map<String, Object>) data;
    }
}
