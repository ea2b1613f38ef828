/*
 * Keeps the LinearLayout whose children are the icon views of a horizontal multi-icon row, for
 * HorMultiIconNavAdapter to fill by index.
 */
package com.cydelix.module;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.cydelix.smy.R;

class HorMultiIconHolder extends RecyclerView.ViewHolder {
    LinearLayout container;

    public HorMultiIconHolder(View itemView) {
        super(itemView);
        container = (LinearLayout) itemView.findViewById(R.id.ll_itav_nav);
    }
}
