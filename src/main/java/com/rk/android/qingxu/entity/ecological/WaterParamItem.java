/*
 * Serializable holder of four strings for one water parameter: a name, a code, and low and high
 * values. Values are stored and returned exactly as given, so the bounds stay as text and callers
 * that compare them numerically need to parse them.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

public class WaterParamItem implements Serializable {

    private String name;
    private String low_value;
    private String code;
    private String high_value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLow_value() {
        return low_value;
    }

    public void setLow_value(String low_value) {
        this.low_value = low_value;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getHigh_value() {
        return high_value;
    }

    public void setHigh_value(String high_value) {
        this.high_value = high_value;
    }
}
