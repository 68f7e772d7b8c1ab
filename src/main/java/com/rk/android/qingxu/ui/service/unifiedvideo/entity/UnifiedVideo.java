/*
 * Holds one node of a tree: an index code, a name, the parent's index code, a camera flag, and
 * child nodes of the same type, all serializable so a whole subtree can be passed as one object.
 * The string getters return an empty string in place of null, so callers never have to null-check
 * them.
 */
package com.rk.android.qingxu.ui.service.unifiedvideo.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UnifiedVideo implements Serializable {

    private static final long serialVersionUID = 8005025017872941170L;

    private String indexCode;
    private String name;
    private String parentIndexCode;
    private boolean isCamera;
    private List<UnifiedVideo> child;


    public List<UnifiedVideo> getChild() {
        // When no list has been set, each call returns a new empty list, so items added to that
        // list are not kept on the node; use setChild to attach children.
        return child == null ? new ArrayList<>() : child;
    }

    public String getIndexCode() {
        return indexCode == null ? "" : indexCode;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getParentIndexCode() {
        return parentIndexCode == null ? "" : parentIndexCode;
    }

    public boolean isCamera() {
        return isCamera;
    }

    public void setCamera(boolean camera) {
        isCamera = camera;
    }

    public void setChild(List<UnifiedVideo> child) {
        // Unlike the string setters, null is stored as given here, and getChild hides it by
        // returning a new empty list.
        this.child = child;
    }

    public void setIndexCode(String indexCode) {
        this.indexCode = indexCode == null ? "" : indexCode;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setParentIndexCode(String parentIndexCode) {
        this.parentIndexCode = parentIndexCode == null ? "" : parentIndexCode;
    }
}
