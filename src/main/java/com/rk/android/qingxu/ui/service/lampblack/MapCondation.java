/*
 * Holds one selectable map condition: a display name, a selection flag, an integer type and an
 * optional child code, each readable and changeable through its getter and setter. It implements
 * Serializable, and every field is a String or a primitive, so whole instances can go through Java
 * serialization.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import java.io.Serializable;

public class MapCondation implements Serializable {
    private String name;
    /**
     * Exposed bean-style as isSelect() and setSelect().
     */
    private boolean isSelect;
    private int type;
    private String childCode;

    /**
     * childCode stays null with this constructor.
     */
    public MapCondation(String name, int type, boolean isSelect) {
        this.name = name;
        this.type = type;
        this.isSelect = isSelect;
    }

    public String getChildCode() {
        return childCode;
    }

    public void setChildCode(String childCode) {
        this.childCode = childCode;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * @return the isSelect
     */
    public boolean isSelect() {
        return isSelect;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param isSelect the isSelect to set
     */
    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * @param type the type to set
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * type keeps the Java default 0 and childCode stays null.
     */
    public MapCondation(String name, boolean isSelect) {
        this.name = name;
        this.isSelect = isSelect;
    }


    /**
     * type keeps the Java default 0 here.
     */
    public MapCondation(String name, String childCode, boolean isSelect) {
        this.name = name;
        this.childCode = childCode;
        this.isSelect = isSelect;
    }

}
