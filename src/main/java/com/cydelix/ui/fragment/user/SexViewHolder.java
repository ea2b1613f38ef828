/*
 * Caches a gender row's label and icon views so SexAdapter looks them up once per inflated row
 * instead of on every bind.
 */
package com.cydelix.ui.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydelix.smy.R;

class SexViewHolder {
    public TextView label;
    public ImageView icon;

    public SexViewHolder(View view) {
        label = (TextView) view.findViewById(R.id.tv_sex_select);
        icon = (ImageView) view.findViewById(R.id.iv_sex_select);
    }
}
