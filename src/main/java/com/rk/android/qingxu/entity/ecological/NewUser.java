/*
 * Holds one user account record: a database key, login name and password, personal details,
 * department data, contact fields and a role flag. The full constructor fills every field in
 * declaration order; the no-arg constructor leaves all fields at their defaults. Otherwise the
 * class has only getters and setters. uBname, uSex and uState each have two accessor pairs that
 * differ only in letter case, and both pairs are bound to the same field.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

public class NewUser implements Serializable {

    /**
     * Fixed serial ID: keep it unchanged or earlier serialized instances stop deserializing.
     */
    private static final long serialVersionUID = -172006638220760093L;

    /**
     * 用户主键
     */
    private Long dbId;

    /**
     * 登录账号
     */
    private String loginNm;

    /**
     * 登录密码
     */
    private String password;

    /**
     * 用户名称
     */
    private String userName;

    /**
     * 别名
     */
    private String uBname;

    /**
     * 性别
     */
    private Boolean uSex;

    /**
     * 用户状态
     */
    private Boolean uState;

    /**
     * 用户类型
     */
    private String userType;

    /**
     * 生日
     */
    private String birthday;

    /**
     * 部门主键ID
     */
    private String deptId;

    private String deptIdCard;

    /**
     * 部门名称
     */
    private String deptNm;

    /**
     * 职务
     */
    private String duty;

    private String flag;

    /**
     * 身份证号
     */
    private String idCard;

    /**
     * 电话
     */
    private String mobile;

    /**
     * 排序序号
     */
    private Integer orderId;

    /**
     * 备注
     */
    private String remark;

    private String sfCard;

    /**
     * 头像
     */
    private String txPath;

    /**
     * isTalk and orderId are Integer wrappers and may be null; unboxing either into an int throws
     * NullPointerException.
     */
    private Integer isTalk;

    private String id;

    /**
     * 编号
     */
    private String legalNum;

    /**
     * roleFlag is a primitive int, so it reads 0 after the no-arg constructor.
     */
    private int roleFlag;

    /**
     * Arguments are stored as given, with no checks or copies, in field declaration order with
     * roleFlag last. Many neighbouring parameters share a type (long runs of Strings, Boolean uSex
     * then uState), so a swapped argument compiles without warning.
     */
    public NewUser(Long dbId, String loginNm, String password, String userName, String uBname, Boolean uSex, Boolean uState, String userType, String birthday, String deptId, String deptIdCard, String deptNm, String duty, String flag, String idCard, String mobile, Integer orderId, String remark, String sfCard, String txPath, Integer isTalk, String id, String legalNum,int roleFlag) {
        this.dbId = dbId;
        this.loginNm = loginNm;
        this.password = password;
        this.userName = userName;
        this.uBname = uBname;
        this.uSex = uSex;
        this.uState = uState;
        this.userType = userType;
        this.birthday = birthday;
        this.deptId = deptId;
        this.deptIdCard = deptIdCard;
        this.deptNm = deptNm;
        this.duty = duty;
        this.flag = flag;
        this.idCard = idCard;
        this.mobile = mobile;
        this.orderId = orderId;
        this.remark = remark;
        this.sfCard = sfCard;
        this.txPath = txPath;
        this.isTalk = isTalk;
        this.id = id;
        this.legalNum = legalNum;
        this.roleFlag = roleFlag;
    }

    /**
     * Leaves every reference field null and roleFlag at 0; callers fill the object through
     * setters.
     */
    public NewUser() {
    }

    /**
     * dbId is a Long wrapper and stays null until set.
     */
    public Long getDbId() {
        return dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public String getLoginNm() {
        return loginNm;
    }

    public void setLoginNm(String loginNm) {
        this.loginNm = loginNm;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * getUBname/setUBname and getuBname/setuBname near the end of the class read and write the
     * same uBname field, so a change made through one spelling is visible through the other.
     */
    public String getUBname() {
        return uBname;
    }

    public void setUBname(String uBname) {
        this.uBname = uBname;
    }

    /**
     * uSex and uState are Boolean wrappers: they are null when unset, and unboxing a null into
     * boolean throws NullPointerException.
     */
    public Boolean getUSex() {
        return uSex;
    }

    public void setUSex(Boolean uSex) {
        this.uSex = uSex;
    }

    public Boolean getUState() {
        return uState;
    }

    public void setUState(Boolean uState) {
        this.uState = uState;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptIdCard() {
        return deptIdCard;
    }

    public void setDeptIdCard(String deptIdCard) {
        this.deptIdCard = deptIdCard;
    }

    public String getDeptNm() {
        return deptNm;
    }

    public void setDeptNm(String deptNm) {
        this.deptNm = deptNm;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSfCard() {
        return sfCard;
    }

    public void setSfCard(String sfCard) {
        this.sfCard = sfCard;
    }

    public String getTxPath() {
        return txPath;
    }

    public void setTxPath(String txPath) {
        this.txPath = txPath;
    }

    public Integer getIsTalk() {
        return isTalk;
    }

    public void setIsTalk(Integer isTalk) {
        this.isTalk = isTalk;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLegalNum() {
        return legalNum;
    }

    public void setLegalNum(String legalNum) {
        this.legalNum = legalNum;
    }

    /**
     * Second accessor spelling for uBname; it uses the same field as getUBname.
     */
    public String getuBname() {
        return uBname;
    }

    public void setuBname(String uBname) {
        this.uBname = uBname;
    }

    /**
     * Uses the same uSex field as getUSex/setUSex.
     */
    public Boolean getuSex() {
        return uSex;
    }

    public void setuSex(Boolean uSex) {
        this.uSex = uSex;
    }

    /**
     * Uses the same uState field as getUState/setUState.
     */
    public Boolean getuState() {
        return uState;
    }

    public void setuState(Boolean uState) {
        this.uState = uState;
    }

    public int getRoleFlag() {
        return roleFlag;
    }

    public void setRoleFlag(int roleFlag) {
        this.roleFlag = roleFlag;
    }
}
