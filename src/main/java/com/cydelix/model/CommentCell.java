/*
 * Holds one comment entry map from CellParser type 7; getData narrows the stored Object to that
 * map with an unchecked cast.
 */
package com.cydelix.model;

import java.util.Map;

/**
 * One comment: user_img, nickname, content, rt, uid.
 */
public class CommentCell extends CategoryCell {

    public CommentCell(int type, Map<String, Object> data) {
        super(type, data);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        return (Map<String, Object>) data;
    }
}
