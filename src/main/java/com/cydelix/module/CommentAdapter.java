/*
 * Binds CommentCell entries of the shared cell list into comment rows showing an avatar, nickname,
 * time and text. The bind reads user_img, nickname, content and rt from the cell's data map, fills
 * the CommentHolder views, and attaches a CommentItemClickListener that carries the content. A
 * CommentListener can be stored through setCommentListener. It is kept in a package-visible field.
 */
package com.cydelix.module;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cydelix.adapter.BaseItemAdapter;
import com.cydelix.model.CategoryCell;
import com.cydelix.model.CommentCell;
import com.cydelix.smy.R;
import com.cydelix.utils.TimeUtils;

import damai.damai_library.image.ImageLoadHelper;

import java.util.List;
import java.util.Map;

public class CommentAdapter extends BaseItemAdapter<List<CategoryCell>> {
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Null until setCommentListener is called.
     */
    CommentListener commentListener;

    public CommentAdapter(Activity activity, int viewType) {
        super(viewType);
        inflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    @Override
    public boolean isForViewType(List<CategoryCell> models, int position) {
        return models.get(position) instanceof CommentCell;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new CommentHolder(inflater.inflate(R.layout.item_module_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(List<CategoryCell> models, int position, RecyclerView.ViewHolder holder) {
        CommentHolder commentHolder = (CommentHolder) holder;
        CommentCell bean = (CommentCell) models.get(position);
        Map<String, Object> commentMap = bean.getData();
        String userImg = (String) commentMap.get("user_img");
        String nickname = (String) commentMap.get("nickname");
        String content = (String) commentMap.get("content");
        String rt = (String) commentMap.get("rt");

        // The border is set transparent only when an avatar URL exists. R.mipmap.user_head is
        // passed to the loader together with it; without a URL the row shows it with the white
        // border, whatever a reused row showed before.
        if (!TextUtils.isEmpty(userImg)) {
            commentHolder.icon.setBorderColor(activity.getResources().getColor(R.color.color_transparent));
            ImageLoadHelper.getInstance().displayImage(userImg, commentHolder.icon, R.mipmap.user_head);
        } else {
            commentHolder.icon.setBorderColor(activity.getResources().getColor(R.color.white));
            ImageLoadHelper.getInstance().displayImage(null, commentHolder.icon, R.mipmap.user_head);
        }
        if (!TextUtils.isEmpty(nickname)) {
            commentHolder.name.setText(nickname);
        }
        // rt goes to TimeUtils.formatTime as the raw string. An empty rt clears the time text.
        if (!TextUtils.isEmpty(rt)) {
            commentHolder.time.setText(TimeUtils.formatTime(rt));
        } else {
            commentHolder.time.setText("");
        }
        if (!TextUtils.isEmpty(content)) {
            commentHolder.content.setText(content);
        }

        // A new listener on each bind gets this adapter and the content text as it stood at bind
        // time.
        commentHolder.container.setOnClickListener(new CommentItemClickListener(this, content));
    }

    /**
     * Replaces any listener set before.
     */
    public void setCommentListener(CommentListener l) {
        commentListener = l;
    }
}
