/*
 * Serializable pair of department id and name kept non-null: setters store an empty string for
 * null, and getters also return an empty string if a field was never set.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

/**
 * 部门信息
 */

public class DeptInfo implements Serializable {

    private static final long serialVersionUID = -9071105488548254704L;
    private String deptId;
    private String deptName;

    public String getDeptId() {
        if (deptId == null) {
            return "";
        }

        return deptId;
    }

    public void setDeptId(String value) {
        this.deptId = value == null ? "" : value;
    }

    public String getDeptName() {
        if (deptName == null) {
            return "";
        }

        return deptName;
    }

    public void setDeptName(String value) {
        this.deptName = value == null ? "" : value;
    }
}
