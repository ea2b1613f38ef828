/*
 * Binds article cells of the shared cell list into rows with a text block and a picture on the
 * right. isForViewType claims a position when its cell is an ArticleCell, and onCreateViewHolder
 * inflates the row into an ArticleImageRightHolder. onBindViewHolder reads the cell's data map by
 * string keys, fills the holder's views, and attaches an ArticleItemClickListener that carries the
 * same values on to the detail screen. That listener also reads the activity field, which it uses
 * to build and start the intent.
 */
package com.cydelix.article;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydelix.adapter.BaseItemAdapter;
import com.cydelix.model.CategoryCell;
import com.cydelix.model.article.ArticleCell;
import com.cydelix.smy.R;
import com.cydelix.utils.TimeUtils;

import damai.damai_library.image.ImageLoadHelper;

import java.util.List;
import java.util.Map;

public class ArticleImageRightAdapter extends BaseItemAdapter<List<CategoryCell>> {

    /**
     * Package-visible so ArticleItemClickListener can build and start the detail intent from it.
     */
    Activity activity;
    private LayoutInflater inflater;

    public ArticleImageRightAdapter(Activity activity, int viewType) {
        super(viewType);
        inflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    @Override
    public boolean isForViewType(List<CategoryCell> models, int position) {
        return models.get(position) instanceof ArticleCell;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_module_contenttable_image_right, parent, false);
        return new ArticleImageRightHolder(view);
    }

    @Override
    public void onBindViewHolder(List<CategoryCell> models, int position, RecyclerView.ViewHolder holder) {
        // The cast relies on isForViewType having matched this position. Each data value is cast
        // to String, so a value of another type under any of these keys throws ClassCastException
        // here.
        ArticleCell model = (ArticleCell) models.get(position);
        Map<String, Object> data = model.getData();
        String title = (String) data.get("title");
        String desc = (String) data.get("desc");
        String updateTime = (String) data.get("update_time");
        String picUrl = (String) data.get("pic_url");
        final String collect = (String) data.get("collect");
        final String comment = (String) data.get("comment");
        final String share = (String) data.get("share");
        ArticleImageRightHolder imageRightHolder = (ArticleImageRightHolder) holder;

        // An empty or missing title, desc, time or picture clears its view, so a reused row
        // keeps nothing of the article it showed before.
        if (!TextUtils.isEmpty(title)) {
            imageRightHolder.title.setText(title);
        } else {
            imageRightHolder.title.setText("");
        }

        if (!TextUtils.isEmpty(desc)) {
            imageRightHolder.remind.setText(desc);
        } else {
            imageRightHolder.remind.setText("");
        }

        // The icon is made visible on every bind, whatever state a reused row was left in.
        imageRightHolder.icon.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(picUrl)) {
            ImageLoadHelper.getInstance().displayImage(picUrl, imageRightHolder.icon, 0);
        } else {
            ImageLoadHelper.getInstance().displayImage(null, imageRightHolder.icon, 0);
        }

        if (!TextUtils.isEmpty(updateTime)) {
            // TimeUtils.formatTime receives the raw update_time string.
            imageRightHolder.date.setText(TimeUtils.formatTime(updateTime));
        } else {
            imageRightHolder.date.setText("");
        }

        // A new listener is made on each bind with this cell's values, so a recycled row opens the
        // article it now shows. The data map is kept whole, and its onclick entry is read only
        // when the row is tapped.
        imageRightHolder.container.setOnClickListener(new ArticleItemClickListener(this, data, collect, comment, share, title, desc, picUrl));
    }

}
