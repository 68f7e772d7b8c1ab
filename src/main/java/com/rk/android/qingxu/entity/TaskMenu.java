package com.rk.android.qingxu.entity;

/**
 * A task category with its number of items.
 */
public class TaskMenu {
    private String name;
    private int dataSize;

    public String getName() {
        return name;
    }

    public int getDataSize() {
        return dataSize;
    }
}
