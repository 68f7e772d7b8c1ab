package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

/**
 * One device state row of a station: name, value and unit, as the server sends them.
 */
public class StateEntity implements Serializable {

    private String name;
    private String value;
    private String unit;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }
}
