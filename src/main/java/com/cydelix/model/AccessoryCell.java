/*
 * Wraps one accessory entry map and reads its two display flags from it.
 */
package com.cydelix.model;

import java.util.Map;

/**
 * An accessory row: icon, title, subtitle, optional arrow and onclick.
 */
public class AccessoryCell extends CategoryCell {

    public AccessoryCell(int type, Map<String, Object> data) {
        super(type, data);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        return (Map<String, Object>) data;
    }

    public boolean hideRightArrow() {
        // Only a JSON boolean true hides the arrow; a missing value, false, or the string "true"
        // leaves it shown.
        return Boolean.TRUE.equals(getData().get("hide_arrow"));
    }

    public boolean hideImageIcon() {
        // Same rule as hideRightArrow: only a boolean true under hide_icon hides the icon.
        return Boolean.TRUE.equals(getData().get("hide_icon"));
    }
}
