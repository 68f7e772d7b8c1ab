/*
 * Carries ten string values, each starting as "0", behind getter and setter pairs that never store
 * or return null.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

public class XjValue implements Serializable {
    /**
     * Every field defaults to "0", so an object whose field is never set reports "0" rather than
     * null; the getters' null checks only matter if a field is changed without going through its
     * setter.
     */
    private String t_0   = "0";
    private String t_1   = "0";
    private String t_2   = "0";
    private String t_3   = "0";
    private String t_4   = "0";
    private String t_5   = "0";
    private String t_6   = "0";
    private String t_120 = "0";
    private String t_70  = "0";
    private String t_80  = "0";

    public String getT_0() {
        return t_0 == null ? "" : t_0;
    }

    public void setT_0(String t_0) {
        // A null argument becomes an empty string, not the "0" default, so after setT_0(null) the
        // getter returns "" while an untouched field still returns "0"; every other setter here
        // behaves the same way.
        this.t_0 = t_0 == null ? "" : t_0;
    }

    public String getT_1() {
        return t_1 == null ? "" : t_1;
    }

    public void setT_1(String t_1) {
        this.t_1 = t_1 == null ? "" : t_1;
    }

    public String getT_2() {
        return t_2 == null ? "" : t_2;
    }

    public void setT_2(String t_2) {
        this.t_2 = t_2 == null ? "" : t_2;
    }

    public String getT_3() {
        return t_3 == null ? "" : t_3;
    }

    public void setT_3(String t_3) {
        this.t_3 = t_3 == null ? "" : t_3;
    }

    public String getT_4() {
        return t_4 == null ? "" : t_4;
    }

    public void setT_4(String t_4) {
        this.t_4 = t_4 == null ? "" : t_4;
    }

    public String getT_5() {
        return t_5 == null ? "" : t_5;
    }

    public void setT_5(String t_5) {
        this.t_5 = t_5 == null ? "" : t_5;
    }

    public String getT_6() {
        return t_6 == null ? "" : t_6;
    }

    public void setT_6(String t_6) {
        this.t_6 = t_6 == null ? "" : t_6;
    }

    public String getT_120() {
        return t_120 == null ? "" : t_120;
    }

    public void setT_120(String t_120) {
        this.t_120 = t_120 == null ? "" : t_120;
    }

    public String getT_70() {
        return t_70 == null ? "" : t_70;
    }

    public void setT_70(String t_70) {
        this.t_70 = t_70 == null ? "" : t_70;
    }

    public String getT_80() {
        return t_80 == null ? "" : t_80;
    }

    public void setT_80(String t_80) {
        this.t_80 = t_80 == null ? "" : t_80;
    }
}
