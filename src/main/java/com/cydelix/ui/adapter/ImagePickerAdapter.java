/*
 * Shows a grid of picked image paths plus a trailing add button, up to maxCount cells.
 * ThumbnailLoadTask decodes each thumbnail off the UI thread, and ThumbnailSetTask sets it only
 * while the cell's image view is still tagged with that task. Clicks on any cell, the add button
 * included, go to the listener set through setListener.
 */
package com.cydelix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cydelix.smy.R;
import com.cydelix.utils.DisplayUtils;

import java.util.ArrayList;

public class ImagePickerAdapter extends BaseAdapter {

    ArrayList<String> paths;

    Context context;

    int maxCount;

    OnItemClickListener listener;

    public ImagePickerAdapter(Context context, ArrayList<String> paths, int maxCount) {
        this.paths = paths;
        this.context = context;
        this.maxCount = maxCount;
    }

    // one extra slot for the "add" button until the maximum is reached
    @Override
    public int getCount() {
        // Example: with maxCount 9, three paths give 4 cells, and nine or more paths give 9.
        return paths.size() < maxCount ? paths.size() + 1 : maxCount;
    }

    @Override
    public Object getItem(int position) {
        // The add button's position equals paths.size(), so calling this with that position throws
        // IndexOutOfBoundsException.
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ImagePickerViewHolder holder;
        if(v == null) {
            holder = new ImagePickerViewHolder(this);

            v = View.inflate(context, R.layout.item_module_community_style1_gridview_img_item, null);

            holder.imageView = (ImageView) v.findViewById(R.id.grid_item_image);

            // Four columns across the screen width minus a fixed margin, computed once when the
            // cell is first inflated.
            float width = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(29.0F)) / 4.0F;
            ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
            params.width = (int) width;
            params.height = (int) width;
            holder.imageView.setLayoutParams(params);

            v.setTag(holder);
        }else{
            holder = (ImagePickerViewHolder) v.getTag();
        }

        if (position < paths.size()) {

            int width = DisplayUtils.dip2px(context, 70.0);
            int height = DisplayUtils.dip2px(context, 70.0);

            // Decoding runs on its own thread and the result is posted back to the UI thread. The
            // cell is tagged with its latest task, the only one whose bitmap it takes.
            ThumbnailLoadTask task = new ThumbnailLoadTask(this, position, width, height, holder);
            holder.imageView.setTag(task);
            new Thread(task).start();
        } else if (position == paths.size()) {
            // Clearing the tag makes any decode still running for this reused cell drop its bitmap
            // instead of covering the add icon.
            holder.imageView.setTag(null);
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.selector_btn_img_add));
        }
        holder.imageView.setOnClickListener(new ItemClickListener(this, holder, position));

        return v;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
