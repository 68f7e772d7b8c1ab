/*
 * Serializable holder for one comment: its text, an order number, an insert time as a long, and
 * the User who posted it.
 */
package com.rk.android.qingxu.entity.ecological;

import com.rk.android.qingxu.entity.User;

import java.io.Serializable;

public class Comment implements Serializable {

	private String commentContent;
	private Integer commentOrder;
	private long insertTime;
	private User user;

	public String getCommentContent() {
		return commentContent;
	}

	public Integer getCommentOrder() {
		return commentOrder;
	}

	public long getInsertTime() {
		return insertTime;
	}

	/**
	 * Never returns null: when no user is set, each call yields a fresh empty User, and changes to
	 * it are not stored back.
	 */
	public User getUser() {
		return user == null ? new User() : user;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	public void setCommentOrder(Integer commentOrder) {
		this.commentOrder = commentOrder;
	}

	public void setInsertTime(long insertTime) {
		this.insertTime = insertTime;
	}

	public void setUser(User user) {
		this.user = user;
	}

}
