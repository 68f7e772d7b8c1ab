package com.rk.android.qingxu.ui.service.grid;

/**
 * An event status the task list can be filtered by: the code sent as eventStatus and its name.
 */
public class EventStatus {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
