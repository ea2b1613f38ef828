/*
 * Keeps the type 12 cells list itself without copying it, so the cell and the parsed module share
 * one list.
 */
package com.cydelix.model;

import java.util.List;

/**
 * The slides of a banner, each a map with pic, title, share, collect, comment and onclick.
 */
public class HeadlineCell extends CategoryCell {

    public HeadlineCell(int type, List<Object> banners) {
        super(type, banners);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Object> getData() {
        return (List<Object>) data;
    }
}
