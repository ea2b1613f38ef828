/*
 * Defines what each list view type supplies: a fixed view type number, a test that claims the item
 * at a position, and holder creation and binding, which DelegateManager calls in that order.
 */
package com.cydelix.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * One view type of a RecyclerView list: it tells which items it shows, creates their holders and
 * binds them. DelegateManager picks the delegate of each item.
 */
public abstract class BaseItemAdapter<T> {
    /**
     * Fixed at construction; if two delegates in one manager share it, delegateOf always picks the
     * earlier one.
     */
    private final int viewType;

    public BaseItemAdapter(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public abstract boolean isForViewType(T items, int position);

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder);
}
