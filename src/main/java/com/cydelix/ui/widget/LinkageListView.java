/*
 * Lays out a fixed-width category ListView and a RecyclerView that takes the remaining width, side
 * by side; callers reach both through the getters and set their adapters and the link between them
 * themselves.
 */
package com.cydelix.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cydelix.utils.DisplayUtils;

/**
 * A category list (left, 90dp wide) beside a RecyclerView that shows the chosen category (right).
 */
public class LinkageListView extends LinearLayout {
    private final ListView listView;
    private final RecyclerView rightRecyclerView;

    public LinkageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        listView = new ListView(context);
        listView.setBackgroundColor(0xfff2f2f2);
        // 90dp converted to pixels, so the left column keeps the same physical width across screen
        // densities.
        addView(listView, new LayoutParams(DisplayUtils.dip2px(context, 90.0),
                ViewGroup.LayoutParams.MATCH_PARENT));
        rightRecyclerView = new RecyclerView(context);
        // Width 0 with weight 1 gives the right list all the width left after the left column.
        addView(rightRecyclerView, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    public ListView getListView() {
        return listView;
    }

    public RecyclerView getRightRecyclerView() {
        return rightRecyclerView;
    }
}
