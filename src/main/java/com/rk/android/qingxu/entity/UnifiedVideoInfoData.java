/*
 * Serializable page of camera results: sort settings, page number and size, total counts, and the
 * result list of UnifiedVideoInfo for that one page. The order getters and setters both turn null
 * into "", and getResult turns a missing list into an empty one.
 */
package com.rk.android.qingxu.entity;

import com.rk.android.qingxu.ui.service.unifiedvideo.entity.UnifiedVideoInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 统一视频管理平台摄像机分页信息
 */
public class UnifiedVideoInfoData implements Serializable {

	private static final long serialVersionUID = -2219708184289077789L;

	/**
	 * autoCount and the int counters default to false and 0, so a missing value reads the same as
	 * a real 0.
	 */
	private boolean autoCount;
	private String order;
	private String orderBy;
	private int pageNo;
	private int pageSize;
	private int totalCount;
	private int totalPages;
	private int totalSize;
	private List<UnifiedVideoInfo>result;
	public String getOrder() {
		return order==null?"":order;
	}
	public String getOrderBy() {
		return orderBy == null?"":orderBy;
	}
	public int getPageNo() {
		return pageNo;
	}
	public int getPageSize() {
		return pageSize;
	}
	public List<UnifiedVideoInfo> getResult() {
		// The fallback list is built on each call and not stored, so adding items to it leaves
		// this object unchanged; only setResult attaches a list.
		return result == null?new ArrayList<UnifiedVideoInfo>():result;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public int getTotalPages() {
		return totalPages;
	}
	public int getTotalSize() {
		return totalSize;
	}
	public boolean isAutoCount() {
		return autoCount;
	}
	public void setAutoCount(boolean autoCount) {
		this.autoCount = autoCount;
	}
	public void setOrder(String order) {
		this.order = order == null?"":order;
	}
	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy == null?"":orderBy;
	}
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public void setResult(List<UnifiedVideoInfo> result) {
		this.result = result;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}
	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}
	
	
}
