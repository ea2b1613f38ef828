/*
 * Binds goods-order cells of a shared category list into RecyclerView rows and wires each row's
 * action buttons. isForViewType claims a cell only when it is a GoodsOrderItem. onBindViewHolder
 * fills the order header, rebuilds the goods rows through addGoodsItems, shows the buttons that
 * match the order's trade_state and attaches new listeners carrying that row's site and order id.
 * The delete, confirm-receive and cancel paths write position and editOrderType on this adapter
 * and then call createDataCallback, which hides the wait dialog and returns an
 * OrderEditResultListener holding those two values.
 */
package com.cydelix.order.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydelix.adapter.BaseItemAdapter;
import com.cydelix.app.DamaiApplication;
import com.cydelix.model.CategoryCell;
import com.cydelix.model.goods.GoodsOrderItem;
import com.cydelix.callback.DataCallback;
import com.cydelix.manger.order.OrderManager.EditOrderType;
import com.cydelix.smy.R;
import com.cydelix.ui.widget.dialog.DialogHelper;
import com.cydelix.utils.DisplayUtils;
import com.cydelix.utils.ParseUtils;

import damai.damai_library.image.ImageLoadHelper;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class OrderListAdapter extends BaseItemAdapter<List<CategoryCell>>{
	private LayoutInflater mInflater;
	/**
	 * Package-visible so the click listeners can use it for dialogs, strings and OrderManager.
	 */
	Activity activity;
	/**
	 * Click listeners write position and editOrderType just before an edit request.
	 * OrderEditResultListener takes them when the request is sent, so each answer reports its own
	 * request's values.
	 */
	int position;

	/**
	 * Written together with position by the delete, confirm-receive and cancel paths.
	 */
	EditOrderType editOrderType;
	public OrderListAdapter(Activity activity, int viewType) {
		super(viewType);
		mInflater = activity.getLayoutInflater();
		this.activity=activity;
	}

	@Override
	public boolean isForViewType(List<CategoryCell> categoryCells, int site){
		return categoryCells.get(site) instanceof GoodsOrderItem;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		// Inflated against the parent but not attached, so RecyclerView can add the view itself.
		View view = mInflater.inflate(R.layout.item_module_goods_order_list, parent, false);
		return new OrderViewHolder(view);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(List<CategoryCell> categoryCells, int site, RecyclerView.ViewHolder holder) {
		// The cast assumes the cell at site is a GoodsOrderItem, which is the check isForViewType
		// makes.
		GoodsOrderItem orderItem = (GoodsOrderItem) categoryCells.get(site);
		final OrderViewHolder viewHolder = (OrderViewHolder)holder;

		Map<String, Object> itemMap = orderItem.getData();
		int goodsAmount = 0;//订单里商品的总数量
		// money and post_fee must be numeric strings, since both are parsed with BigDecimal
		// for the total. For example, money "88.5" plus post_fee "10" shows 98.5. A null or
		// non-numeric value throws.
		String money = (String) itemMap.get("money");
		final String orderId = (String) itemMap.get("order_id");
		final String postFee = (String) itemMap.get("post_fee");
		String tradeState = (String) itemMap.get("trade_state");
		// One map per goods entry, read both by addGoodsItems and by CommentOrderClickListener.
		final List goodsJsonList = (List) itemMap.get("order_detail");
		// The store name row appears only when isMultiStore() is true, falling back to a fixed
		// label when store_name is empty or missing.
		if(DamaiApplication.getInstance().isMultiStore()){
			String storeName = (String) itemMap.get("store_name");
			viewHolder.storeNameText.setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(storeName)) {
				viewHolder.storeNameText.setText(storeName);
			}else {
				viewHolder.storeNameText.setText("店铺");
			}
		}else {
			viewHolder.storeNameText.setVisibility(View.GONE);
		}
		// New params on every bind, so a recycled holder never keeps the margin of the position it
		// showed before.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		if(site == 0) {//为第一项时不显示头部空白
			params.setMargins(0, 0, 0, 0);
		}else {
			// Later rows get a 10 dp gap above them, converted to pixels for the screen density.
			params.setMargins(0, DisplayUtils.dip2px(activity, 10.0), 0, 0);
		}
		viewHolder.orderContainer.setLayoutParams(params);
		//设置订单号
		viewHolder.orderIdText.setText(String.format(activity.getResources().getString(R.string.order_id), orderId));
		/*************添加接口返回的订单列表***************/
		goodsAmount = addGoodsItems(viewHolder.childGoodsLayout, goodsJsonList);
		//商品总件数、总价（含运费）及运费
		viewHolder.orderValueRemindText.setText(String.format(activity.getResources().getString(R.string.order_value_remind), goodsAmount, new BigDecimal(money).add(new BigDecimal(postFee)).toPlainString(), postFee));
		//VISIBILITY
		for(int i=0;i<viewHolder.tradeStateLayout.getChildCount();i++) {
			// Every TextView in the state bar is hidden first because the holder may be recycled
			// from an order in another state; the switch then shows only this state's buttons.
			View child = viewHolder.tradeStateLayout.getChildAt(i);
			if(child instanceof TextView)
				child.setVisibility(View.GONE);
		}
		viewHolder.tradeStateLayout.setVisibility(View.VISIBLE);
		// A missing trade_state makes this String switch throw NullPointerException; an unknown
		// state leaves the bar visible with every button hidden.
		switch (tradeState) {
		case "待付款":
			viewHolder.cancelOrderButton.setVisibility(View.VISIBLE);
			viewHolder.payButton.setVisibility(View.VISIBLE);
			break;
		case "待发货":
			// "待发货" is the only case that hides the whole bar.
			viewHolder.tradeStateLayout.setVisibility(View.GONE);
			break;
		case "待收货":
			viewHolder.checkLogisticsButton.setVisibility(View.VISIBLE);
			viewHolder.confirmReceiveButton.setVisibility(View.VISIBLE);
			break;
		case "待评价":
			viewHolder.checkLogisticsButton.setVisibility(View.VISIBLE);
			viewHolder.commentButton.setVisibility(View.VISIBLE);
			// An order in "待评价" is labelled "交易完成" on screen but gets the comment button instead
			// of delete.
			tradeState = "交易完成";
			break;
		case "交易关闭":
			viewHolder.deleteOrderButton.setVisibility(View.VISIBLE);
			break;
		case "交易完成":
			viewHolder.deleteOrderButton.setVisibility(View.VISIBLE);
			viewHolder.checkLogisticsButton.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		// Uses tradeState as the switch may have relabelled it, not the raw value.
		viewHolder.tradeStateText.setText(tradeState);
		//订单项点击事件
		viewHolder.orderContainer.setOnClickListener(new OrderItemClickListener(this, orderId, site));
		//按钮添加事件
		viewHolder.checkLogisticsButton.setOnClickListener(new NoOpClickListener(this));
		//刪除
		viewHolder.deleteOrderButton.setOnClickListener(new DeleteOrderClickListener(this, site, orderId));
		//确认收货
		viewHolder.confirmReceiveButton.setOnClickListener(new ConfirmReceiveClickListener(this, site, orderId));
		//取消
		viewHolder.cancelOrderButton.setOnClickListener(new CancelOrderClickListener(this, site, orderId));
		//付款
		viewHolder.payButton.setOnClickListener(new PayOrderClickListener(this, orderId));
		//评论
		viewHolder.commentButton.setOnClickListener(new CommentOrderClickListener(this, goodsJsonList, orderId, site));
	}

	/**
	 * 构造数据回调，处理编辑订单后的结果
	 * @return 数据回调
	 */
	final DataCallback createDataCallback() {
		// Runs while a click listener is building the editOrder arguments, so the wait dialog is
		// hidden before the request is sent, not when it finishes.
		DialogHelper.hideWaitDialog();
		return new OrderEditResultListener(this);
	}

	/**
	 * 将订单列表中的记录动态添加到父布局中
	 * @param parentView 订单列表的父布局
	 * @param orderItemData 订单列表中一条记录的数据
	 * @return 返回订单中的商品总个数
	 */
	private int addGoodsItems(LinearLayout parentView, List<Object> orderItemData) {
		// Clears goods rows left by an earlier binding of this recycled holder before this order's
		// rows are added.
		parentView.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(activity);
		// Sum of every entry's quantity: entries with quantities 2 and 3 give 5, which
		// onBindViewHolder shows in the total line.
		int goodsTotalCount = 0;//订单中商品总个数
		for (int i = 0; i < orderItemData.size(); i++) {
			//填入子布局意味着要更改父布局的内容，故将去根设定为null
			View itemView = inflater.inflate(R.layout.item_order_list, null, false);
			// Each goods row is newly inflated, so a field skipped below for being empty keeps the
			// layout's default rather than another order's value.
			LinearLayout itemLayout = (LinearLayout)itemView.findViewById(R.id.ll_order_child_goods_list);
			ImageView goodImage = (ImageView)itemView.findViewById(R.id.iv_good_icon);
			TextView goodValue = (TextView)itemView.findViewById(R.id.tv_good_title);
			TextView goodsTotalValue = (TextView)itemView.findViewById(R.id.tv_goods_total_value);
			TextView goodsTypeValue = (TextView)itemView.findViewById(R.id.tv_good_spec);
			TextView goodamount = (TextView)itemView.findViewById(R.id.tv_good_quantity);
			//商品项的第一项不需要分割线
			if(i==0) {
				// Only the first row gets zero-margin params; later rows keep the params from the
				// layout.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, 0, 0);
				itemLayout.setLayoutParams(params);
			}

			// Each entry must be a Map, or this cast throws ClassCastException.
			Map goods = (Map)orderItemData.get(i);
			String goodLogoPath = (String)goods.get("thumb_pic");
			String subNowPrice = ParseUtils.parseString(goods.get("sub_now_price"));
			String goodName = (String)goods.get("name");
			int amount = ParseUtils.toInt(goods.get("quantity"));
			goodsTotalCount += amount;
			String goodType = (String)goods.get("attr");

			//对子布局的view进行赋值
			if(!TextUtils.isEmpty(goodLogoPath)) {
				ImageLoadHelper.getInstance().displayImage(goodLogoPath, goodImage, R.mipmap.icon_good_default);
			}
			if(!TextUtils.isEmpty(subNowPrice))
				goodsTotalValue.setText(activity.getResources().getString(R.string.good_total_value, subNowPrice));
			if(!TextUtils.isEmpty(goodName))
				goodValue.setText(goodName);
			// The quantity line is set unconditionally, unlike the optional fields around it.
			goodamount.setText(activity.getResources().getString(R.string.common_good_amount, amount+""));
			if(!TextUtils.isEmpty(goodType))
				goodsTypeValue.setText(goodType);

			parentView.addView(itemView);
		}
		return goodsTotalCount;
	}
}
