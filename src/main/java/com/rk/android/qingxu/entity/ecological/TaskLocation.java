/*
 * Holds the position data of one map marker site as a serializable bean. Identifiers and area are
 * stored as text; coordinates, radius, level and type are stored as boxed numbers. Nothing is
 * validated or defaulted, so every getter returns exactly what was set and any field can be null.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

/**
 * 地图下的标记点位置信息
 */

public class TaskLocation implements Serializable {
    /**
     * Fixed so that serialized site data remains readable across compatible class changes.
     */
    private static final long serialVersionUID = -533635145252802397L;
    private String siteId;//编码
    private String siteArea;//范围
    private String gisCode;//定位标识
    /**
     * A boxed Double, so a missing coordinate is null; unboxing it to double throws
     * NullPointerException.
     */
    private Double siteLong;//经度
    private Double siteLat;//纬度
    private Integer sitelevel;//优先级
    private Double siteLradius;//半径
    private Integer siteType;//站点类型
    /**
     * The explicit super() call adds nothing beyond the implicit default.
     */
    public TaskLocation() {
        super();
    }



    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public Double getSiteLong() {
        return siteLong;
    }

    public void setSiteLong(Double siteLong) {
        this.siteLong = siteLong;
    }

    public Double getSiteLat() {
        return siteLat;
    }

    public void setSiteLat(Double siteLat) {
        this.siteLat = siteLat;
    }

    public Integer getSitelevel() {
        return sitelevel;
    }

    public void setSitelevel(Integer sitelevel) {
        this.sitelevel = sitelevel;
    }

    public Double getSiteLradius() {
        return siteLradius;
    }

    public void setSiteLradius(Double siteLradius) {
        this.siteLradius = siteLradius;
    }

    public String getSiteArea() {
        return siteArea;
    }

    public void setSiteArea(String siteArea) {
        this.siteArea = siteArea;
    }

    public Integer getSiteType() {
        return siteType;
    }

    public void setSiteType(Integer siteType) {
        this.siteType = siteType;
    }

    public String getGisCode() {
        return gisCode;
    }

    public void setGisCode(String gisCode) {
        this.gisCode = gisCode;
    }
}
