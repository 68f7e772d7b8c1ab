/*
 * Holds the full detail of one event: title, description, location text and coordinates, sender
 * and receiver systems and users, the handling category and method, contact and grid data, and a
 * list of EventMedia attachments. Every String getter returns an empty string when its field is
 * null, and getXcqz returns an empty list, so readers can use fields without null checks. The two
 * coordinates are primitive doubles, so unset values read as 0.0 rather than null. Setters store
 * arguments unchanged. The class is Serializable, but serializing a non-empty xcqz list succeeds
 * only if EventMedia is Serializable too.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyEventDetails implements Serializable {

	/**
	 * Seriable UID
	 */
	private static final long serialVersionUID = -6765789943609282077L;

	/**
	 * 事件uuid
	 */
	private String taskUuid;

	/**
	 * 当前主题事件标题
	 */
	private String taskTitle;

	/**
	 * 事件上传任务ID
	 */
	private String uploadTaskId;

	/**
	 * 当前主题事件描述
	 */
	private String taskDescribe;

	/**
	 * 当前事件所在区划编码
	 */
	private String regionCode;

	/**
	 * 当前主题事件地址描述
	 */
	private String regionAddress;

	/**
	 * 当前主题事件地址坐标
	 */
	private double xais;

	/**
	 * 当前主题事件地址坐标
	 */
	private double yais;

	/**
	 * 主题疑似原因
	 */
	private String suspectedCause;

	/**
	 * 当前主题事件PC端上传时间
	 */
	private String uploadTime;

	/**
	 * 上一环节发送系统编码
	 */
	private String sendSystemCode;

	/**
	 * 上一环节发送系统名称
	 */
	private String sendSystemName;

	/**
	 * 上一环节发送人用户ID
	 */
	private String senderUserid;

	/**
	 * 上一环节发送人名称
	 */
	private String senderName;

	/**
	 * 当前主题事件PC端地址
	 */
	private String pcTaskAddress;

	/**
	 * 当前主题事件移动端地址
	 */
	private String moTaskAddress;

	/**
	 * 当前主题事件接收系统编码
	 */
	private String receiveSystemCode;

	/**
	 * 当前主题事件接收系统名称
	 */
	private String receiveSystemName;

	/**
	 * 当前主题事件接收人用户ID
	 */
	private String receiverUserid;

	/**
	 * 当前主题事件接收人名称
	 */
	private String receiverName;

	/**
	 * 处置类别：01直接处置;02告知处置;03联合处置;04联合会商处置;05其他
	 */
	private String suggType;

	/**
	 * 处置办法
	 */
	private String suggMethod;

	/**
	 * 正式事件标示
	 */
	private String flag;

	/**
	 * 备注
	 */
	private String remark;

	/**
	 * 当前事件时间
	 */
	private String eventTime;

	/**
	 * 当前事件联系人电话
	 */
	private String linkPersonTel;

	/**
	 * 当前事件编码
	 */
	private String eventCode;

	/**
	 * 当前事件网格ID
	 */
	private String gridId;

	/**
	 * 事件网格名称 用于前台显示
	 */
	private String gridName;

	/**
	 * 视频or图片
	 */
	private List<EventMedia> xcqz;

	/**
	 * Carries both taskUuid and uploadTaskId, the same pair MyEvent holds, so a detail object can
	 * be matched to its list entry by either; an empty string means the id was never set.
	 */
	public String getTaskUuid() {
		if (taskUuid == null) {
			return "";
		}
		return taskUuid;
	}

	public void setTaskUuid(String taskUuid) {
		this.taskUuid = taskUuid;
	}

	public String getUploadTaskId() {
		if (uploadTaskId == null) {
			return "";
		}
		return uploadTaskId;
	}

	public void setUploadTaskId(String uploadTaskId) {
		this.uploadTaskId = uploadTaskId;
	}

	public String getTaskTitle() {
		if (taskTitle == null) {
			return "";
		}
		return taskTitle;
	}

	public void setTaskTitle(String taskTitle) {
		this.taskTitle = taskTitle;
	}

	public String getTaskDescribe() {
		if (taskDescribe == null) {
			return "";
		}
		return taskDescribe;
	}

	public void setTaskDescribe(String taskDescribe) {
		this.taskDescribe = taskDescribe;
	}

	public String getRegionCode() {
		if (regionCode == null) {
			return "";
		}
		return regionCode;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public String getRegionAddress() {
		if (regionAddress == null) {
			return "";
		}
		return regionAddress;
	}

	public void setRegionAddress(String regionAddress) {
		this.regionAddress = regionAddress;
	}

	/**
	 * Primitive double, so a missing coordinate reads as 0.0, and a point at exactly 0.0, 0.0
	 * cannot be told apart from an unset one.
	 */
	public double getXais() {
		return xais;
	}

	public void setXais(double xais) {
		this.xais = xais;
	}

	/**
	 * Set and read separately from xais; nothing here keeps the two coordinates consistent or
	 * requires both to be set.
	 */
	public double getYais() {
		return yais;
	}

	public void setYais(double yais) {
		this.yais = yais;
	}

	public String getSuspectedCause() {
		if (suspectedCause == null) {
			return "";
		}
		return suspectedCause;
	}

	public void setSuspectedCause(String suspectedCause) {
		this.suspectedCause = suspectedCause;
	}

	public String getUploadTime() {
		if (uploadTime == null) {
			return "";
		}
		return uploadTime;
	}

	public void setUploadTime(String uploadTime) {
		this.uploadTime = uploadTime;
	}

	public String getSendSystemCode() {
		if (sendSystemCode == null) {
			return "";
		}
		return sendSystemCode;
	}

	public void setSendSystemCode(String sendSystemCode) {
		this.sendSystemCode = sendSystemCode;
	}

	public String getSendSystemName() {
		if (sendSystemName == null) {
			return "";
		}
		return sendSystemName;
	}

	public void setSendSystemName(String sendSystemName) {
		this.sendSystemName = sendSystemName;
	}

	public String getSenderUserid() {
		if (senderUserid == null) {
			return "";
		}
		return senderUserid;
	}

	public void setSenderUserid(String senderUserid) {
		this.senderUserid = senderUserid;
	}

	public String getSenderName() {
		if (senderName == null) {
			return "";
		}
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String getPcTaskAddress() {
		if (pcTaskAddress == null) {
			return "";
		}
		return pcTaskAddress;
	}

	public void setPcTaskAddress(String pcTaskAddress) {
		this.pcTaskAddress = pcTaskAddress;
	}

	public String getMoTaskAddress() {
		if (moTaskAddress == null) {
			return "";
		}
		return moTaskAddress;
	}

	public void setMoTaskAddress(String moTaskAddress) {
		this.moTaskAddress = moTaskAddress;
	}

	public String getReceiveSystemCode() {
		if (receiveSystemCode == null) {
			return "";
		}
		return receiveSystemCode;
	}

	public void setReceiveSystemCode(String receiveSystemCode) {
		this.receiveSystemCode = receiveSystemCode;
	}

	public String getReceiveSystemName() {
		if (receiveSystemName == null) {
			return "";
		}
		return receiveSystemName;
	}

	public void setReceiveSystemName(String receiveSystemName) {
		this.receiveSystemName = receiveSystemName;
	}

	public String getReceiverUserid() {
		if (receiverUserid == null) {
			return "";
		}
		return receiverUserid;
	}

	public void setReceiverUserid(String receiverUserid) {
		this.receiverUserid = receiverUserid;
	}

	/**
	 * Unlike MyEvent.getReceiverName, this has no 指挥中心 fallback: null reads as an empty string and
	 * an empty name stays empty, so the same event can show a label in the list and a blank
	 * receiver here.
	 */
	public String getReceiverName() {
		if (receiverName == null) {
			return "";
		}
		return receiverName;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	/**
	 * Returns the two-digit code from the field comment, 01 to 05, as text; an unset value gives
	 * an empty string, which matches no category, so code that maps the type to a label needs a
	 * case for it.
	 */
	public String getSuggType() {
		if (suggType == null) {
			return "";
		}
		return suggType;
	}

	public void setSuggType(String suggType) {
		this.suggType = suggType;
	}

	public String getSuggMethod() {
		if (suggMethod == null) {
			return "";
		}
		return suggMethod;
	}

	public void setSuggMethod(String suggMethod) {
		this.suggMethod = suggMethod;
	}

	public String getFlag() {
		if (flag == null) {
			return "";
		}
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getRemark() {
		if (remark == null) {
			return "";
		}
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getEventTime() {
		if (eventTime == null) {
			return "";
		}
		return eventTime;
	}

	public void setEventTime(String eventTime) {
		this.eventTime = eventTime;
	}

	/**
	 * The phone number is kept as text, so leading zeros and separators survive unchanged.
	 */
	public String getLinkPersonTel() {
		if (linkPersonTel == null) {
			return "";
		}
		return linkPersonTel;
	}

	public void setLinkPersonTel(String linkPersonTel) {
		this.linkPersonTel = linkPersonTel;
	}

	public String getEventCode() {
		if (eventCode == null) {
			return "";
		}
		return eventCode;
	}

	public void setEventCode(String eventCode) {
		this.eventCode = eventCode;
	}

	public String getGridId() {
		if (gridId == null) {
			return "";
		}
		return gridId;
	}

	public void setGridId(String gridId) {
		this.gridId = gridId;
	}

	public String getGridName() {
		if (gridName == null) {
			return "";
		}
		return gridName;
	}

	public void setGridName(String gridName) {
		this.gridName = gridName;
	}

	/**
	 * When xcqz is null, each call returns a new empty ArrayList that is not stored, so
	 * attachments added to it are lost; call setXcqz with a list before adding.
	 */
	public List<EventMedia> getXcqz() {
		if (xcqz == null) {
			return new ArrayList<EventMedia>();
		}
		return xcqz;
	}

	/**
	 * Stores the caller's list reference without copying, so later changes to that list are
	 * visible through getXcqz.
	 */
	public void setXcqz(List<EventMedia> xcqz) {
		this.xcqz = xcqz;
	}

}
