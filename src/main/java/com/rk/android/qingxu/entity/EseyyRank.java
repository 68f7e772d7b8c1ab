/*
 * Pairs a display name with a float progress value. The name getter returns "" for null, while
 * progress is a primitive that defaults to 0.0 and is never null.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

public class EseyyRank implements Serializable {

	private static final long serialVersionUID = 6250170337051045054L;

	private String name;
	private float progress;

	public EseyyRank(String name, float progress) {
		this.name = name;
		this.progress = progress;
	}

	public String getName() {
		if (name == null) {
			return "";
		}
		return name;
	}

	public float getProgress() {
		return progress;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProgress(float progress) {
		this.progress = progress;
	}

}
