/*
 * Carries one Updata record as a serializable bean of nineteen text fields. Each has a plain
 * getter and setter that store and return the value unchanged, null included. Updata is the
 * element type of the content list in UpdataContent.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

/**
 * As in TaskItem, no serialVersionUID is declared, so any change to the field set alters the
 * computed one and breaks reading previously serialized instances.
 */
public class Updata implements Serializable {

    private String activityName;
    private String apWap;
    private String appDesc;
    private String appIcon;
    private String appName;
    private String appPath;
    private String appType;
    private String creDate;
    /**
     * Count-, size-, port- and version-like fields such as downCount, fileSize, proxyPort and
     * verCode are text. Comparing them or doing arithmetic on them needs explicit parsing by the
     * caller, which must handle null and non-numeric strings.
     */
    private String downCount;
    private String entId;
    private String fileSize;
    private String flag;
    private String id;
    /**
     * The trailing underscore is needed because package is a reserved word in Java. Bean-style
     * tools that derive a property name from this field or from getPackage_/setPackage_ see it as
     * package_, so renaming either changes the property name they use.
     */
    private String package_;
    private String providerId;
    private String proxyPort;
    private String savPath;
    /**
     * verCode and verNm are independent strings; nothing here keeps them consistent with each
     * other.
     */
    private String verCode;
    private String verNm;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getApWap() {
        return apWap;
    }

    public void setApWap(String apWap) {
        this.apWap = apWap;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppPath() {
        return appPath;
    }

    public void setAppPath(String appPath) {
        this.appPath = appPath;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getCreDate() {
        return creDate;
    }

    public void setCreDate(String creDate) {
        this.creDate = creDate;
    }

    public String getDownCount() {
        return downCount;
    }

    public void setDownCount(String downCount) {
        this.downCount = downCount;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPackage_() {
        return package_;
    }

    public void setPackage_(String package_) {
        this.package_ = package_;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getProxyPort() {
        return proxyPort;
    }

    public void setProxyPort(String proxyPort) {
        this.proxyPort = proxyPort;
    }

    public String getSavPath() {
        return savPath;
    }

    public void setSavPath(String savPath) {
        this.savPath = savPath;
    }

    public String getVerCode() {
        return verCode;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public String getVerNm() {
        return verNm;
    }

    public void setVerNm(String verNm) {
        this.verNm = verNm;
    }
}
