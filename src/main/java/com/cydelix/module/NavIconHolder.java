/*
 * Holds the NavIconView of a nav-icon row, found by id once when the row is created, for
 * NavIconAdapter to bind each cell's data into.
 */
package com.cydelix.module;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cydelix.smy.R;
import com.cydelix.ui.widget.navicon.NavIconView;

class NavIconHolder extends RecyclerView.ViewHolder {

    public NavIconView navIconView;

    public NavIconHolder(View itemView) {
        super(itemView);
        navIconView = (NavIconView) itemView.findViewById(R.id.id_nav_icon_view);
    }

}
