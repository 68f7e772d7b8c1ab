/*
 * Carries a task list result: a count plus a list of TaskListBean rows, where each row is a
 * serializable set of strings with a finished flag. Row getters return "" for null strings. The
 * outer getter returns the list as stored, which is null until setTaskList is called.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;
import java.util.List;

public class TaskOaEntity implements Serializable {

	private static final long serialVersionUID = 5289732042511770169L;
	/**
	 * Set on its own and not computed from taskList, so it can differ from taskList.size().
	 */
	private int taskCount;
	private List<TaskListBean> taskList;
	
	public int getTaskCount() {
		return taskCount;
	}

	public void setTaskCount(int taskCount) {
		this.taskCount = taskCount;
	}

	/**
	 * Returns the stored list reference itself. Adding or removing rows through it changes this
	 * entity's contents.
	 */
	public List<TaskListBean> getTaskList() {
		return taskList;
	}

	public void setTaskList(List<TaskListBean> taskList) {
		this.taskList = taskList;
	}

	/**
	 * This class is static nested, so rows can be created and serialized without an outer
	 * TaskOaEntity. Its serialVersionUID is independent of the outer one.
	 */
	public static class TaskListBean implements Serializable {
		private static final long serialVersionUID = -981646700052276108L;
		private String taskNode;
		private String taskTitle;
		private String taskTime;
		private String taskOwner;
		private String deptName;
		private String processInstId;
		private String taskInstId;
		private String imgurl;
		private boolean isend;

		public String getTaskNode() {
			if(taskNode == null){
				return "";
			}
			return taskNode;
		}

		public void setTaskNode(String taskNode) {
			this.taskNode = taskNode;
		}

		public String getTaskTitle() {
			if(taskTitle==null){
				return "";
			}
			return taskTitle;
		}

		public void setTaskTitle(String taskTitle) {
			this.taskTitle = taskTitle;
		}

		public String getTaskTime() {
			if(taskTime==null){
				return "";
			}
			return taskTime;
		}

		public void setTaskTime(String taskTime) {
			this.taskTime = taskTime;
		}

		public String getTaskOwner() {
			if(taskOwner==null){
				return "";
			}
			return taskOwner;
		}

		public void setTaskOwner(String taskOwner) {
			this.taskOwner = taskOwner;
		}

		public String getDeptName() {
			if(deptName==null){
				return "";
			}
			return deptName;
		}

		public void setDeptName(String deptName) {
			this.deptName = deptName;
		}

		public String getProcessInstId() {
			if(processInstId==null){
				return "";
			}
			return processInstId;
		}

		public void setProcessInstId(String processInstId) {
			this.processInstId = processInstId;
		}

		public String getTaskInstId() {
			if(taskInstId==null){
				return "";
			}
			return taskInstId;
		}

		public void setTaskInstId(String taskInstId) {
			this.taskInstId = taskInstId;
		}

		public String getImgurl() {
			if(imgurl==null){
				return "";
			}
			return imgurl;
		}

		public void setImgurl(String imgurl) {
			this.imgurl = imgurl;
		}

		/**
		 * Returns false on a new row until setIsend is called.
		 */
		public boolean isIsend() {
			return isend;
		}

		public void setIsend(boolean isend) {
			this.isend = isend;
		}

	}
}
