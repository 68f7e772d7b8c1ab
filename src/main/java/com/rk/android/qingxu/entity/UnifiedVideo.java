package com.rk.android.qingxu.entity;

/**
 * A node of the camera tree by department: a department (indexCode) or a camera.
 */
public class UnifiedVideo {
    private String indexCode;
    private String name;
    private String parentIndexCode;
    private String cameraIndexCode;
    private String cameraName;

    public String getIndexCode() {
        return indexCode;
    }

    public String getName() {
        return name;
    }

    public String getParentIndexCode() {
        return parentIndexCode;
    }

    public String getCameraIndexCode() {
        return cameraIndexCode;
    }

    public String getCameraName() {
        return cameraName;
    }
}
