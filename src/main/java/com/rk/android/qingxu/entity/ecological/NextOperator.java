/*
 * Groups candidate next operators into four lists, one of UserSelectVO and three of User, each
 * with a getter and a setter.
 */
package com.rk.android.qingxu.entity.ecological;

import com.rk.android.qingxu.entity.User;

import java.io.Serializable;
import java.util.ArrayList;

public class NextOperator implements Serializable {
    private static final long serialVersionUID = -5479742965365155364L;
    /**
     * All four lists start empty, so the getters return non-null unless a setter was given null.
     */
    private ArrayList<UserSelectVO> hbList = new ArrayList<>();
    private ArrayList<User> wbList = new ArrayList<>();
    private ArrayList<User> rockList = new ArrayList<>();
    private ArrayList<User> zhzxList = new ArrayList<>();

    /**
     * Getters return the stored list itself and setters keep the given reference, so a caller's
     * changes through either one show up in this object.
     */
    public ArrayList<User> getZhzxList() {
        return zhzxList;
    }

    public void setZhzxList(ArrayList<User> zhzxList) {
        this.zhzxList = zhzxList;
    }

    public ArrayList<UserSelectVO> getHbList() {
        return hbList;
    }

    public void setHbList(ArrayList<UserSelectVO> hbList) {
        this.hbList = hbList;
    }

    public ArrayList<User> getWbList() {
        return wbList;
    }

    public void setWbList(ArrayList<User> wbList) {
        this.wbList = wbList;
    }

    public ArrayList<User> getRockList() {
        return rockList;
    }

    public void setRockList(ArrayList<User> rockList) {
        this.rockList = rockList;
    }
}
