/*
 * Gathers the inputs for handling one event. These are the instance and operation ids, the title
 * and description, the next user, the status code, the suggestion, the grid id, and the image,
 * video and audio path strings. The first group of String accessors maps null to the empty string
 * in both directions, so reading those fields never returns null. The last five fields have
 * setters only, so this class can write them but not read them back. They keep whatever is passed
 * in, including null.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

public class EventHandle implements Serializable {

	private static final long serialVersionUID = 7644411669455965508L;
	private String wfInstanceId;
	private String operId;
	
	private String eventTitle;
	
	private String nextUser;
	private String statusCode;
	private String suggest;//处理意见
	/**
	 * Each media field is a single String. Nothing here splits or joins several paths, so any
	 * separator within it is up to the caller.
	 */
	private String imagePaths;
	private String videoPaths; 
	private String audioPaths;
	private String gridId;
	private String operDesc;//事件内容
 
	
	
	
	public String getWfInstanceId() {
		if(wfInstanceId == null) return "";
		return wfInstanceId;
	}
	/**
	 * Both the setter and the getter normalize, so a value left unset still reads as an empty
	 * string.
	 */
	public void setWfInstanceId(String wfInstanceId) {
		this.wfInstanceId = (wfInstanceId == null ? "": wfInstanceId);
	}
	public String getOperId() {
		if(operId == null) return "";
		return operId;
	}
	public void setOperId(String operId) {
		this.operId = (operId == null ? "": operId);
	}
	public String getNextUser() {
		if(nextUser == null) return "";
		return nextUser;
	}
	public void setNextUser(String nextUser) {
		this.nextUser = (nextUser == null ? "": nextUser);
	}
	public String getStatusCode() {
		if(statusCode == null) return "";
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = (statusCode == null ? "": statusCode);
	}
	public String getSuggest() {
		if(suggest == null) return "";
		return suggest;
	}
	public void setSuggest(String suggest) {
		this.suggest = (suggest == null ? "": suggest);
	}
	public String getImagePaths() {
		if(imagePaths == null) return "";
		return imagePaths;
	}
	public void setImagePaths(String imagePaths) {
		this.imagePaths = (imagePaths == null ? "": imagePaths);
	}
	public String getVideoPaths() {
		if(videoPaths == null) return "";
		return videoPaths;
	}
	public void setVideoPaths(String videoPaths) {
		this.videoPaths = (videoPaths == null ? "": videoPaths);
	}
	public String getAudioPaths() {
		if(audioPaths == null) return "";
		return audioPaths;
	}
	public void setAudioPaths(String audioPaths) {
		this.audioPaths = (audioPaths == null ? "": audioPaths);
	}
	public String getGridId() {
		if(gridId == null) return "";
		return gridId;
	}
	public void setGridId(String gridId) {
		this.gridId = (gridId == null ? "": gridId);
	}
	public String getEventTitle() {
		if(eventTitle == null) return "";
		return eventTitle;
	}
	public void setEventTitle(String eventTitle) {
		this.eventTitle = (eventTitle == null ? "": eventTitle);
	}
	public String getOperDesc() {
		if(operDesc == null) return "";
		return operDesc;
	}
	public void setOperDesc(String operDesc) {
		this.operDesc = (operDesc == null ? "": operDesc);
	}
	

	

    // Sent with the handling of a grid event: the operation mode, a new grid, the deadline and attachments.
    private String selectOperMode;
    private String replaceGridFlag;
    private String replaceGridId;
    /**
     * A primitive long, so an unset deadline is 0, not null. This class does not fix its unit.
     */
    private long requiredCompletionTime;
    private String encPath;

    public void setSelectOperMode(String selectOperMode) {
        this.selectOperMode = selectOperMode;
    }

    public void setReplaceGridFlag(String replaceGridFlag) {
        this.replaceGridFlag = replaceGridFlag;
    }

    public void setReplaceGridId(String replaceGridId) {
        this.replaceGridId = replaceGridId;
    }

    public void setRequiredCompletionTime(long requiredCompletionTime) {
        this.requiredCompletionTime = requiredCompletionTime;
    }

    public void setEncPath(String encPath) {
        this.encPath = encPath;
    }
}
