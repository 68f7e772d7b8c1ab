/*
 * Serializable user profile with login, identity, department, contact and role fields. It is
 * filled either through the constructor, which takes one argument for each field, or through the
 * no-argument constructor and the setters. uBname, uSex and uState each have two spellings of
 * getter and setter that read and write the same field. usex is a separate primitive boolean with
 * its own accessors. Only getEmail and getName replace null with "". Every other getter returns
 * the stored value as is.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

public class User implements Serializable {
	private static final long serialVersionUID = -172006638220760093L;
	/**
	 * dbId is a boxed Long and may be null, unlike the primitive roleFlag and usex, which default
	 * to 0 and false.
	 */
	private Long dbId;
	private String id;
	private String loginNm; // 登录名称
	private String idCard;
	private String password;
	private String name;//姓名
	private String userName; // 名称
	private String userType;
	private String mobile;
	private String txPath;	//图标
	private String uBname; // 姓名
	/**
	 * uSex and uState are boxed Booleans, so they can be null, and unboxing a null one into a
	 * boolean throws NullPointerException.
	 */
	private Boolean uSex; // 性别
	private Boolean uState;
	private String birthday;//生日
	private String deptId;//所在部门ID
	private String deptIdCard;
	private String deptNm;//所在部门
	private String duty;//职务
	private String flag;
	/**
	 * orderId and isTalk are Integer objects, so unboxing a null one into an int throws
	 * NullPointerException.
	 */
	private Integer orderId;//单位联动排序
	private String remark;//描述
	private String sfCard;//身份证号
	private Integer isTalk;//是否点对点对讲
	private String legalNum;//法人
	private int roleFlag;
	private String email;
	/**
	 * usex is a separate field from uSex, and setting one never changes the other.
	 */
	private boolean usex;
	private String address;
	private String street;
	
	
	
	/**
	 * The parameter order matches neither the field order nor any sort order. Because many
	 * parameters are Strings, swapping two of them, such as loginNm and password, still compiles
	 * and stores each value in the other's field.
	 */
	public User(Long dbId, String loginNm, String password, String userName, String uBname, Boolean uSex,
			Boolean uState, String userType, String birthday, String deptId, String deptIdCard, String deptNm,
			String duty, String flag, String idCard, String mobile, Integer orderId, String remark, String sfCard,
			String txPath, Integer isTalk, String id,String legalNum, String name, int roleFlag, String email,
			boolean usex, String address, String street) {
		super();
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
		this.name = name;
		this.roleFlag = roleFlag;
		this.email = email;
		this.usex = usex;
		this.address = address;
		this.street = street;
	}

	public String getAddress() {
		return address;
	}

	public String getBirthday() {
		return birthday;
	}
	public Long getDbId() {
		return dbId;
	}
	public String getDeptId() {
		return deptId;
	}
	public String getDeptIdCard() {
		return deptIdCard;
	}
	public String getDeptNm() {
		return deptNm;
	}
	public String getDuty() {
		return duty;
	}
	/**
	 * getEmail and getName are the only getters in this class that return "" for a null field.
	 */
	public String getEmail() {
		return email == null ? "":email;
	}
	public String getFlag() {
		return flag;
	}
	public String getId() {
		return id;
	}
	public String getIdCard() {
		return idCard;
	}
	public Integer getIsTalk() {
		return isTalk;
	}
	public String getLegalNum() {
		return legalNum;
	}
	public String getLoginNm() {
		return loginNm;
	}
	public String getMobile() {
		return mobile;
	}
	public String getName() {
		return name == null?"":name;
	}
	public Integer getOrderId() {
		return orderId;
	}
	public String getPassword() {
		return password;
	}
	public String getRemark() {
		return remark;
	}
	public int getRoleFlag() {
		return roleFlag;
	}
	public String getSfCard() {
		return sfCard;
	}
	public String getStreet() {
		return street;
	}
	public String getTxPath() {
		return txPath;
	}
	/**
	 * getUBname and getuBname return the same field, so either spelling sees the value set by
	 * setUBname or setuBname.
	 */
	public String getUBname() {
		return uBname;
	}
	/**
	 * getUSex, getuSex, getUState and getuState read the boxed fields and can return null.
	 */
	public Boolean getUSex() {
		return uSex;
	}
	public Boolean getUState() {
		return uState;
	}
	public String getUserName() {
		return userName;
	}
	public String getUserType() {
		return userType;
	}
	/**
	 * Reads the primitive usex field, not the boxed uSex.
	 */
	public boolean getUsex() {
		return usex;
	}
	public String getuBname() {
		return uBname;
	}
	public Boolean getuSex() {
		return uSex;
	}
	public Boolean getuState() {
		return uState;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public void setDbId(Long dbId) {
		this.dbId = dbId;
	}
	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}
	public void setDeptIdCard(String deptIdCard) {
		this.deptIdCard = deptIdCard;
	}
	public void setDeptNm(String deptNm) {
		this.deptNm = deptNm;
	}
	public void setDuty(String duty) {
		this.duty = duty;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}
	public void setIsTalk(Integer isTalk) {
		this.isTalk = isTalk;
	}
	public void setLegalNum(String legalNum) {
		this.legalNum = legalNum;
	}
	public void setLoginNm(String loginNm) {
		this.loginNm = loginNm;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setRoleFlag(int roleFlag) {
		this.roleFlag = roleFlag;
	}
	public void setSfCard(String sfCard) {
		this.sfCard = sfCard;
	}
	public void setStreet(String street) {
		this.street = street;
	}
	public void setTxPath(String txPath) {
		this.txPath = txPath;
	}
	public void setUBname(String uBname) {
		this.uBname = uBname;
	}
	public void setUSex(Boolean uSex) {
		this.uSex = uSex;
	}
	public void setUState(Boolean uState) {
		this.uState = uState;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setUserType(String userType) {
		this.userType = userType;
	}
	public void setUsex(boolean usex) {
		this.usex = usex;
	}
	public void setuBname(String uBname) {
		this.uBname = uBname;
	}
	public void setuSex(Boolean uSex) {
		this.uSex = uSex;
	}
	public void setuState(Boolean uState) {
		this.uState = uState;
	}
	/**
	 * Leaves every field at its default: object fields null, roleFlag 0 and usex false.
	 */
	public User() {
	}
	
}
