/*
 * Feeds a RecyclerView from a list of CategoryCell items and passes view-type lookup, holder
 * creation and binding to a DelegateManager. The constructor registers nineteen delegates numbered
 * 1 to 19. When the adapter is attached to a RecyclerView whose layout manager is a
 * GridLayoutManager, it installs ContentSpanSizeLookup. That lookup asks this adapter for each
 * position's view type and gives type 17 one span and every other type the full row.
 */
package com.cydelix.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cydelix.adapter.DelegateManager;
import com.cydelix.article.BadgeDelegate;
import com.cydelix.article.ArticleImageRightAdapter;
import com.cydelix.article.GiftDelegate;
import com.cydelix.article.QuoteDelegate;
import com.cydelix.delegate.ImageDelegate;
import com.cydelix.delegate.TopicDelegate;
import com.cydelix.delegate.TextDelegate;
import com.cydelix.delegate.UserDelegate;
import com.cydelix.delegate.HeaderDelegate;
import com.cydelix.model.CategoryCell;
import com.cydelix.module.AccessoryItemAdapter;
import com.cydelix.module.CommentAdapter;
import com.cydelix.module.FiveIconNavAdapter;
import com.cydelix.module.FourLinesIconAdapter;
import com.cydelix.module.HeadlineBannerAdapter;
import com.cydelix.module.HorMultiIconNavAdapter;
import com.cydelix.module.NavIconAdapter;
import com.cydelix.module.ReplyDelegate;
import com.cydelix.order.adapter.PollDelegate;
import com.cydelix.order.adapter.SearchDelegate;
import com.cydelix.ui.activity.article.CommentActivity;

import java.util.ArrayList;
import java.util.List;

public class ContentGridAdapter extends RecyclerView.Adapter {

	private Activity activity;
	private List<CategoryCell> items = new ArrayList<CategoryCell>();

	private DelegateManager<List<CategoryCell>> delegates;

	public ContentGridAdapter(Activity activity) {
		this.activity = activity;
		delegates = new DelegateManager<>();
		delegates.addDelegate(new TopicDelegate(activity, 1));
		delegates.addDelegate(new HeaderDelegate(activity, 2));
		delegates.addDelegate(new TextDelegate(activity, 3));
		delegates.addDelegate(new UserDelegate(activity, 4));
		delegates.addDelegate(new ReplyDelegate(activity, 5));
		delegates.addDelegate(new AccessoryItemAdapter(activity, 6));

		// Number 7 goes to the comment delegate, and a CommentActivity host also becomes that
		// delegate's listener.
		CommentAdapter commentAdapter = new CommentAdapter(activity, 7);
		if (activity instanceof CommentActivity) {
			commentAdapter.setCommentListener((CommentActivity) activity);
		}
		delegates.addDelegate(commentAdapter);

		delegates.addDelegate(new NavIconAdapter(activity, 8));
		delegates.addDelegate(new FourLinesIconAdapter(activity, 9));
		delegates.addDelegate(new HorMultiIconNavAdapter(activity, 10));
		delegates.addDelegate(new FiveIconNavAdapter(activity, 11));
		// The headline banner delegate is the only delegate that is also given this adapter.
		delegates.addDelegate(new HeadlineBannerAdapter(activity, this, 12));
		delegates.addDelegate(new GiftDelegate(activity, 13));
		delegates.addDelegate(new ArticleImageRightAdapter(activity, 14));
		delegates.addDelegate(new BadgeDelegate(activity, 15));
		delegates.addDelegate(new QuoteDelegate(activity, 16));
		// ContentSpanSizeLookup gives one span to view type 17, the number passed here, so keep
		// the two in step when renumbering.
		delegates.addDelegate(new PollDelegate(activity, 17));
		delegates.addDelegate(new SearchDelegate(activity, 18));
		delegates.addDelegate(new ImageDelegate(activity, 19));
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

	/**
	 * Returns the live list. Changes made through it skip notifyDataSetChanged().
	 */
	public List<CategoryCell> getItems() {
		return items;
	}

	/**
	 * Throws IndexOutOfBoundsException for an index outside the list.
	 */
	public CategoryCell getItem(int index) {
		return items.get(index);
	}

	/**
	 * Each mutator calls notifyDataSetChanged() after changing the list.
	 */
	public void addItems(List<CategoryCell> items) {
		// Appends the given cells after the current ones. The parameter shadows the field, so
		// this.items is needed.
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	public void removeItem(int position) {
		items.remove(position);
		notifyDataSetChanged();
	}

	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		// The layout manager is read at attach time, so it must be set on the RecyclerView before
		// the adapter is attached, or no lookup is installed.
		if (layoutManager instanceof GridLayoutManager) {
			final GridLayoutManager manager = (GridLayoutManager) layoutManager;
			// The lookup keeps this adapter and manager and calls getSpanCount on each query, so a
			// later change of span count is picked up. Example: with 3 spans, a type 17 item takes
			// 1 span and any other item takes 3.
			manager.setSpanSizeLookup(new ContentSpanSizeLookup(this, manager));
		}
	}
}
