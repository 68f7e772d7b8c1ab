/*
 * Holds one string, named as an image URL or local path, in a Serializable object; the constructor
 * and setter store it unchecked, null included.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

/**
 * 本地图片属性类
 * 
 */
public class ImageAttr implements Serializable {

	private static final long serialVersionUID = -1052868087082098381L;

	private String urlOrPath;

	public ImageAttr(String urlOrPath) {
		super();
		this.urlOrPath = urlOrPath;
	}

	public String getUrlOrPath() {
		return urlOrPath;
	}

	public void setUrlOrPath(String urlOrPath) {
		this.urlOrPath = urlOrPath;
	}

}
