/*
 * Holds one task entry made of string fields with null-safe getters, a boolean finished flag, an
 * int type value, and two nested objects, a TaskCGInfo and a CaseMap, kept exactly as given.
 * Setters store their argument unchanged. String getters turn null into "", but the object getters
 * can return null, so callers must check getTaskCGInfo() and getCaseMap() before using them.
 */
package com.rk.android.qingxu.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class TaskInfoBean implements Serializable{
	
	private static final long serialVersionUID = 3059393344663487170L;
	private String eventId;
	private String title;
	private String time;
	private String processInstId;
	private String name;
	private String taskName;
	private boolean isend;
	private String flag;
	private String receiverName;
	private String caseCode;
	private CaseMap caseMap;
	private TaskCGInfo taskCGInfo;
	private String taskId;
	private int FINISHTYPE;
	/**
	 * 任务标题
	 */
	public String getTitle() {
		if(this.title ==null){
			return "";
		}else{
			return title;
		}		
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * 请假id
	 */
	public String getEventId() {
		if(this.eventId ==null){
			return "";
		}else{
			return this.eventId;
		}
	}
	public void setEventId(String eventId) {
		this.eventId = eventId;
	}
	/**
	 * 创建时间
	 */
	public String getTime() {
		if(this.time ==null){
			return "";
		}else{
			return this.time;
		}
	}
	public void setTime(String time) {
		this.time = time;
	}
	/**
	 * 流程实例Id
	 */
	public String getProcessInstId() {
		if(this.processInstId ==null){
			return "";
		}else{
			return this.processInstId;
		}
	}
	public void setProcessInstId(String processInstId) {
		this.processInstId = processInstId;
	}
	/**
	 * 任务发送者名称
	 */
	public String getName() {
		// TextUtils.isEmpty is true for both null and "", and either way the result is "". So this
		// behaves the same as the plain null checks in the other getters.
		if(TextUtils.isEmpty(this.name)){
			return "";
		}else{
			return this.name;
		}
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * 任务是否结束
	 */
	public boolean isIsend() {
		// Returns false until setIsend is called. It is not linked to the int ISEND inside
		// taskCGInfo.
		return isend;
	}
	public void setIsend(boolean isend) {
		this.isend = isend;
	}
	/**
	 * 标识字段
	 */
	public String getFlag() {
		if(TextUtils.isEmpty(this.flag)){
			return "";
		}else{
			return this.flag;
		}
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	/**
	 * 任务接收者
	 */
	public String getReceiverName() {
		if(TextUtils.isEmpty(this.receiverName)){
			return "";
		}else{
			return this.receiverName;
		}
	}
	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}
	/**
	 * 任务名称
	 */
	public String getTaskName() {
		if(this.taskName ==null){
			return "";
		}else{
			return this.taskName;
		}
	}
	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}
	/**
	 * 监督信息
	 */
	public TaskCGInfo getTaskCGInfo() {
		// Returns the stored object itself, so changes made through the result show up in this
		// bean.
		return taskCGInfo;
	}
	public void setTaskCGInfo(TaskCGInfo taskCGInfo) {
		this.taskCGInfo = taskCGInfo;
	}
	/**
	 * 案件地理信息和处理单位信息
	 */
	public CaseMap getCaseMap() {
		return caseMap;
	}
	public void setCaseMap(CaseMap caseMap) {
		this.caseMap = caseMap;
	}
	/**
	 * 案件编号
	 */
	public String getCaseCode() {
		if(this.caseCode == null){
			return "";
		}else{
			return this.caseCode;
		}		
	}
	public void setCaseCode(String caseCode) {
		this.caseCode = caseCode;
	}
	
	/**
	 * Separate from taskCGInfo's TASKID. Nothing here keeps the two equal.
	 */
	public String getTaskId() {
		if(this.taskId ==null){
			return "";
		}else{
			return taskId;
		}
	}
	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
	
	/**
	 * Returns 0 when never set.
	 */
	public int getFINISHTYPE() {
		return this.FINISHTYPE;
	}
	public void setFINISHTYPE(int fINISHTYPE) {
		FINISHTYPE = fINISHTYPE;
	}
	
	
}
