package com.rk.android.qingxu.entity;

/**
 * An entry of the service-guide (fwzn) list.
 */
public class FwznList {
    private String name;

    public String getName() {
        return name;
    }
}
