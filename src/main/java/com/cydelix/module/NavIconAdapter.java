/*
 * Shows a NavIconCell as a row drawn entirely by NavIconView. It claims NavIconCell positions,
 * inflates item_module_nav_icon into a NavIconHolder, and passes the cell's data as it is to
 * bindData.
 */
package com.cydelix.module;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cydelix.adapter.BaseItemAdapter;
import com.cydelix.model.CategoryCell;
import com.cydelix.model.NavIconCell;
import com.cydelix.smy.R;

import java.util.List;

public class NavIconAdapter extends BaseItemAdapter<List<CategoryCell>> {
    private LayoutInflater inflater;

    public NavIconAdapter(Activity activity, int viewType) {
        super(viewType);
        inflater = activity.getLayoutInflater();
    }

    @Override
    public boolean isForViewType(List<CategoryCell> models, int position) {
        return models.get(position) instanceof NavIconCell;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new NavIconHolder(inflater.inflate(R.layout.item_module_nav_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(List<CategoryCell> models, int position, RecyclerView.ViewHolder holder) {
        NavIconHolder navIconHolder = (NavIconHolder) holder;
        NavIconCell navIconCell = (NavIconCell) models.get(position);
        // The adapter reads nothing from the data itself; the data's format is whatever
        // NavIconView.bindData accepts.
        navIconHolder.navIconView.bindData(navIconCell.getData());
    }
}
