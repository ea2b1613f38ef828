/*
 * Binds one module type's SimpleCells into the shared item_simple_cell layout, and most subclasses
 * only fix the module type. isForViewType claims a position when its cell is a SimpleCell of that
 * type, so one layout serves many view types. Binding hides each text, picture or grid that has no
 * content and sizes the grid from the screen width. Taps go through the overridable onCellClick.
 */
package com.cydelix.delegate;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydelix.adapter.BaseItemAdapter;
import com.cydelix.model.CategoryCell;
import com.cydelix.model.SimpleCell;
import com.cydelix.smy.R;
import com.cydelix.ui.adapter.ImageGridAdapter;
import com.cydelix.utils.DisplayUtils;
import com.cydelix.utils.GoodsOrderNavigator;

import damai.damai_library.image.ImageLoadHelper;

import java.util.List;
import java.util.Map;

/**
 * Shows the SimpleCells of one module type: title, text, picture and a grid of images (maps with
 * thumbnail_url and original_url). A tap opens the cell's onclick.
 */
public class SimpleCellDelegate extends BaseItemAdapter<List<CategoryCell>> {
    /**
     * Inflates the rows, backs the image grid adapter and is the context used for navigation on a
     * tap.
     */
    protected final Activity activity;
    /**
     * Compared with CategoryCell.getType(); the view type passed to the super constructor is a
     * separate number chosen by the caller.
     */
    private final int moduleType;

    public SimpleCellDelegate(Activity activity, int viewType, int moduleType) {
        super(viewType);
        this.activity = activity;
        this.moduleType = moduleType;
    }

    @Override
    public boolean isForViewType(List<CategoryCell> items, int position) {
        CategoryCell cell = items.get(position);
        // The cast to SimpleCell in onBindViewHolder relies on this instanceof check, so both
        // conditions must stay.
        return cell instanceof SimpleCell && cell.getType() == moduleType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is still
        // passed so the layout's params apply.
        return new SimpleCellHolder(activity.getLayoutInflater().inflate(R.layout.item_simple_cell, parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(List<CategoryCell> items, int position, RecyclerView.ViewHolder holder) {
        SimpleCellHolder cellHolder = (SimpleCellHolder) holder;
        final Map<String, Object> data = ((SimpleCell) items.get(position)).getData();
        showText(cellHolder.title, (String) data.get("title"));
        showText(cellHolder.text, (String) data.get("text"));
        String pic = (String) data.get("pic");
        // A recycled holder may still show a previous row, so visibility is set on every bind, in
        // both directions.
        cellHolder.pic.setVisibility(TextUtils.isEmpty(pic) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(pic)) {
            ImageLoadHelper.getInstance().displayImage(pic, cellHolder.pic, R.mipmap.icon_good_default);
        }
        // Precondition: images is absent or a list of maps; any other value makes this unchecked
        // cast fail on use.
        List<Map<String, Object>> images = (List<Map<String, Object>>) data.get("images");
        if (images == null || images.isEmpty()) {
            cellHolder.images.setVisibility(View.GONE);
        } else {
            // The grid is as tall as its rows of three square cells (ImageGridAdapter's size).
            int side = (int) ((DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(26.0F)) / 3.0F);
            // Rounds the rows up by integer division and gives each row one side plus a 4 dp gap.
            // Example: a 1080 px screen where 26 dp is 78 px gives side (1080-78)/3 = 334. Seven
            // images give (7+2)/3 = 3 rows, so the height is 3 × (334+12) = 1038 px.
            cellHolder.images.getLayoutParams().height = (images.size() + 2) / 3 * (side + DisplayUtils.dpToPx(4.0F));
            cellHolder.images.setVisibility(View.VISIBLE);
            // A new adapter on every bind, so a recycled grid never keeps the old row's images.
            cellHolder.images.setAdapter(new ImageGridAdapter(activity, images));
        }
        // The listener is replaced on every bind so a recycled row opens its own cell's target;
        // data is final so the anonymous class can capture it.
        cellHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCellClick(data);
            }
        });
    }

    /**
     * Opens the cell's onclick (a map with type and url); a cell without one does nothing.
     */
    protected void onCellClick(Map<String, Object> data) {
        // Raw Map because onclick comes untyped from the parsed JSON; type and url must be strings
        // or absent, or the casts fail.
        Map onclick = (Map) data.get("onclick");
        if (onclick != null) {
            // Passes the cell's title along with type and url; a missing title is passed as null.
            GoodsOrderNavigator.open(activity, (String) onclick.get("type"), (String) onclick.get("url"), (String) data.get("title"));
        }
    }

    /**
     * Null or empty text hides the view; setText still runs, so the hidden view keeps no stale
     * text.
     */
    private static void showText(TextView view, String text) {
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }

    /**
     * Looks up the four views once per holder, so binds skip findViewById.
     */
    static class SimpleCellHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView text;
        final ImageView pic;
        final GridView images;

        SimpleCellHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_simple_cell_title);
            text = (TextView) itemView.findViewById(R.id.tv_simple_cell_text);
            pic = (ImageView) itemView.findViewById(R.id.iv_simple_cell_pic);
            images = (GridView) itemView.findViewById(R.id.gv_simple_cell_images);
        }
    }
}
