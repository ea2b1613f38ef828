/*
 * Holds one selected-image cell and the adapter it belongs to, finding its image view by id once
 * when created so binding needn't search for it again.
 */
package com.cydelix.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.cydelix.smy.R;

public class ImageSelectViewHolder extends RecyclerView.ViewHolder {

    final ImageSelectAdapter owner;

    ImageView image;

    public ImageSelectViewHolder(ImageSelectAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;

        image = (ImageView) itemView.findViewById(R.id.img_selected);
    }
}
