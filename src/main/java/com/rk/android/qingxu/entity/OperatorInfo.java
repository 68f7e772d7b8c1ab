/*
 * Holds an operator's id and user name, turning null into the empty string both when storing and
 * when reading, and uses the name as its string form.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

public class OperatorInfo implements Serializable {

    private static final long serialVersionUID = 5146929199638994551L;

    private String id;

    private String userName;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        // Converting on write means the field stays non-null once a setter has run; the getter
        // covers the time before that.
        this.id = id == null ? "" : id;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName == null ? "" : userName;
    }

    /**
     * The name the people pickers (MaterialDialog items) show.
     */
    @Override
    public String toString() {
        return getUserName();
    }

}
