/*
 * Collects the parameters for reporting an event: codes for system, event type, business type and
 * grid, a BigDecimal location, user, text fields, a cause list, media path strings, level, source,
 * phone, project and device. Each String setter except setPartsEventType replaces null with an
 * empty string, and the String getters do the same on read, so those fields never come back as
 * null. The BigDecimal coordinates and the Integer level have no such guard, while the cause list
 * getter hands back a fresh empty list when none is stored.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 上报事件参数实体类
 */

public class EventReportParam implements Serializable {

    private static final long serialVersionUID = -157101419477692923L;
    // 系统编码
    private String sysCode;

    // 事件类型
    private String eventType;

    // 业务类型
    private String bussType;

    // 网格编码
    private String gridId;

    // 经度
    private BigDecimal longitude;

    // 纬度
    private BigDecimal latitude;

    // 地址
    private String address;

    // 用户ID
    private String userId;

    // 标题
    private String title;

    // 描述
    private String desc;

    // 建议
    private String suggest;

    // 事由
    private List<String> pcauses;

    // 图片
    private String imagePaths;

    // 视频
    private String videoPaths;

    // 音频
    private String audioPaths;

    // 事件级别
    private Integer eventLevel;

    // 事件来源
    private String eventSource;

    // 上报人手机号码
    private String reportPhone;

    // 项目id
    private String projectId;

    // 设备ID
    private String deviceId;

    public String getSysCode() {
        if (sysCode == null) {
            return "";
        }

        return sysCode;
    }

    public void setSysCode(String value) {
        // Null becomes an empty string at write time, so the getter's null check only matters for
        // an object whose field was never set.
        this.sysCode = value == null ? "" : value;
    }

    public String getEventType() {
        if (eventType == null) {
            return "";
        }

        return eventType;
    }

    public void setEventType(String value) {
        this.eventType = value == null ? "" : value;
    }

    public String getBussType() {
        if (bussType == null) {
            return "";
        }

        return bussType;
    }

    public void setBussType(String value) {
        this.bussType = value == null ? "" : value;
    }

    public String getGridId() {
        if (gridId == null) {
            return "";
        }

        return gridId;
    }

    public void setGridId(String value) {
        this.gridId = value == null ? "" : value;
    }

    /**
     * Returned as stored, possibly null; BigDecimal keeps the coordinate's decimal digits exactly
     * rather than as a binary double.
     */
    public BigDecimal getLongitude() {
        return longitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        if (address == null) {
            return "";
        }

        return address;
    }

    public void setAddress(String value) {
        this.address = value == null ? "" : value;
    }

    public String getUserId() {
        if (userId == null) {
            return "";
        }

        return userId;
    }

    public void setUserId(String value) {
        this.userId = value == null ? "" : value;
    }

    public String getTitle() {
        if (title == null) {
            return "";
        }

        return title;
    }

    public void setTitle(String value) {
        this.title = value == null ? "" : value;
    }

    public String getDesc() {
        if (desc == null) {
            return "";
        }

        return desc;
    }

    public void setDesc(String value) {
        this.desc = value == null ? "" : value;
    }

    public String getSuggest() {
        if (suggest == null) {
            return "";
        }

        return suggest;
    }

    public void setSuggest(String value) {
        this.suggest = value == null ? "" : value;
    }

    /**
     * When pcauses is null, a new empty ArrayList is returned and not kept, so adding to that
     * result does not change this object; pass a list through setPcauses instead.
     */
    public List<String> getPcauses() {
        if (pcauses == null) {
            return new ArrayList<String>();
        }

        return pcauses;
    }

    /**
     * Stores the caller's list reference directly, so later changes the caller makes to that list
     * show up here; null is accepted.
     */
    public void setPcauses(List<String> pcauses) {
        this.pcauses = pcauses;
    }

    /**
     * Image, video and audio paths are each held in one String rather than a list.
     */
    public String getImagePaths() {
        if (imagePaths == null) {
            return "";
        }

        return imagePaths;
    }

    public void setImagePaths(String value) {
        this.imagePaths = value == null ? "" : value;
    }

    public String getVideoPaths() {
        if (videoPaths == null) {
            return "";
        }

        return videoPaths;
    }

    public void setVideoPaths(String value) {
        this.videoPaths = value == null ? "" : value;
    }

    public String getAudioPaths() {
        if (audioPaths == null) {
            return "";
        }

        return audioPaths;
    }

    public void setAudioPaths(String value) {
        this.audioPaths = value == null ? "" : value;
    }

    /**
     * Boxed Integer with no default, so it is null until set; unboxing it to int while null throws
     * NullPointerException.
     */
    public Integer getEventLevel() {
        return eventLevel;
    }

    public void setEventLevel(Integer eventLevel) {
        this.eventLevel = eventLevel;
    }

    public String getEventSource() {
        if (eventSource == null) {
            return "";
        }

        return eventSource;
    }

    public void setEventSource(String value) {
        this.eventSource = value == null ? "" : value;
    }

    public String getReportPhone() {
        if (reportPhone == null) {
            return "";
        }

        return reportPhone;
    }

    public void setReportPhone(String value) {
        this.reportPhone = value == null ? "" : value;
    }

    public String getProjectId() {
        if (projectId == null) {
            return "";
        }

        return projectId;
    }

    public void setProjectId(String value) {
        this.projectId = value == null ? "" : value;
    }

    public String getDeviceId() {
        if (deviceId == null) {
            return "";
        }

        return deviceId;
    }

    public void setDeviceId(String value) {
        this.deviceId = value == null ? "" : value;
    }

    // Event type of a city-parts (component) event.
    private String partsEventType;

    /**
     * Stores the value as given, null included, without the null-to-empty conversion the other
     * String setters apply.
     */
    public void setPartsEventType(String partsEventType) {
        this.partsEventType = partsEventType;
    }
}
