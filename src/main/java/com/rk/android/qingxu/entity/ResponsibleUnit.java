/*
 * Describes a unit by numeric id and name with two lists of Responsible entries, leader and
 * person. Its getters never return null: a missing name gives "" and a missing list gives an empty
 * ArrayList.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponsibleUnit implements Serializable {

    private static final long serialVersionUID = -1247212448648665650L;

    /**
     * A primitive int, so an unset id reads 0.
     */
    private int id;

    private String unitName;

    private List<Responsible> leader;

    private List<Responsible> person;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUnitName() {
        return unitName == null ? "" : unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public List<Responsible> getLeader() {
        // The empty list returned for null is new on each call and is not kept in the field, so
        // only a list passed to setLeader keeps changes made through it.
        return leader == null ? new ArrayList<Responsible>() : leader;
    }

    public void setLeader(List<Responsible> leader) {
        this.leader = leader;
    }

    public List<Responsible> getPerson() {
        // Same rule as getLeader: items added to the fresh empty list are not retained.
        return person == null ? new ArrayList<Responsible>() : person;
    }

    public void setPerson(List<Responsible> person) {
        this.person = person;
    }

}
