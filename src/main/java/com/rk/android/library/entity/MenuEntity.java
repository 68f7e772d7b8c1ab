package com.rk.android.library.entity;

/**
 * A menu tile: icon, name, and for the service tiles a background and a description.
 */
public class MenuEntity {
    private int ico;
    private String name;
    private int bg;
    private String desc;
    private int orderId;

    public MenuEntity(int ico, String name) {
        this.ico = ico;
        this.name = name;
    }

    public MenuEntity(int ico, String name, int bg, String desc) {
        this(ico, name);
        this.bg = bg;
        this.desc = desc;
    }

    public int getIco() {
        return ico;
    }

    public String getName() {
        return name;
    }

    public int getBg() {
        return bg;
    }

    public String getDesc() {
        return desc;
    }

    public int getOrderId() {
        return orderId;
    }
}
