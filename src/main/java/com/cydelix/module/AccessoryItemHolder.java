package com.cydelix.module;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cydelix.smy.R;
import com.cydelix.ui.widget.CustomLinearItemView;

/**
 * The field itemView hides ViewHolder.itemView. In this class, the name refers to the
 * CustomLinearItemView.
 */
class AccessoryItemHolder extends RecyclerView.ViewHolder {
    CustomLinearItemView itemView;

    public AccessoryItemHolder(View view) {
        super(view);
        itemView = (CustomLinearItemView) view.findViewById(R.id.cliv_image_text_accessory_table);
    }
}
