/*
 * Serializable node of a camera department tree: children holds nested UnifiedVideoDept objects of
 * the same shape, so a whole hierarchy can travel as one object. The string getters and setters
 * turn null into an empty string. getIconInfo parses the icon field as a JSON array with Gson and
 * returns its first element, or a fresh PicEntity when there is none.
 */
package com.rk.android.qingxu.entity;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class UnifiedVideoDept implements Serializable {

	private static final long serialVersionUID = -3639837542068624698L;
	private String cam_index_id;
	private int cam_num;
	private String cam_online;
	private String dept_name;
	private String dept_type;
	private String icon;
	
	public String getCam_index_id() {
		return cam_index_id == null ? "" : cam_index_id;
	}
	public int getCam_num() {
		return cam_num;
	}
	public String getCam_online() {
		return cam_online == null ? "" : cam_online;
	}
	/**
	 * children has no default list, so getChildren returns null until setChildren is called.
	 */
	private List<UnifiedVideoDept>children;
	public List<UnifiedVideoDept> getChildren() {
		return children;
	}
	public String getDept_name() {
		return dept_name == null ? "" : dept_name;
	}
	public String getDept_type() {
		return dept_type == null ? "" : dept_type;
	}
	public String getIcon() {
		return icon == null ? "" : icon;
	}
	// icon holds a JSON array of pictures; the first one is used
	public PicEntity getIconInfo(){
		// A null or empty icon returns a new PicEntity without calling Gson, and so does "[]",
		// which parses to a zero-length array below.
		if(TextUtils.isEmpty(icon)){
			return new PicEntity();
		}
		// Text that is not valid JSON makes Gson throw, and that exception leaves this method
		// uncaught.
		PicEntity[]entitys = new Gson().fromJson(icon, PicEntity[].class);
		if(entitys.length<=0){
			return new PicEntity();
		}
		return  entitys[0];
	}
	public void setCam_index_id(String cam_index_id) {
		this.cam_index_id = cam_index_id == null?"":cam_index_id;
	}
	public void setCam_num(int cam_num) {
		this.cam_num = cam_num;
	}
	public void setCam_online(String cam_online) {
		this.cam_online = cam_online == null?"":cam_online;
	}
	public void setChildren(List<UnifiedVideoDept> children) {
		this.children = children;
	}
	public void setDept_name(String dept_name) {
		this.dept_name = dept_name == null?"":dept_name;
	}
	public void setDept_type(String dept_type) {
		this.dept_type = dept_type == null?"":dept_type;
	}
	public void setIcon(String icon) {
		this.icon = icon == null?"":icon;
	}
	public UnifiedVideoDept() {
	}
	/**
	 * Assigns directly without the null-to-empty step the setters use, but the getters still
	 * return "" for a null here.
	 */
	public UnifiedVideoDept(String cam_index_id, String dept_name) {
		this.dept_name = dept_name;
		this.cam_index_id = cam_index_id;
	}
}
