/*
 * Serializable holder for one map boundary record: an area code, a map centre given as latitude,
 * longitude and level, a use flag, an id and the boundary points, each kept exactly as set, with
 * no parsing or checks.
 */
package com.rk.android.qingxu.ui.service.environment.entity;

import java.io.Serializable;

public class MapBoundary implements Serializable {

    private String areaCode;
    /**
     * The centre coordinates are strings, so callers must parse them before using them as numbers.
     */
    private String centerLat;//中心点纬度
    private String centerLevel;
    private String centerLon;//中心点经度
    private int isUse;
    private String oid;
    /**
     * The points stay one unparsed string; splitting them into coordinates is up to whoever reads
     * this object.
     */
    private String points;//点的集合，字符串

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getCenterLat() {
        return centerLat;
    }

    public void setCenterLat(String centerLat) {
        this.centerLat = centerLat;
    }

    public String getCenterLevel() {
        return centerLevel;
    }

    public void setCenterLevel(String centerLevel) {
        this.centerLevel = centerLevel;
    }

    public String getCenterLon() {
        return centerLon;
    }

    public void setCenterLon(String centerLon) {
        this.centerLon = centerLon;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

}
