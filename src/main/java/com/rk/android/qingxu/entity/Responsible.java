/*
 * Serializable record of one person linked to a unit through unitId. The string getters turn null
 * into an empty string, while the setters store whatever is passed, including null.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

public class Responsible implements Serializable {

    /**
     * A fixed serialVersionUID keeps instances serialized earlier readable after compatible
     * changes to the class.
     */
    private static final long serialVersionUID = 6732203902888602499L;
    private int id;
    private String loginName;
    private String name;
    private String phone;
    private String position;
    private int unitId;

    public int getId() {
        return id;
    }

    public String getLoginName() {
        return loginName == null ? "" : loginName;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public String getPosition() {
        return position == null ? "" : position;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Null is stored as given, so reading through getLoginName is the only way to get a value that
     * is never null.
     */
    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }
}
