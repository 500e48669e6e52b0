/*
 * Immutable product category with a numeric id, a display name and an optional color string, all
 * fixed at construction and read through getters only.
 */
package com.telvozo.pos.ticket;

public class CategoryInfo {

    private final int id;
    private final String name;
    // "r,g,b" or null
    private final String color;

    public CategoryInfo(int id, String name, String color) {
        this.id = id;
        this.name = name;
        this.color = color;
    }

    public int getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }
}
