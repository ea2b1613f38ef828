/*
 * Feeds a RecyclerView from a list of CategoryCell items through a DelegateManager holding five
 * delegates numbered 0 to 4. Items are only appended in bulk or replaced one at a time. addItems
 * redraws everything, while updateItem refreshes only the replaced position.
 */
package com.cydelix.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cydelix.adapter.DelegateManager;
import com.cydelix.delegate.ArticleDelegate;
import com.cydelix.delegate.VideoDelegate;
import com.cydelix.delegate.TextDelegate;
import com.cydelix.delegate.HeaderDelegate;
import com.cydelix.delegate.LinkDelegate;
import com.cydelix.model.CategoryCell;

import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter extends RecyclerView.Adapter {

	private List<CategoryCell> items = new ArrayList<CategoryCell>();
	private DelegateManager<List<CategoryCell>> delegates = new DelegateManager<>();

	public FriendListAdapter(Activity activity) {
		delegates.addDelegate(new HeaderDelegate(activity, 0));
		delegates.addDelegate(new LinkDelegate(activity, 1));
		delegates.addDelegate(new TextDelegate(activity, 2));
		delegates.addDelegate(new VideoDelegate(activity, 3));
		delegates.addDelegate(new ArticleDelegate(activity, 4));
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

	public void addItems(List<CategoryCell> items) {
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	public CategoryCell getItem(int position) {
		// Throws IndexOutOfBoundsException for a position outside the list.
		return items != null ? items.get(position) : null;
	}

	/**
	 * Removing and then adding at the same index replaces the item without shifting the others.
	 * Only this position is passed to notifyItemChanged().
	 */
	public void updateItem(int position, CategoryCell item) {
		// Example: with five items, updateItem(2, x) removes the third item and inserts x at index
		// 2, so the size stays five. A position of five or more throws from remove before anything
		// changes.
		items.remove(position);
		items.add(position, item);
		notifyItemChanged(position);
	}

}
