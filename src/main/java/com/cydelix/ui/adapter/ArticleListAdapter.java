/*
 * Feeds a RecyclerView from a list of CategoryCell items and hands view-type lookup, holder
 * creation and binding to a DelegateManager, which receives the list and the position. The
 * constructor registers four delegates. addItems appends to the list and clearItems empties it,
 * and each then redraws the whole list.
 */
package com.cydelix.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cydelix.adapter.DelegateManager;
import com.cydelix.delegate.FooterDelegate;
import com.cydelix.delegate.TextDelegate;
import com.cydelix.model.CategoryCell;
import com.cydelix.module.AccessoryItemAdapter;
import com.cydelix.module.ReplyDelegate;

import java.util.ArrayList;
import java.util.List;

public class ArticleListAdapter extends RecyclerView.Adapter {

	private List<CategoryCell> items = new ArrayList<CategoryCell>();
	private DelegateManager<List<CategoryCell>> delegates = new DelegateManager<>();

	/**
	 * Each delegate is built with the activity and a distinct number, 0 to 3, in registration
	 * order.
	 */
	public ArticleListAdapter(Activity activity) {
		delegates.addDelegate(new ReplyDelegate(activity, 0));
		delegates.addDelegate(new AccessoryItemAdapter(activity, 1));
		delegates.addDelegate(new TextDelegate(activity, 2));
		delegates.addDelegate(new FooterDelegate(activity, 3));
	}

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

	public void addItems(List<CategoryCell> list) {
		// The given list's elements are appended in order; a null list makes addAll throw
		// NullPointerException.
		items.addAll(list); 
		notifyDataSetChanged();
	}
	
	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}
	
	/**
	 * Returns the live list. Changes made through it skip notifyDataSetChanged().
	 */
	public List<CategoryCell> getItems() {
		return items;
	}
}
