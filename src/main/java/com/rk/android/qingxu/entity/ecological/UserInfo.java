/*
 * Holds a user's login name, name, phone and XunJianUser list as a serializable bean whose getters
 * never return null.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserInfo implements Serializable {


    /**
     * Fixed so that serialized instances stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = -1290048472919776188L;

    private String loginName;
    private String name;
    private String phone;
    private List<XunJianUser> roleList;

    public String getLoginName() {
        return loginName == null ? "" : loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<XunJianUser> getRoleList() {
        // The empty list is created on every call and not stored, so entries added to it while
        // roleList is null are lost; call setRoleList to keep them.
        return roleList == null ? new ArrayList<>() : roleList;
    }

    public void setRoleList(List<XunJianUser> roleList) {
        this.roleList = roleList;
    }
}
