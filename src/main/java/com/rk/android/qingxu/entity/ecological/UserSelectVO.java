/*
 * Holds seven String values for one record: a grid code, id, level and name, plus a user's login
 * name, id and display name. Each value has a plain getter and setter with no validation or
 * defaults. No constructor is declared, so a new instance starts with every field null and is
 * filled through the setters. Implementing Serializable lets the whole object be passed as a
 * Java-serialized value.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

public class UserSelectVO implements Serializable {

    /**
     * Set explicitly so serialized copies stay readable after the class changes; changing it makes
     * earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 5330725914156281143L;

    private String gridCode;
    private String gridId;
    private String gridLevel;
    private String gridName;
    private String loginName;
    private String userId;
    private String userName;

    public String getGridCode() {
        return gridCode;
    }

    public String getGridId() {
        return gridId;
    }

    public String getGridLevel() {
        return gridLevel;
    }

    public String getGridName() {
        return gridName;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setGridCode(String gridCode) {
        this.gridCode = gridCode;
    }

    public void setGridId(String gridId) {
        this.gridId = gridId;
    }

    public void setGridLevel(String gridLevel) {
        this.gridLevel = gridLevel;
    }

    public void setGridName(String gridName) {
        this.gridName = gridName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
