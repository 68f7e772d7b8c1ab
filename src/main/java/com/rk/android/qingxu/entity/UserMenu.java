/*
 * Serializable pair of a User and that user's list of Menu entries, set together by the
 * constructor and replaceable through the setters. Both references are stored as given, with no
 * copy or null check.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @ClassName: UserMenu 
 * @Description:用户 菜单
 */
public class UserMenu implements Serializable{
	private static final long serialVersionUID = 7052907657783611182L;
	private User user;
	private List<Menu> menu;
	public UserMenu(User user, List<Menu> menu) {
		super();
		this.user = user;
		this.menu = menu;
	}
	public List<Menu> getMenu() {
		return menu;
	}
	public User getUser() {
		return user;
	}
	public void setMenu(List<Menu> menu) {
		this.menu = menu;
	}
	public void setUser(User user) {
		this.user = user;
	}
}
