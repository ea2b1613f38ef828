/*
 * Lays out a navigation row of icons from a FiveIconCell. The bind takes the "cells" list from the
 * cell's data and pairs entry i with child i of the holder's container, an ImageTextAlphaView.
 * Each such child gets a size, picture, title and FiveIconClickListener. Children left over are
 * hidden. The number of entries shown is capped by how many children item_module_nav_five_icon
 * provides.
 */
package com.cydelix.module;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydelix.adapter.BaseItemAdapter;
import com.cydelix.model.CategoryCell;
import com.cydelix.model.FiveIconCell;
import com.cydelix.smy.R;
import com.cydelix.ui.widget.ImageTextAlphaView;
import com.cydelix.utils.DisplayUtils;

import damai.damai_library.image.ImageLoadHelper;

import java.util.List;
import java.util.Map;

public class FiveIconNavAdapter extends BaseItemAdapter<List<CategoryCell>> {
    private LayoutInflater inflater;
    Activity activity;

    public FiveIconNavAdapter(Activity activity, int viewType) {
        super(viewType);
        inflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    @Override
    public boolean isForViewType(List<CategoryCell> models, int position) {
        return models.get(position) instanceof FiveIconCell;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new FiveIconHolder(inflater.inflate(R.layout.item_module_nav_five_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(List<CategoryCell> models, int position, RecyclerView.ViewHolder holder) {
        FiveIconHolder fiveIconHolder = (FiveIconHolder) holder;

        FiveIconCell model = (FiveIconCell) models.get(position);
        Map<String, Object> data = model.getData();
        List<Map> listBeans = (List<Map>) data.get("cells");

        // Each icon is one third of the screen width after 6 dp are taken off. A 1080-pixel screen
        // where 6 dp is 18 px gives (1080 - 18) / 3 = 354 pixels.
        final float itemViewWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.dip2px(activity, 6.0d)) / 3.0F;

        for (int i = 0; i < listBeans.size(); i++) {
            ImageTextAlphaView itav = (ImageTextAlphaView) fiveIconHolder.container.getChildAt(i);
            // Once the container runs out of children the loop stops, so extra entries in the data
            // are ignored.
            if (itav == null) {
                break;
            }
            ViewGroup.LayoutParams layoutParams = itav.getLayoutParams();
            layoutParams.width = (int) itemViewWidth;
            // The first icon is twice as tall as it is wide, and the rest are square. With a width
            // of 354, child 0 is 354 by 708.
            if (i == 0) {
                layoutParams.height = (int) itemViewWidth * 2;
            } else {
                layoutParams.height = (int) itemViewWidth;
            }
            itav.setLayoutParams(layoutParams);
            itav.setVisibility(View.VISIBLE);

            Map resultBean = listBeans.get(i);
            String title = (String) resultBean.get("title");
            String pic = (String) resultBean.get("pic");
            Map onclick = (Map) resultBean.get("onclick");
            String type = (String) onclick.get("type");
            String url = (String) onclick.get("url");
            // R.mipmap.icon_good_default goes to the loader together with the picture URL.
            ImageLoadHelper.getInstance().displayImage(pic, itav.getImageView(), R.mipmap.icon_good_default);
            itav.setText(title);
            // On every bind each child gets a new listener for its own type and url.
            itav.setOnClickListener(new FiveIconClickListener(this, type, url));
        }

        // Children past the cell count are hidden with GONE; the ones given a cell above are shown
        // again, since a recycled holder may have hidden them.
        for (int i = listBeans.size(); i < fiveIconHolder.container.getChildCount(); i++) {
            fiveIconHolder.container.getChildAt(i).setVisibility(View.GONE);
        }
    }

}
