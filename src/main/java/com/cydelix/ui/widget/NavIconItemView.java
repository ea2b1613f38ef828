/*
 * A vertical, centred item with a 40dp square icon above a single-line title, filled from one map
 * of nav data. bindData reads "title", "pic" and the nested "onclick" map, loads the picture with
 * a default placeholder, and when onclick is present makes a tap hand its type and url, plus the
 * title, to GoodsOrderNavigator.open.
 */
package com.cydelix.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydelix.smy.R;
import com.cydelix.utils.DisplayUtils;
import com.cydelix.utils.GoodsOrderNavigator;

import damai.damai_library.image.ImageLoadHelper;

import java.util.Map;

/**
 * One nav icon: picture ("pic") over its title; a tap opens its "onclick" (type and url).
 */
public class NavIconItemView extends LinearLayout {
    private ImageView icon;
    private TextView title;

    public NavIconItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int side = DisplayUtils.dip2px(context, 40.0);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(side, side));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void bindData(Map<String, Object> data) {
        // The casts expect String values; a value of any other type throws ClassCastException.
        final String text = (String) data.get("title");
        title.setText(text);
        ImageLoadHelper.getInstance().displayImage((String) data.get("pic"), icon, R.mipmap.icon_good_default);
        final Map onclick = (Map) data.get("onclick");
        // Without an onclick entry this method sets no click listener.
        if (onclick != null) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // type and url are read at tap time from the map captured when the item was
                    // bound.
                    GoodsOrderNavigator.open(getContext(), (String) onclick.get("type"), (String) onclick.get("url"), text);
                }
            });
        }
    }
}
