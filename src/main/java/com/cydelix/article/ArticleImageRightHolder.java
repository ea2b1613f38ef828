/*
 * Holds the views of one image-right article row. They are looked up by id once, when the row is
 * inflated, so each bind reuses them without searching the layout again.
 */
package com.cydelix.article;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydelix.smy.R;

class ArticleImageRightHolder extends RecyclerView.ViewHolder {
    LinearLayout container;
    ImageView icon;
    TextView title;
    TextView remind;
    TextView date;
    TextView comment;

    public ArticleImageRightHolder(View itemView) {
        super(itemView);
        // Each cast assumes item_module_contenttable_image_right declares that id with that widget
        // type.
        container = (LinearLayout) itemView.findViewById(R.id.ll_contenttable_right);
        icon = (ImageView) itemView.findViewById(R.id.iv_activity_image_right_icon);
        title = (TextView) itemView.findViewById(R.id.tv_activity_image_right_title);
        remind = (TextView) itemView.findViewById(R.id.tv_activity_image_right_remind);
        date = (TextView) itemView.findViewById(R.id.tv_activity_image_right_date);
        comment = (TextView) itemView.findViewById(R.id.tv_activity_image_right_comment);
    }
}
