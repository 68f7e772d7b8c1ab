/*
 * A serializable menu entry holding only a name. The getter turns a null name, whether it came
 * from the constructor or the setter, into an empty string.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

/**
 * 付费服务/个人服务 空闲可用
 */
public class PersonalServiceMenu implements Serializable {


    private static final long serialVersionUID = 6974142946647245870L;

    /**
     * 菜单名称
     */
    private String name;


    public String getName() {
        if (this.name == null) {
            return "";
        }
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PersonalServiceMenu(String name) {
        this.name = name;
    }
}
