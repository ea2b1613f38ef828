/*
 * Adapter for the gender list. Rows keyed in checkedPositions get a tinted selected icon and the
 * rest a plain icon. Row views are reused through SexViewHolder tags.
 */
package com.cydelix.ui.fragment.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cydelix.smy.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SexAdapter extends BaseAdapter {
    /**
     * Only the keys matter, since a missing entry means unmarked. The constructor marks one row,
     * and this class never removes it.
     */
    public Map<Integer, Boolean> checkedPositions = new HashMap<>();
    private List<String> items;
    private Context context;

    public SexAdapter(Context context, int checkedPositionInit, List<String> items) {
        this.items = items;
        this.context = context;
        checkedPositions.put(checkedPositionInit, true);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SexViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the row root's XML layout parameters are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sex_select, null);
            holder = new SexViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SexViewHolder) convertView.getTag();
        }
        if(checkedPositions.get(position) == null) {
            // The color filter is cleared because a recycled view may still carry the tint from a
            // marked row.
            holder.icon.setColorFilter(null);
            holder.icon.setImageResource(R.mipmap.sex_not_select);
        } else {
            holder.icon.setImageResource(R.mipmap.options_selected);
            holder.icon.setColorFilter(context.getResources().getColor(R.color.app_colorPrimary_selected));
        }
        holder.label.setText(items.get(position));
        return convertView;
    }
}
