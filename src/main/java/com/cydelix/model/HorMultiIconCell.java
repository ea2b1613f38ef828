/*
 * Stores the whole type 10 module map; getData returns the module, whose "cells" list holds the
 * icons alongside any other module keys.
 */
package com.cydelix.model;

import java.util.Map;

/**
 * A row of icons; its "cells" list holds title, pic and onclick of each icon.
 */
public class HorMultiIconCell extends CategoryCell {

    public HorMultiIconCell(int type, Map<String, Object> data) {
        super(type, data);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        return (Map<String, Object>) data;
    }
}
