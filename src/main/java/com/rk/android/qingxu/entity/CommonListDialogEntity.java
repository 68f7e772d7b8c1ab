package com.rk.android.qingxu.entity;

/**
 * One row of a CommonListDialog: the name shown and its code.
 */
public class CommonListDialogEntity {
    private String name;
    private String code;

    public CommonListDialogEntity(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
