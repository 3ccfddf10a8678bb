package com.drasavik.model;

/**
 * One tile of a home menu grid: id, icon and label (the home's fourth argument, a text tag, is
 * read by nothing here).
 */
public class MenuTabBean {

    private final int id;
    private final int icon;
    private final String name;

    public MenuTabBean(int id, int icon, String name, String tag) {
        this.id = id;
        this.icon = icon;
        this.name = name;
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
}
