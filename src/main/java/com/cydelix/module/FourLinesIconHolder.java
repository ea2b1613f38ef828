/*
 * Row holder that finds its NavFourLinesIconView once, when it is built, so each bind reuses the
 * field instead of searching the view tree again.
 */
package com.cydelix.module;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cydelix.smy.R;
import com.cydelix.ui.widget.navicon.NavFourLinesIconView;

/**
 * Exposes the NavFourLinesIconView at id_nav_four_lines_icon_view so the adapter can bind into it.
 */
class FourLinesIconHolder extends RecyclerView.ViewHolder {

    public NavFourLinesIconView navIconView;

    public FourLinesIconHolder(View itemView) {
        super(itemView);
        // The cast throws if the layout puts another kind of view at this id.
        navIconView = (NavFourLinesIconView) itemView.findViewById(R.id.id_nav_four_lines_icon_view);
    }
}
