package com.rk.android.qingxu.entity;

import java.util.List;

/**
 * A page of the user's events.
 */
public class TaskEntity {
    private int totalCount;
    private List<MyEvent> result;

    public int getTotalCount() {
        return totalCount;
    }

    public List<MyEvent> getResult() {
        return result;
    }
}
