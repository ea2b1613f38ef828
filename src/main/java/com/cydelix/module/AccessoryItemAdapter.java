/*
 * Binds AccessoryCell entries of the shared cell list into single rows built on a
 * CustomLinearItemView. The bind reads icon, colour, title, description, show type and the onclick
 * map from the cell's data. It then sets the item view's icon shape and colour, title, subtitle,
 * arrow and icon visibility. Finally it hands the onclick map, the data and the title to an
 * AccessoryItemClickListener, which decides where a tap goes.
 */
package com.cydelix.module;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydelix.adapter.BaseItemAdapter;
import com.cydelix.model.AccessoryCell;
import com.cydelix.model.CategoryCell;
import com.cydelix.smy.R;
import com.cydelix.utils.ParseUtils;

import java.util.List;
import java.util.Map;

public class AccessoryItemAdapter extends BaseItemAdapter<List<CategoryCell>> {
    private LayoutInflater inflater;
    /**
     * Package-visible so AccessoryItemClickListener can navigate from it.
     */
    Activity activity;

    public AccessoryItemAdapter(Activity activity, int viewType) {
        super(viewType);
        inflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    @Override
    public boolean isForViewType(List<CategoryCell> models, int position) {
        return models.get(position) instanceof AccessoryCell;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_image_text_accessory_table, parent, false);
        return new AccessoryItemHolder(view);
    }

    @Override
    public void onBindViewHolder(List<CategoryCell> models, int position, RecyclerView.ViewHolder holder) {
        AccessoryItemHolder accessoryItemHolder = (AccessoryItemHolder) holder;
        AccessoryCell accessoryCell = (AccessoryCell) models.get(position);

        Map<String, Object> data = accessoryCell.getData();
        final String iconUrl = (String) data.get("icon");
        // bgcolor takes precedence. icon_bgcolor is read only when bgcolor is null or empty.
        String bgColor = (String) data.get("bgcolor");
        if (TextUtils.isEmpty(bgColor)) {
            bgColor = (String) data.get("icon_bgcolor");
        }
        final String title = (String) data.get("title");
        final String desc = (String) data.get("desc");
        int showType = ParseUtils.toInt(data.get("show_type"));
        final Map onclick = (Map) data.get("onclick");

        // Only show_type 2 gives a circular icon background; every other parsed value gets the
        // rectangular shape_linearitem_icon_background.
        if (showType == 2) {
            accessoryItemHolder.linearItemView.setImageIconBackground(R.drawable.shape_circle);
        } else {
            accessoryItemHolder.linearItemView.setImageIconBackground(R.drawable.shape_linearitem_icon_background);
        }
        // R.mipmap.ic_attention goes to the view together with the icon URL.
        accessoryItemHolder.linearItemView.setImageIcon(iconUrl, R.mipmap.ic_attention);
        // Without a colour string, no background colour is set on this bind, and the background
        // set just above keeps its own.
        if (!TextUtils.isEmpty(bgColor)) {
            accessoryItemHolder.linearItemView.setImageIconBackgroundColor(ParseUtils.parseColor(bgColor));
        }
        if (!TextUtils.isEmpty(title)) {
            accessoryItemHolder.linearItemView.setTitle(title, false);
        } else {
            accessoryItemHolder.linearItemView.setTitle("", false);
        }

        // The arrow and icon visibility are set in both branches, so a recycled row never keeps
        // the previous cell's setting.
        if (accessoryCell.hideRightArrow()) {
            accessoryItemHolder.linearItemView.setHasRightArrow(false);
        } else {
            accessoryItemHolder.linearItemView.setHasRightArrow(true);
        }

        if (!accessoryCell.hideImageIcon()) {
            accessoryItemHolder.linearItemView.setShowImageIcon(true);
        } else {
            accessoryItemHolder.linearItemView.setShowImageIcon(false);
        }

        if (!TextUtils.isEmpty(desc)) {
            accessoryItemHolder.linearItemView.setSecondTitle(desc);
        } else {
            accessoryItemHolder.linearItemView.setSecondTitle("");
        }

        // A new listener on each bind carries this cell's onclick map, data and title.
        accessoryItemHolder.linearItemView.setOnClickListener(new AccessoryItemClickListener(this, onclick, data, title));
    }

}
