/*
 * Click handler made for one comment row: it fixes the comment text when it is built and, on a
 * tap, passes that text to the adapter's commentListener.
 */
package com.cydelix.module;

import android.view.View;

/**
 * Hands a tapped comment's content to the adapter's listener, if it has one.
 */
class CommentItemClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final String content;

    CommentItemClickListener(CommentAdapter adapter, String content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the tap does nothing.
        if (adapter.commentListener != null) {
            adapter.commentListener.onCommentClick(content);
        }
    }
}
