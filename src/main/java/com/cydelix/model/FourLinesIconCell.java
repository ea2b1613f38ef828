/*
 * Copies the type 9 entries into a new ArrayList, so later changes to the parsed JSON list do not
 * reach the cell; getData returns that copy.
 */
package com.cydelix.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The icons of one nav module, each a map with title, pic and onclick.
 */
public class FourLinesIconCell extends CategoryCell {

    public FourLinesIconCell(int type, List<?> icons) {
        super(type, new ArrayList<Object>(icons));
    }

    @Override
    @SuppressWarnings("unchecked")
    public ArrayList<Object> getData() {
        return (ArrayList<Object>) data;
    }
}
