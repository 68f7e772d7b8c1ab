package com.rk.android.qingxu.entity.ecological;

/**
 * One station-type choice of the map's station popup: name, station type, icon and whether it is
 * checked. The three-argument form leaves the type at 0.
 */
public class ZhandianSelectItem {

    private String name;
    private int type;
    private int icon;
    private boolean selected;

    public ZhandianSelectItem(String name, int type, int icon, boolean selected) {
        this.name = name;
        this.type = type;
        this.icon = icon;
        this.selected = selected;
    }

    public ZhandianSelectItem(String name, int icon, Boolean selected) {
        this(name, 0, icon, selected != null && selected);
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
