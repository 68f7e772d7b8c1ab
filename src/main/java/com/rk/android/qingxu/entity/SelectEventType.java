/*
 * One node in a tree of event types. Each node has its own id, name and parent id, a list of child
 * nodes, and a checked flag used for selection. Most string setters and getters replace null with
 * an empty string. mainName is stored and returned as is, and getChildren returns null until
 * setChildren is called.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;
import java.util.List;

public class SelectEventType implements Serializable {


    private String id;  // 主键
    private String mainContent; //描述
    private String dealaType; //处理类型（国控0   重大B   省控A）

    private String mainLevel; //层级 (一级0  二级1 .....)
    private String mainName;  //事件名称

    private String mainPid;   //父类ID
    private String mainType;

    private boolean isChecked; //自选属性  是否被选中

    /**
     * Stays null until setChildren runs. The list is kept by reference, so later changes the
     * caller makes to it show through this node.
     */
    private List<SelectEventType> children; //对应的子类集合

    /**
     * Only id and mainName are set here. The other strings stay null until their setters run, but
     * their getters still return empty strings.
     */
    public SelectEventType(String id, String mainName) {
        this.id = id;
        this.mainName = mainName;
    }

    public List<SelectEventType> getChildren() {
        return children;
    }

    public String getDealaType() {
        return dealaType == null ? "" : dealaType;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getMainContent() {
        return mainContent == null ? "" : mainContent;
    }

    public String getMainLevel() {
        return mainLevel == null ? "" : mainLevel;
    }

    public String getMainName() {
        return mainName;
    }

    /**
     * Returns the field typed as Object and does not replace null, so callers must cast the result
     * and check it for null.
     */
    public Object getMainPid() {
        return mainPid;
    }

    public String getMainType() {
        return mainType == null ? "" : mainType;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setChildren(List<SelectEventType> children) {
        this.children = children;
    }

    public void setDealaType(String dealaType) {
        this.dealaType = dealaType == null ? "" : dealaType;
    }

    public void setId(String id) {
        this.id = id == null ? "" : id;
    }

    public void setMainContent(String mainContent) {
        this.mainContent = mainContent == null ? "" : mainContent;
    }

    public void setMainLevel(String mainLevel) {
        this.mainLevel = mainLevel == null ? "" : mainLevel;
    }

    public void setMainName(String mainName) {
        this.mainName = mainName;
    }

    public void setMainPid(String mainPid) {
        this.mainPid = mainPid == null ? "" : mainPid;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType == null ? "" : mainType;
    }
}
