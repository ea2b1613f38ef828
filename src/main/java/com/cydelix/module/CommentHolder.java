/*
 * Caches the views of one comment row, found by id once when the row is inflated. These are the
 * clickable RelativeLayout, a CircleImageView avatar, and text views for the name, time, content
 * and a "from" line.
 */
package com.cydelix.module;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydelix.smy.R;
import com.cydelix.ui.widget.CircleImageView;

class CommentHolder extends RecyclerView.ViewHolder {
    RelativeLayout container;
    CircleImageView icon;
    TextView name;
    TextView time;
    TextView content;
    TextView from;

    public CommentHolder(View itemView) {
        super(itemView);
        container = (RelativeLayout)itemView.findViewById(R.id.rl_comment);
        icon = (CircleImageView) itemView.findViewById(R.id.civ_comment_icon);
        name = (TextView) itemView.findViewById(R.id.tv_comment_name);
        time = (TextView) itemView.findViewById(R.id.tv_comment_time);
        content = (TextView) itemView.findViewById(R.id.tv_comment_content);
        from = (TextView) itemView.findViewById(R.id.tv_comment_from);
    }
}
