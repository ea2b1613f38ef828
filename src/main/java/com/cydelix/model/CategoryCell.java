/*
 * Holds a module type and raw data, both final. The base getData returns Object, and subclasses
 * narrow it with unchecked casts.
 */
package com.cydelix.model;

/**
 * One cell of a list: the module type it came from (see CellParser) and its data. Subclasses give
 * getData() the type their adapters read.
 */
public class CategoryCell {
    protected final int type;
    protected final Object data;

    public CategoryCell(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
