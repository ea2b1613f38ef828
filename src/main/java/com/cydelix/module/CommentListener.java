/*
 * Callback that receives the text of the comment that was tapped.
 */
package com.cydelix.module;

/**
 * Told which comment was tapped (CommentActivity implements it).
 */
public interface CommentListener {
    void onCommentClick(String content);
}
