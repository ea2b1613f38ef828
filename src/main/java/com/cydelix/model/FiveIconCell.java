/*
 * Stores the whole type 11 module map, so getData returns the module itself, with its icons under
 * "cells".
 */
package com.cydelix.model;

import java.util.Map;

/**
 * A five-icon nav; its "cells" list holds title, pic and onclick of each icon.
 */
public class FiveIconCell extends CategoryCell {

    public FiveIconCell(int type, Map<String, Object> data) {
        super(type, data);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        return (Map<String, Object>) data;
    }
}
