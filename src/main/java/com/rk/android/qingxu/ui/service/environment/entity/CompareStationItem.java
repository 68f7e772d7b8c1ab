package com.rk.android.qingxu.ui.service.environment.entity;

/**
 * One compared station under the chart: name, colour dot, station type, and the value and level
 * at the selected time.
 */
public class CompareStationItem {

    private String name;
    private int image;
    private String type;
    private String value;
    private int level;

    public CompareStationItem(String name, int image, String type) {
        this.name = name;
        this.image = image;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
