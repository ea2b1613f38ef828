/*
 * ListView adapter for the category column, with rows built in code as TextViews and styled by
 * whether their industry_id matches selectedId. Taps go out only through CategorySelectCallback.
 * The adapter never changes selectedId on a tap, so the owner must call setSelectedId to move the
 * highlight, and that call rebinds every row.
 */
package com.cydelix.ui.adapter.platform;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydelix.utils.DisplayUtils;
import com.cydelix.utils.ParseUtils;

import java.util.List;
import java.util.Map;

/**
 * The category list on the left of the category page. Each cell map gives "industry_id" and its
 * "name". The selected row starts as the first one; a tap tells the callback.
 */
public class CategoryAdapter extends BaseAdapter {
    private final Context context;
    private final List<Map<String, Object>> cells;
    /**
     * Compared as a string with each cell's parsed industry_id. It stays null until a first cell
     * exists or setSelectedId is called.
     */
    private String selectedId;
    private CategorySelectCallback callback;

    public CategoryAdapter(Context context, List<Map<String, Object>> cells) {
        this.context = context;
        this.cells = cells;
        // With a null or empty list, no row is preselected and getCount returns 0.
        if (cells != null && cells.size() > 0) {
            selectedId = ParseUtils.parseString(cells.get(0).get("industry_id"));
        }
    }

    public void setOnCategorySelectListener(CategorySelectCallback callback) {
        this.callback = callback;
    }

    public void setSelectedId(String industryId) {
        selectedId = industryId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cells == null ? 0 : cells.size();
    }

    @Override
    public Object getItem(int position) {
        return cells.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        // A recycled TextView keeps its gravity and 48dp height, so only a new one is set up.
        if (view == null) {
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dip2px(context, 48.0)));
        }
        Map<String, Object> cell = cells.get(position);
        Object name = cell.get("name");
        final String id = ParseUtils.parseString(cell.get("industry_id"));
        // A cell without an industry_id is never selected, even when selectedId is also null.
        boolean selected = id != null && id.equals(selectedId);
        view.setText(ParseUtils.parseString(name));
        view.setActivated(selected);
        view.setTextColor(selected ? 0xffff5000 : 0xff333333);
        view.setBackgroundColor(selected ? Color.WHITE : 0xfff2f2f2);
        // A new listener on each bind captures this row's id, so a recycled view reports the cell
        // it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onSelect(id);
                }
            }
        });
        return view;
    }
}
