/*
 * Shows the selected paths as RecyclerView cells, plus an add button while fewer than maxCount are
 * chosen. Each bind starts a new thread that decodes a 70 dp square thumbnail through
 * ThumbnailLoader. Each click goes to an ImageSelectClickListener that carries the holder and
 * position.
 */
package com.cydelix.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydelix.smy.R;
import com.cydelix.utils.DisplayUtils;

import java.util.ArrayList;

public class ImageSelectAdapter extends RecyclerView.Adapter {

    ArrayList<String> paths;
    Context context;
    int maxCount;
    ImageSelectListener listener;

    private LayoutInflater inflater;

    public ImageSelectAdapter(Context context, ArrayList<String> paths, int maxCount) {
        this.paths = paths;
        this.context = context;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder this adapter creates is an ImageSelectViewHolder.
        bindViewHolder((ImageSelectViewHolder) holder, position);
    }

    public ImageSelectViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the view to the parent
        // itself.
        View view = inflater.inflate(R.layout.item_cm_send_content_image, parent, false);
        return new ImageSelectViewHolder(this, view);
    }

    public void bindViewHolder(final ImageSelectViewHolder holder, final int position) {
        if (position < paths.size()) {

            int width = DisplayUtils.dip2px(context, 70.0);
            int height = DisplayUtils.dip2px(context, 70.0);

            new Thread(new ThumbnailLoader(this, position, width, height, holder)).start();
        } else if (position == paths.size()) {
            // Only the add slot shows this drawable; no position goes past paths.size(), because
            // the count stops at paths.size() plus one.
            holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.selector_btn_img_add));
        }
        holder.image.setOnClickListener(new ImageSelectClickListener(this, holder, position));
    }

    // one extra slot for the "add" button until the maximum is reached
    @Override
    public int getItemCount() {
        // Example: maxCount 6 with six paths gives 6 cells and no add button.
        return paths.size() < maxCount ? paths.size() + 1 : maxCount;
    }

    public void setListener(ImageSelectListener listener){
        this.listener = listener;
    }
}
