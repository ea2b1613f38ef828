/*
 * Holds the views of one goods-order row, found by id once when the holder is created so
 * OrderListAdapter can refill them on every bind without searching again. Every action button is a
 * TextView. onBindViewHolder hides each TextView inside tradeStateLayout on every bind, then shows
 * the ones the order's trade state allows, and attaches a new click listener to each button except
 * deliveryRemindButton.
 */
package com.cydelix.order.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydelix.smy.R;

class OrderViewHolder extends RecyclerView.ViewHolder{

	public OrderViewHolder(View itemView) {
		super(itemView);
		// Each id must resolve in the inflated item_module_goods_order_list layout to a view of
		// the cast type, or the cast throws or the field stays null.
		orderContainer = (LinearLayout)itemView.findViewById(R.id.ll_goods_order_list);
		orderIdText = (TextView)itemView.findViewById(R.id.tv_order_id);
		tradeStateText = (TextView)itemView.findViewById(R.id.tv_trade_state);
		storeNameText = (TextView)itemView.findViewById(R.id.tv_store_name);
		childGoodsLayout = (LinearLayout)itemView.findViewById(R.id.ll_child_goods);
		orderValueRemindText = (TextView)itemView.findViewById(R.id.tv_order_value_remind);
		tradeStateLayout = (LinearLayout)itemView.findViewById(R.id.ll_trade_state);
		checkLogisticsButton = (TextView)itemView.findViewById(R.id.btn_check_logistics);
		commentButton = (TextView)itemView.findViewById(R.id.btn_comment_order);
		payButton = (TextView)itemView.findViewById(R.id.btn_order_pay);
		deliveryRemindButton = (TextView)itemView.findViewById(R.id.btn_delivery_remind);
		confirmReceiveButton = (TextView)itemView.findViewById(R.id.btn_confirm_receive);
		cancelOrderButton = (TextView)itemView.findViewById(R.id.btn_order_cancel);
		deleteOrderButton = (TextView)itemView.findViewById(R.id.btn_order_delete);
	}
	LinearLayout orderContainer;//订单列表中的一项
	TextView orderIdText;//订单编号
	TextView tradeStateText;//订单交易状态（待支付，待评价）
	TextView storeNameText;//店铺名
	LinearLayout childGoodsLayout;//商品的父布局
	TextView orderValueRemindText;//满减提示
	LinearLayout tradeStateLayout;//订单处理状态（查看物流等）

	//订单所处状态“待评价”中有该状态
	TextView commentButton;

	//订单所处状态“待付款”中有该状态
    TextView payButton;
	
	//催发货
    TextView deliveryRemindButton;
	
	//订单所处状态“待收货”中有该状态
    TextView confirmReceiveButton;
	

	//订单所处状态“待付款”中有该状态
    TextView cancelOrderButton;
	
	//订单所处状态“交易完成”中有该状态
	//订单所处状态“交易关闭”中有该状态
    TextView deleteOrderButton;
    
    //订单所处状态“待收货”、“待评价”、“交易完成”中有该状态
    TextView checkLogisticsButton;//查看物流详情
}
