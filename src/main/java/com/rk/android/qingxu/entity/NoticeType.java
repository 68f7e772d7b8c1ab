package com.rk.android.qingxu.entity;

/**
 * A kind of notice that can be published (code and name).
 */
public class NoticeType {
    private String typeCode;
    private String typeName;

    public NoticeType(String typeCode, String typeName) {
        this.typeCode = typeCode;
        this.typeName = typeName;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeName() {
        return typeName;
    }
}
