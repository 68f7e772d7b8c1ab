package com.rk.android.qingxu.entity;

import java.io.Serializable;

/**
 * A business line whose reports are managed (code and name).
 */
public class BussType implements Serializable {
    private String bussTypeCode;
    private String bussTypeName;

    public String getBussTypeCode() {
        return bussTypeCode;
    }

    public String getBussTypeName() {
        return bussTypeName;
    }
}
