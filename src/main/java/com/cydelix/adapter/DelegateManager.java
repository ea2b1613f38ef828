/*
 * Keeps an ordered list of delegates and routes the three RecyclerView steps to them. The view
 * type comes from the first delegate that claims the item. Creation and binding then look the
 * delegate up again by that view type.
 */
package com.cydelix.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Dispatches a list's view types to its delegates. The first delegate whose isForViewType matches
 * an item gives that item's view type.
 */
public class DelegateManager<T> {
    private final List<BaseItemAdapter<T>> delegates = new ArrayList<>();

    /**
     * Returns this so registrations can be chained; order matters because the first claiming
     * delegate wins.
     */
    public DelegateManager<T> addDelegate(BaseItemAdapter<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    public int getItemViewType(T items, int position) {
        for (BaseItemAdapter<T> delegate : delegates) {
            if (delegate.isForViewType(items, position)) {
                return delegate.getViewType();
            }
        }
        // Reached when the manager is empty or no delegate claims the item; the adapter call then
        // fails with this exception.
        throw new IllegalArgumentException("No delegate for the item at position " + position);
    }

    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return delegateOf(viewType).onCreateViewHolder(parent);
    }

    public void bindViewHolder(T items, int position, RecyclerView.ViewHolder holder) {
        // Binding recomputes the view type from the item instead of reading the holder's, so each
        // bind costs two linear scans.
        delegateOf(getItemViewType(items, position)).onBindViewHolder(items, position, holder);
    }

    private BaseItemAdapter<T> delegateOf(int viewType) {
        for (BaseItemAdapter<T> delegate : delegates) {
            if (delegate.getViewType() == viewType) {
                return delegate;
            }
        }
        throw new IllegalArgumentException("No delegate for view type " + viewType);
    }
}
