/*
 * Keeps the container whose children are the icon views of a five-icon navigation row.
 * FiveIconNavAdapter sizes and fills those children by index.
 */
package com.cydelix.module;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.cydelix.smy.R;

class FiveIconHolder extends RecyclerView.ViewHolder {
    RelativeLayout container;

    public FiveIconHolder(View itemView) {
        super(itemView);
        container = (RelativeLayout) itemView.findViewById(R.id.id_nav_five_icon_container);
    }
}
