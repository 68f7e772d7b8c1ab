/*
 * Carries the details of one video point as plain strings, such as ids, type, times, coordinates,
 * online state and unit name. Getters turn null into an empty string, and setters store an empty
 * string when given null. The icon string holds a JSON array that getIconInfo parses with Gson,
 * returning the first element or an empty PicEntity. The name is kept in two separate fields, name
 * and NAME: the two-argument constructor fills NAME, and NAME's getter and setter pass null
 * through unchanged.
 */
package com.rk.android.qingxu.ui.service.unifiedvideo.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.rk.android.qingxu.entity.PicEntity;

import java.io.Serializable;

public class UnifiedVideoInfo implements Serializable {


    private static final long serialVersionUID = -8114921543110230838L;

    private String cameraId;
    private String cameraType;
    private String createTime;
    private String decodetag;
    private String description;
    private String icon;
    private String indexcode;
    private String isOnline;
    private String latitude;
    private String longitude;
    private String name;
    /**
     * This is a separate field from name because Java field names are case-sensitive; by default
     * Gson matches JSON keys to fields by exact name, so a key spelled NAME is stored here.
     */
    private String NAME;
    private String pid;
    private String unitName;
    private String updateTime;

    public String getCameraId() {
        return cameraId == null ? "" : cameraId;
    }

    public String getCameraType() {
        return cameraType == null ? "" : cameraType;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public String getDecodetag() {
        return decodetag == null ? "" : decodetag;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public PicEntity getIconInfo() {
        // A null or empty icon string returns a blank PicEntity without parsing anything.
        if (TextUtils.isEmpty(icon)) return new PicEntity();
        // A new Gson instance is built on every call, and the icon must hold a JSON array; for
        // example, a two-element array yields two entities, of which only the first is returned.
        // Malformed JSON makes Gson throw, and this method does not catch it.
        PicEntity[] picEntities = new Gson().fromJson(icon, PicEntity[].class);
        // An empty array such as [] has length 0, so a blank PicEntity is returned rather than
        // reading index 0.
        if (picEntities.length <= 0) return new PicEntity();
        return picEntities[0];
    }

    public String getIndexcode() {
        return indexcode == null ? "" : indexcode;
    }

    public String getIsOnline() {
        return isOnline == null ? "" : isOnline;
    }

    public String getLatitude() {
        return latitude == null ? "" : latitude;
    }

    public String getLongitude() {
        return longitude == null ? "" : longitude;
    }

    public String getNAME() {
        // Unlike the other getters, this can return null when NAME was never set.
        return NAME;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getPid() {
        return pid == null ? "" : pid;
    }

    public String getUnitName() {
        return unitName == null ? "" : unitName;
    }

    public String getUpdateTime() {
        return updateTime == null ? "" : updateTime;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId == null ? "" : cameraId;
    }

    public void setCameraType(String cameraType) {
        this.cameraType = cameraType == null ? "" : cameraType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime == null ? "" : createTime;
    }

    public void setDecodetag(String decodetag) {
        this.decodetag = decodetag == null ? "" : decodetag;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public void setIcon(String icon) {
        this.icon = icon == null ? "" : icon;
    }

    public void setIndexcode(String indexcode) {
        this.indexcode = indexcode == null ? "" : indexcode;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline == null ? "" : isOnline;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude == null ? "" : latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude == null ? "" : longitude;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setPid(String pid) {
        this.pid = pid == null ? "" : pid;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName == null ? "" : unitName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime == null ? "" : updateTime;
    }

    /**
     * Fills indexcode and NAME, not name, so getName returns an empty string for objects built
     * this way. Both values are stored without the null-to-empty conversion that the setters
     * apply.
     */
    public UnifiedVideoInfo(String indexcode, String name) {
        this.indexcode = indexcode;
        this.NAME = name;
    }

    /**
     * Leaves every field null; all getters except getNAME still read as empty strings.
     */
    public UnifiedVideoInfo() {

    }
}
