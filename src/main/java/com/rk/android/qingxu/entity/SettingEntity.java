/*
 * Pairs an icon resource id with a display name for a settings entry, and gives it value equality
 * over both fields.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

public class SettingEntity implements Serializable {

    private static final long serialVersionUID = -4526497721498324395L;

    /**
     * Stored as given, with no check that it names an existing drawable.
     */
    private int icoDrawble;

    private String name;

    public SettingEntity(int icoDrawble, String name) {
        super();
        this.icoDrawble = icoDrawble;
        this.name = name;
    }

    public int getIcoDrawble() {
        return icoDrawble;
    }

    public void setIcoDrawble(int icoDrawble) {
        this.icoDrawble = icoDrawble;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SettingEntity that = (SettingEntity) o;

        // Equal only when icons match and the names are equal or both null. For example, (5, "A")
        // equals another (5, "A") but not (5, null).
        return icoDrawble == that.icoDrawble && (name != null ? name.equals(that.name) : that.name == null);

    }

    @Override
    public int hashCode() {
        // Hash consistent with equals: icon 5 with a null name gives 5 * 31 + 0 = 155.
        int result = icoDrawble;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

}
