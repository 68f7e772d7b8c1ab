/*
 * An immutable record of a stored submit order. Its name, sn and time are set once by the
 * constructor and kept as the strings given.
 */
package com.rk.android.qingxu.entity.ecological;

/**
 * A stored submit order (table submit_order).
 */
public class SubmitOrder {
    private String name;
    private String sn;
    private String time;

    public SubmitOrder(String name, String sn, String time) {
        this.name = name;
        this.sn = sn;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public String getSn() {
        return sn;
    }

    public String getTime() {
        return time;
    }
}
