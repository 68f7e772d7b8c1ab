/*
 * Serializable record of one device area: a code, name, level, order number and parent id, plus a
 * list of child area ids and a list of ids covering the area and its children. Only the name is
 * set at construction; everything else is filled through setters and read back unchanged by the
 * getters.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import java.io.Serializable;
import java.util.List;

/**
 * 设备区域类型
 */
public class DeviceArea implements Serializable {
    private String code;//区域码
    private String isUse;//是否使用
    private String level;//层级
    private String name;//区域名字
    private String orderNum;//排序数字
    private String parent;//父区域id
    private List<String> children;//子区域id
    private List<String> sonCodeList;//包括子区域的区域id

    /**
     * Code, parent, level, order number and both lists stay null after this constructor, so
     * readers must allow null until the setters have run.
     */
    public DeviceArea(String name) {
        this.name = name;
    }

    public List<String> getChildren() {
        return children;
    }

    public String getCode() {
        return code;
    }

    public String getIsUse() {
        return isUse;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getParent() {
        return parent;
    }

    public List<String> getSonCodeList() {
        return sonCodeList;
    }

    /**
     * Keeps the caller's list object itself, so later changes to it show through getChildren.
     */
    public void setChildren(List<String> children) {
        this.children = children;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIsUse(String isUse) {
        this.isUse = isUse;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setSonCodeList(List<String> sonCodeList) {
        this.sonCodeList = sonCodeList;
    }
}
