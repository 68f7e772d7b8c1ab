/*
 * Serializable query condition that pairs an int data type and its name with a list of
 * MapCondation values; the constructor sets all three and setters can replace them.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import java.io.Serializable;
import java.util.List;

/**
 * 综合查询条件对象
 */
public class Condition implements Serializable {
    private static final long serialVersionUID = -7049944213529781079L;
    private int type;//加载数据的类型
    private String typeName;//名称
    private List<MapCondation> values;//加载值

    /**
     * Stores the given list itself rather than a copy, so later changes the caller makes to it
     * show through getValues.
     */
    public Condition(int type, String typeName, List<MapCondation> values) {
        this.type = type;
        this.typeName = typeName;
        this.values = values;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public List<MapCondation> getValues() {
        return values;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setValues(List<MapCondation> values) {
        this.values = values;
    }
}
