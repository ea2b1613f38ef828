/*
 * Feeds a RecyclerView of CategoryCell items whose delegates depend on how the adapter was built,
 * and passes every view-type, creation and binding call to a DelegateManager. One constructor
 * picks delegates from the kind of activity it is given and wires that activity in as a listener
 * where it fits. The other always adds an image delegate, plus a comment delegate for the comment
 * type.
 */
package com.cydelix.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cydelix.adapter.DelegateManager;
import com.cydelix.delegate.FriendDelegate;
import com.cydelix.delegate.ImageDelegate;
import com.cydelix.delegate.MediaDelegate;
import com.cydelix.delegate.MessageDelegate;
import com.cydelix.delegate.NotifyDelegate;
import com.cydelix.delegate.WithdrawDelegate;
import com.cydelix.module.CommentAdapter;
import com.cydelix.model.CategoryCell;
import com.cydelix.ui.activity.article.CommentActivity;
import com.cydelix.ui.activity.user.MsgActivity;
import com.cydelix.ui.activity.user.MyFriendsActivity;
import com.cydelix.ui.activity.user.wallet.WithdrawAccountManageActivity;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter {

	private List<CategoryCell> items;
	private DelegateManager<List<CategoryCell>> delegates;

	/**
	 * Message, notify, media and image delegates, numbered 0 to 3, are always added. Friend (4) is
	 * added only for MyFriendsActivity and withdraw (5) only for WithdrawAccountManageActivity. A
	 * MsgActivity becomes the message delegate's listener.
	 */
	public CommentListAdapter(Activity activity) {
		items = new ArrayList<CategoryCell>();
		delegates = new DelegateManager<>();
		MessageDelegate messageDelegate = new MessageDelegate(activity, 0);
		if (activity instanceof MsgActivity) {
			messageDelegate.setMsgListener((MsgActivity) activity);
		}
		delegates.addDelegate(messageDelegate);
		delegates.addDelegate(new NotifyDelegate(activity, 1));
		delegates.addDelegate(new MediaDelegate(activity, this, 2));
		delegates.addDelegate(new ImageDelegate(activity, 3));
		if (activity instanceof MyFriendsActivity) {
			delegates.addDelegate(new FriendDelegate(activity, 4));
		}
		if (activity instanceof WithdrawAccountManageActivity) {
			delegates.addDelegate(new WithdrawDelegate(activity, this, 5));
		}

	}

	/**
	 * Here ImageDelegate takes number 0, the number the other constructor gives MessageDelegate. A
	 * null type throws NullPointerException at the switch, and any type other than
	 * function_type_comment adds nothing more.
	 */
	public CommentListAdapter(Activity activity, String type) {
		items = new ArrayList<CategoryCell>();
		delegates = new DelegateManager<>();
		delegates.addDelegate(new ImageDelegate(activity, 0));

		switch (type) {
		case "function_type_comment":
			addCommentDelegate(activity);
			break;
		default:
			break;
		}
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
	 * Every mutator below calls notifyDataSetChanged() after changing the list.
	 */
	public void addItems(List<CategoryCell> updateList) {
		items.addAll(updateList);
		notifyDataSetChanged();
	}

	/**
	 * position must lie between 0 and size minus 1, otherwise ArrayList.remove throws
	 * IndexOutOfBoundsException.
	 */
	public void removeItem(int position) {
		items.remove(position);
		notifyDataSetChanged();
	}

	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	public void addItem(CategoryCell item) {
		items.add(item);
		notifyDataSetChanged();
	}

	/**
	 * index may equal the size, which appends; the items from index onward shift one place right.
	 */
	public void insertItem(int index, CategoryCell item) {
		items.add(index, item);
		notifyDataSetChanged();
	}

	/**
	 * Returns the live list. Changes made through it skip the notifyDataSetChanged() call the mutators make.
	 */
	public List<CategoryCell> getItems() {
		return items;
	}

	private void addCommentDelegate(Activity activity) {
		// The comment delegate is numbered 11, and a CommentActivity is set as its listener.
		CommentAdapter commentAdapter = new CommentAdapter(activity, 11);
		if (activity instanceof CommentActivity) {
			commentAdapter.setCommentListener((CommentActivity) activity);
		}
		delegates.addDelegate(commentAdapter);
	}
	
	

}
