/*
 * RecyclerView adapter for the category page's item grid. It keeps its own copy of the cells, so
 * later changes to the list passed to setData do not reach it until setData is called again.
 * onCreateViewHolder builds each item in code, a 60dp square image above a centered name, and
 * onBindViewHolder fills that item from the cell map through ImageLoadHelper.
 */
package com.cydelix.ui.adapter.platform;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydelix.smy.R;
import com.cydelix.utils.DisplayUtils;
import com.cydelix.utils.ParseUtils;

import damai.damai_library.image.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The grid of the selected category's cells: each cell map shows its "pic" above its "name".
 */
public class CellGridAdapter extends RecyclerView.Adapter {
    private final Activity activity;
    /**
     * Only ever cleared and refilled, so the adapter never holds the caller's list itself.
     */
    private final List<Map<String, Object>> cells = new ArrayList<>();

    public CellGridAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * A null list empties the grid, the same result as clearData.
     */
    public void setData(List<Map<String, Object>> data) {
        cells.clear();
        if (data != null) {
            cells.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        cells.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // The 60dp image edge converted to pixels for this display; it is used for both width and
        // height.
        int size = DisplayUtils.dip2px(activity, 60.0);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        layout.addView(image, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(activity);
        name.setGravity(Gravity.CENTER);
        layout.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CellHolder(layout, image, name);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CellHolder cellHolder = (CellHolder) holder;
        Map<String, Object> cell = cells.get(position);
        cellHolder.name.setText(ParseUtils.parseString(cell.get("name")));
        // The pic url, the target view and R.mipmap.icon_good_default all go to ImageLoadHelper,
        // which does the loading.
        ImageLoadHelper.getInstance().displayImage(ParseUtils.parseString(cell.get("pic")),
                cellHolder.image, R.mipmap.icon_good_default);
    }

    @Override
    public int getItemCount() {
        return cells.size();
    }

    /**
     * Holds the image and name views made in onCreateViewHolder, so binding needs no view lookups.
     */
    static class CellHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        CellHolder(View itemView, ImageView image, TextView name) {
            super(itemView);
            this.image = image;
            this.name = name;
        }
    }
}
