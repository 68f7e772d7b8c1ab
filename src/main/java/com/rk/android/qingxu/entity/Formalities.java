/*
 * A Serializable record whose accessors split into two sides. id has only a getter. basicInfoName,
 * type, code, approveDate and img are both read and written. basicInfoId and the four creator
 * fields can only be set here, never read back through this class.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

/**
 * An approval procedure of a key project; img holds the photos as a JSON array of PicEntity.
 */
public class Formalities implements Serializable {
    /**
     * There is no setter, so a record built in code keeps id null.
     */
    private String id;
    private String basicInfoId;
    private String basicInfoName;
    private String type;
    private String code;
    /**
     * Kept as free text; nothing here checks or parses the date format.
     */
    private String approveDate;
    /**
     * One String rather than a list, so callers must convert it to and from PicEntity items
     * themselves. It stays null when no photos were set.
     */
    private String img;
    private String createDepartmentId;
    /**
     * The creator's department name is stored beside its id; both are set separately and nothing
     * keeps them consistent.
     */
    private String createDepartmentName;
    private String createUserId;
    private String createUserName;

    public String getId() {
        return id;
    }

    public String getBasicInfoName() {
        return basicInfoName;
    }

    public void setBasicInfoName(String basicInfoName) {
        this.basicInfoName = basicInfoName;
    }

    public void setBasicInfoId(String basicInfoId) {
        this.basicInfoId = basicInfoId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getApproveDate() {
        return approveDate;
    }

    public void setApproveDate(String approveDate) {
        this.approveDate = approveDate;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setCreateDepartmentId(String createDepartmentId) {
        this.createDepartmentId = createDepartmentId;
    }

    public void setCreateDepartmentName(String createDepartmentName) {
        this.createDepartmentName = createDepartmentName;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }
}
