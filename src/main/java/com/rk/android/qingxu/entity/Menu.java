/*
 * Serializable menu node whose list holds child Menu nodes, forming a tree. The constructor sets
 * only bh, name and the children. id, orderId, level, path, flag, icon, remark and the two flags
 * keep Java defaults (0, false or null) until set. Accessors pass values through unchanged,
 * references included.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;
import java.util.List;

public class Menu implements Serializable {

    private static final long serialVersionUID = 2901184732734755001L;
    private int id;
    private int orderId;
    private String path;
    private String name;
    private String bh;
    private String remark;
    private String flag;
    private int level;
    private String appIcon;

    /**
     * Child nodes; nothing here stops a node from appearing in its own subtree, so recursive walks
     * rely on the data having no cycles.
     */
    private List<Menu> list;
    
    /**
     * Set only through setParent and never derived from list, so this flag and the actual children
     * can disagree.
     */
    private boolean isParent;
    
    private boolean permission;
    
    private String[] listElements;

	public Menu(String bh, String name, List<Menu> list) {
		this.bh = bh;
		this.name = name;
		this.list = list;
	}

	public String getAppIcon() {
		return appIcon;
	}

	public String getBh() {
		return bh;
	}

	public String getFlag() {
		return flag;
	}

	public int getId() {
		return id;
	}

	public int getLevel() {
		return level;
	}

	public List<Menu> getList() {
		return list;
	}

	/**
	 * Returns the stored array itself; writing into it changes this menu.
	 */
	public String[] getListElements() {
		return listElements;
	}

	public String getName() {
		return name;
	}

	public int getOrderId() {
		return orderId;
	}

	public String getPath() {
		return path;
	}

	public String getRemark() {
		return remark;
	}

	/**
	 * The isParent/setParent pair follows bean naming for a boolean property called parent.
	 */
	public boolean isParent() {
		return isParent;
	}

	public boolean isPermission() {
		return permission;
	}

	public void setAppIcon(String appIcon) {
		this.appIcon = appIcon;
	}

	public void setBh(String bh) {
		this.bh = bh;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setList(List<Menu> list) {
		this.list = list;
	}

	public void setListElements(String[] listElements) {
		this.listElements = listElements;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public void setParent(boolean isParent) {
		this.isParent = isParent;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setPermission(boolean permission) {
		this.permission = permission;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
    
}
