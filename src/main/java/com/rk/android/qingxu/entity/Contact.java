/*
 * Represents one node of a contact tree that is either a department or not, told apart by the type
 * field, with childList holding nested Contact nodes. Most String getters return an empty string
 * for null or empty values via TextUtils.isEmpty. Equality and hashing both rest on oid alone, so
 * contacts with the same non-empty oid count as duplicates in sets and in list lookups.
 */
package com.rk.android.qingxu.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 联系人实体
 */

public class Contact implements Serializable {

    private static final long serialVersionUID = -5848356434102171635L;

    private String deptName;

    private String deptNames;

    private List<Contact> childList;

    private String duty;

    private String userName;

    private String loginNm;

    private String oid;

    private String avatarUrl;

    private int usex;

    private String telPhone;

    private int userNum;

    private int onLine;

    private int type;

    /**
     * Sets every field except deptName, usex, userNum and onLine, which keep their defaults of
     * null or 0 until their setters run.
     */
    public Contact(String oid, int type, String deptNames, List<Contact> childList,
                   String userName, String avatarUrl, String duty, String telPhone, String loginNm) {
        super();
        this.oid = oid;
        this.type = type;
        this.deptNames = deptNames;
        this.childList = childList;
        this.userName = userName;
        this.avatarUrl = avatarUrl;
        this.duty = duty;
        this.telPhone = telPhone;
        this.loginNm = loginNm;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDeptName() {
        if (TextUtils.isEmpty(deptName)) {
            return "";
        }

        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptNames() {
        if (TextUtils.isEmpty(deptNames)) {
            return "";
        }

        return deptNames;
    }

    public void setDeptNames(String deptNames) {
        this.deptNames = deptNames;
    }

    /**
     * When no list is stored, a new empty ArrayList is returned on each call and not saved, so
     * items added to that result are lost; call setChildList to attach children.
     */
    public List<Contact> getChildList() {
        if (childList == null) {
            return new ArrayList<Contact>();
        }

        return childList;
    }

    public void setChildList(List<Contact> childList) {
        this.childList = childList;
    }

    public String getUserName() {
        if (TextUtils.isEmpty(userName)) {
            return "";
        }

        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatarUrl() {
        if (TextUtils.isEmpty(avatarUrl)) {
            return "";
        }

        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getDuty() {
        if (TextUtils.isEmpty(duty)) {
            return "";
        }

        return duty;
    }

    public int getUsex() {
        return usex;
    }

    public void setUsex(int usex) {
        this.usex = usex;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getTelPhone() {
        if (TextUtils.isEmpty(telPhone)) {
            return "";
        }

        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    /**
     * Unlike the guarded String getters, returns the stored value as is, so it can be null.
     */
    public String getLoginNm() {
        return loginNm;
    }

    public void setLoginNm(String loginNm) {
        this.loginNm = loginNm;
    }

    /**
     * Type 0 marks a department; any other value makes this return false.
     */
    public boolean isDept() {
        return 0 == type;
    }

    /**
     * Clamps negative counts to 0, so a stored -3 reads as 0.
     */
    public int getUserNum() {
        if (userNum <= 0) {
            return 0;
        }

        return userNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public int getOnLine() {
        return onLine;
    }

    public void setOnLine(int onLine) {
        this.onLine = onLine;
    }

    /**
     * Hash depends only on oid so it stays consistent with equals: a null or empty oid gives 31 *
     * 17 + 0 = 527, and otherwise the oid's hash is added to 527.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + (TextUtils.isEmpty(getOid()) ? 0 : getOid().hashCode());
        return result;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    /**
     * Two distinct objects are equal only when both oids are non-empty and match; two contacts
     * with null or empty oids are never equal unless they are the same instance, even though both
     * hash to 527.
     */
    @Override
    public boolean equals(Object contact) {
        if (contact == null) {
            return false;
        }

        if (contact == this) {
            return true;
        }

        if (contact instanceof Contact) {
            Contact c = (Contact) contact;

            if (!TextUtils.isEmpty(getOid()) && !TextUtils.isEmpty(c.getOid()) && getOid().equals(c.getOid())) {
                return true;
            }
        }

        return false;
    }
}
