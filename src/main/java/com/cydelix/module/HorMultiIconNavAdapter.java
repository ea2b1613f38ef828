/*
 * Lays out a horizontal row of equal square icons from a HorMultiIconCell. The bind splits the
 * screen width among the entries of the "cells" list and pairs entry i with child i of the
 * holder's container. Each child gets a size, picture, title and HorMultiIconClickListener.
 * Children past the entry count are hidden.
 */
package com.cydelix.module;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydelix.adapter.BaseItemAdapter;
import com.cydelix.model.CategoryCell;
import com.cydelix.model.HorMultiIconCell;
import com.cydelix.smy.R;
import com.cydelix.ui.widget.ImageTextAlphaView;
import com.cydelix.utils.DisplayUtils;

import damai.damai_library.image.ImageLoadHelper;

import java.util.List;
import java.util.Map;

public class HorMultiIconNavAdapter extends BaseItemAdapter<List<CategoryCell>> {
    private LayoutInflater inflater;
    Activity activity;

    public HorMultiIconNavAdapter(Activity activity, int viewType) {
        super(viewType);
        inflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    @Override
    public boolean isForViewType(List<CategoryCell> models, int position) {
        return models.get(position) instanceof HorMultiIconCell;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new HorMultiIconHolder(inflater.inflate(R.layout.item_module_nav_hor_multi_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(List<CategoryCell> models, int position, RecyclerView.ViewHolder holder) {
        HorMultiIconHolder horMultiIconHolder = (HorMultiIconHolder) holder;

        HorMultiIconCell model = (HorMultiIconCell) models.get(position);
        Map<String, Object> data = model.getData();
        List<Map> listBeans = (List<Map>) data.get("cells");

        // The width is shared among the entries. A 1080-pixel screen, 18 px for 6 dp and four
        // entries give (1080 - 18) / 4 = 265.5, which the cast below cuts to 265.
        final float itemViewWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.dip2px(activity, 6.0d)) / listBeans.size();

        for (int i = 0; i < listBeans.size(); i++) {
            ImageTextAlphaView itav = (ImageTextAlphaView)horMultiIconHolder.container.getChildAt(i);
            // The child is made visible again, because an earlier bind with fewer entries may have
            // hidden it.
            itav.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = itav.getLayoutParams();
            layoutParams.width = (int) itemViewWidth;
            // The height equals the width, so every icon is square, unlike the tall first icon of
            // the five-icon row.
            layoutParams.height = (int) itemViewWidth;
            itav.setLayoutParams(layoutParams);

            Map resultBean = listBeans.get(i);
            String title = (String) resultBean.get("title");
            String pic = (String) resultBean.get("pic");
            Map onclick = (Map) resultBean.get("onclick");
            String type = (String) onclick.get("type");
            String url = (String) onclick.get("url");
            ImageLoadHelper.getInstance().displayImage(pic, itav.getImageView(), R.mipmap.icon_good_default);
            itav.setText(title);
            // On every bind each child gets a new listener for its own type and url.
            itav.setOnClickListener(new HorMultiIconClickListener(this, type, url));
        }

        // Unused children are set GONE, not INVISIBLE, so they take no room in the LinearLayout.
        for (int i = listBeans.size(); i < horMultiIconHolder.container.getChildCount(); i++) {
            horMultiIconHolder.container.getChildAt(i).setVisibility(View.GONE);
        }
    }

}
