/*
 * One device's name together with its state rows. The items field has no default, so callers
 * should expect null when none was set.
 */
package com.rk.android.qingxu.entity.ecological;

import java.util.List;

/**
 * The state rows of one device.
 */
public class StateList {
    private String deviceName;
    private List<StateEntity> items;

    public String getDeviceName() {
        return deviceName;
    }

    public List<StateEntity> getItems() {
        return items;
    }
}
