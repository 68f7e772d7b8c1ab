/*
 * Describes one attachment entry as a serializable bean of plain fields with unchecked getters and
 * setters, and nothing here builds or interprets the values.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

/**
 * 操作流程 多媒体/图片的数据类
 */
public class OperMedia implements Serializable {
	private String attachId;

	private String fileName;

	private String filePath;

	/**
	 * The sort value is text, so ordering by it compares characters and puts "10" before "9"
	 * unless it is converted to a number.
	 */
	private String sort;


	/**
	 * Because type is a primitive int, an entry whose type was never set reads as 0 rather than
	 * null.
	 */
	private int type;

	public OperMedia() {
		super();
	}

	public String getAttachId() {
		return attachId;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public String getSort() {
		return sort;
	}

	public int getType() {
		return type;
	}

	public void setAttachId(String attachId) {
		this.attachId = attachId;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setType(int type) {
		this.type = type;
	}
}
