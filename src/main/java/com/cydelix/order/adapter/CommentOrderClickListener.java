/*
 * Opens the comment screen for one order, passing it two parallel lists, thumbnail paths and
 * sub-goods ids, built from the order's goods maps.
 */
package com.cydelix.order.adapter;

import android.view.View;

import com.cydelix.utils.GoodsOrderNavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CommentOrderClickListener
    implements View.OnClickListener
{

    CommentOrderClickListener(OrderListAdapter orderListAdapter, List list, String orderId, int position)
    {
        adapter = orderListAdapter;
        goodsList = list;
        this.orderId = orderId;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        List<String> thumbPicList = new ArrayList<String>();
        List<String> subGoodsIdList = new ArrayList<String>();
        int i = 0;
        // Index k in both lists describes the same goods entry, so an order with two goods yields
        // two entries in each list; a missing key becomes the text "null" through String.valueOf.
        while(i < goodsList.size()) 
        {
            Map map = (Map)goodsList.get(i);
            subGoodsIdList.add(String.valueOf(map.get("sub_goods_id")));
            thumbPicList.add(String.valueOf(map.get("thumb_pic")));
            i++;
        }
        GoodsOrderNavigator.startCommentOrder(adapter.activity, orderId, thumbPicList, subGoodsIdList, position);
    }

    final OrderListAdapter adapter;
    final List goodsList;
    final String orderId;
    final int position;
}
