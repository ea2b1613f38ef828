/*
 * Default cell for every module type CellParser has no class for; getData narrows the stored
 * Object to the entry map.
 */
package com.cydelix.model;

import java.util.Map;

/**
 * A cell shown through SimpleCellDelegate: title, text, pic, images, onclick.
 */
public class SimpleCell extends CategoryCell {

    public SimpleCell(int type, Map<String, Object> data) {
        super(type, data);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        return (Map<String, Object>) data;
    }
}
