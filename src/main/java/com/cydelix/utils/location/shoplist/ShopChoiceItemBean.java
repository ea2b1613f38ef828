/*
 * Unchangeable id and display name for one choice row. It has no equals override, so identity
 * decides comparisons.
 */
package com.cydelix.utils.location.shoplist;

/**
 * One choice of the shop choice list: its id and its name.
 */
public class ShopChoiceItemBean {
    private final int id;
    private final String name;

    public ShopChoiceItemBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
