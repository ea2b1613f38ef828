/*
 * Wraps one article row's map as a CategoryCell of the given type, and getData hands the stored
 * data back cast, unchecked, to a string-keyed map.
 */
package com.cydelix.model.article;

import com.cydelix.model.CategoryCell;

import java.util.Map;

/**
 * An article row: title, desc, update_time, pic_url, collect, comment, share, onclick.
 */
public class ArticleCell extends CategoryCell {

    public ArticleCell(int type, Map<String, Object> data) {
        super(type, data);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        return (Map<String, Object>) data;
    }
}
