/*
 * Holds one grid user's id, login name, password, name and email. Every String accessor turns null
 * into the empty string on both read and write.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

public class BaGridUser implements Serializable {

	private static final long serialVersionUID = 2529941297378356988L;

	/**
	 * An Integer rather than an int, so an unset id reads back as null and must be checked before
	 * unboxing.
	 */
	private Integer id;

	private String loginName;

	private String password;

	private String name;

	private String email;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getLoginName() {
		if(loginName == null) return "";
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = (loginName == null ? "": loginName);
	}

	public String getPassword() {
		if(password == null) return "";
		return password;
	}

	public void setPassword(String password) {
		this.password = (password == null ? "": password);
	}

	public String getName() {
		if(name == null) return "";
		return name;
	}

	public void setName(String name) {
		this.name = (name == null ? "": name);
	}

	public String getEmail() {
		if(email == null) return "";
		return email;
	}

	public void setEmail(String email) {
		this.email = (email == null ? "": email);
	}

	

	
}
