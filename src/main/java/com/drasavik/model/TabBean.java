package com.drasavik.model;

/**
 * One tile of a chooser dialog (UPI, AEPS, settlement, money transfer): id, icon, title,
 * description and background colour as "#rrggbb".
 */
public class TabBean {

    private final int id;
    private final int icon;
    private final String title;
    private final String description;
    private final String color;

    public TabBean(int id, int icon, String title, String description, String color) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.color = color;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getColor() {
        return color;
    }
}
