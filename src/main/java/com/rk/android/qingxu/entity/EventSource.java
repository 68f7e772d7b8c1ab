/*
 * Holds one event source record as four strings: a remark, a code, a name and a type. The class is
 * serializable. Every getter and every setter maps null to the empty string, so a field that has
 * gone through its setter never holds null, and toString yields the name alone.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

public class EventSource implements Serializable {

    /**
     * The fixed id keeps earlier serialized instances readable as long as the field layout still
     * matches.
     */
    private static final long serialVersionUID = -3862820018186702764L;
    private String remark;
    private String sourceCode;
    private String sourceName;
    private String sourceType;

    /**
     * The no-argument constructor sets nothing, so all four fields start as null until their
     * setters run.
     */
    public EventSource() {
    }

    public String getRemark() {
        return this.remark == null ? "" : this.remark;
    }

    public String getSourceCode() {
        return this.sourceCode == null ? "" : this.sourceCode;
    }

    public String getSourceName() {
        return this.sourceName == null ? "" : this.sourceName;
    }

    public String getSourceType() {
        return this.sourceType == null ? "" : this.sourceType;
    }

    public void setRemark(String remark) {
        if (remark == null) {
            remark = "";
        }
        this.remark = remark;
    }

    public void setSourceCode(String sourceCode) {
        if (sourceCode == null) {
            sourceCode = "";
        }
        this.sourceCode = sourceCode;
    }

    public void setSourceName(String sourceName) {
        if (sourceName == null) {
            sourceName = "";
        }
        this.sourceName = sourceName;
    }

    public void setSourceType(String sourceType) {
        if (sourceType == null) {
            sourceType = "";
        }
        this.sourceType = sourceType;
    }

    @Override
    public String toString() {
        // This reads the field directly rather than through getSourceName, so an instance whose
        // name was never set gives null here instead of the empty string.
        return sourceName;
    }
}
