/*
 * Keeps the single CustomLinearItemView of an accessory row, found by id once when the row is
 * created, so AccessoryItemAdapter can set it up on each bind.
 */
package com.cydelix.module;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cydelix.smy.R;
import com.cydelix.ui.widget.CustomLinearItemView;

class AccessoryItemHolder extends RecyclerView.ViewHolder {
    CustomLinearItemView linearItemView;

    public AccessoryItemHolder(View view) {
        super(view);
        linearItemView = (CustomLinearItemView) view.findViewById(R.id.cliv_image_text_accessory_table);
    }
}
