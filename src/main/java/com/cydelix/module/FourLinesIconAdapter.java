/*
 * Shows a FourLinesIconCell as a row drawn entirely by the navIconView of a FourLinesIconHolder.
 * The adapter claims matching cells, inflates item_module_nav_four_lines_icon, and passes the
 * cell's data unchanged to navIconView.bindData. It does no parsing or click wiring of its own.
 */
package com.cydelix.module;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cydelix.adapter.BaseItemAdapter;
import com.cydelix.model.CategoryCell;
import com.cydelix.model.FourLinesIconCell;
import com.cydelix.smy.R;

import java.util.List;

public class FourLinesIconAdapter extends BaseItemAdapter<List<CategoryCell>> {
    /**
     * Only the inflater is kept; no activity is stored, because the bind needs nothing else.
     */
    private LayoutInflater inflater;

    public FourLinesIconAdapter(Activity activity, int viewType) {
        super(viewType);
        inflater = activity.getLayoutInflater();
    }

    @Override
    public boolean isForViewType(List<CategoryCell> models, int position) {
        return models.get(position) instanceof FourLinesIconCell;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new FourLinesIconHolder(inflater.inflate(R.layout.item_module_nav_four_lines_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(List<CategoryCell> models, int position, RecyclerView.ViewHolder holder) {
        FourLinesIconHolder fourLinesIconHolder = (FourLinesIconHolder) holder;
        FourLinesIconCell fourLinesIconCell = (FourLinesIconCell) models.get(position);
        fourLinesIconHolder.navIconView.bindData(fourLinesIconCell.getData());
    }
}
