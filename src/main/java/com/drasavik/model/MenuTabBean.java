package com.drasavik.model;

/**
 * One tile of a home menu grid: id, icon, label and a tag the home passes as text
 * ("true" marks a highlighted tile, "false" a plain one).
 */
public class MenuTabBean {

    private final int id;
    private final int icon;
    private final String name;
    private final String tag;

    public MenuTabBean(int id, int icon, String name, String tag) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.tag = tag;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }
}
