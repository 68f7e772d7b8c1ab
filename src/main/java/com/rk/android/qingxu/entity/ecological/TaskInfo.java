/*
 * Carries the detail of one workflow event and is serializable, so it can be passed around whole.
 * Most String fields follow a null-to-"" rule that is applied twice, once in the setter and again
 * in the getter, so those getters never return null, even on a freshly constructed object. Boxed
 * numbers and nested objects (isAttention, eventLevel, eventScope, stationData, baGridUser,
 * customStatus) are returned as stored and may be null. longitude and latitude are primitive
 * doubles that default to 0.0. getEventStatusInt derives a number from statusCode, and the last
 * block of fields has getters only, which return null when unset.
 */
package com.rk.android.qingxu.entity.ecological;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class TaskInfo implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes previously serialized TaskInfo
     * data unreadable.
     */
    private static final long serialVersionUID = -5549808236821447136L;

    private String eventId;     //事件ID
    private String flowId;        //流程Id
    private String gridId;        //网格Id
    private String gridName;        //网格名称
    /**
     * Kept as text; getEventStatusInt parses it when a number is needed.
     */
    private String statusCode; //事件状态

    private String eventTitle;//事件标题
    private String eventDesc;//事件内容
    /**
     * Normalized like the other String fields: getOperId and setOperId both turn null into "".
     */
    private String operId;

    private String eventStartTime;//开始时间
    private String eventEndTime;//事件结束时间
    private String eventTimeLimit;//办理时限

    /**
     * Boxed, so null means no value was supplied; a caller that unboxes it to int gets a
     * NullPointerException.
     */
    private Integer isAttention;                    // 是否为重点关注
    private Integer eventLevel;                    //关注度/紧急程度
    private String eventImgPath;//图片
    private String eventVideoPath;//视频
    private String eventAudioPath;//音频
    private String eventRemark;//退回原因
    /**
     * Boxed like isAttention; getEventScope returns null when it is absent.
     */
    private Double eventScope;    //事发范围

    private String eventOccurrenceTime;//上报时间
    private String eventOccurrenceAddress;    //事发地址

    /**
     * Nested objects such as this one and baGridUser below have no null substitute, so callers
     * need to check them before dereferencing.
     */
    private StationData stationData; //基础位置
    private String eventCauses; //事件起因
    private BaGridUser baGridUser; //网格员实体
    private String sourceName;//子流程名称

    /**
     * Also follows the null-to-"" rule through its accessors, as does execId below.
     */
    private String instanceId;//流程实例id
    private FlNodeCustomStatus customStatus;
    /**
     * Primitive, so an unset coordinate reads as 0.0 and cannot be told apart from a real zero.
     */
    private double longitude;//经度
    private double latitude;//纬度

    private String execId;//流程执行id
    private String checkStatus;//核查状态

    /**
     * The getter repeats the null check because the field starts as null and only the setter
     * normalizes it; a new TaskInfo therefore reports "" here.
     */
    public String getEventId() {
        if (eventId == null)
            return "";
        return eventId;
    }

    /**
     * Stores "" for null, so later reads, including serialization, see an empty string instead of
     * null.
     */
    public void setEventId(String eventId) {
        this.eventId = eventId == null ? "" : eventId;
    }

    public String getFlowId() {
        if (flowId == null)
            return "";
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId == null ? "" : flowId;
    }

    public String getGridId() {
        if (gridId == null)
            return "";
        return gridId;
    }

    public void setGridId(String gridId) {
        this.gridId = gridId == null ? "" : gridId;
    }

    public String getGridName() {
        if (gridName == null)
            return "";
        return gridName;
    }

    public void setGridName(String gridName) {
        this.gridName = gridName == null ? "" : gridName;
    }

    /**
     * Returned as stored, so it is null when no grid user was set.
     */
    public BaGridUser getBaGridUser() {
        return baGridUser;
    }

    public void setBaGridUser(BaGridUser baGridUser) {
        this.baGridUser = baGridUser;
    }

    public String getEventTitle() {
        if (eventTitle == null)
            return "";
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle == null ? "" : eventTitle;
    }

    public String getEventDesc() {
        if (eventDesc == null)
            return "";
        return eventDesc;
    }

    public void setEventDesc(String eventDesc) {
        this.eventDesc = eventDesc == null ? "" : eventDesc;
    }

    public String getEventStartTime() {
        if (eventStartTime == null)
            return "";
        return eventStartTime;
    }

    public void setEventStartTime(String eventStartTime) {
        this.eventStartTime = eventStartTime == null ? "" : eventStartTime;
    }

    public String getEventEndTime() {
        if (eventEndTime == null)
            return "";
        return eventEndTime;
    }

    public void setEventEndTime(String eventEndTime) {
        this.eventEndTime = eventEndTime == null ? "" : eventEndTime;
    }

    public String getEventTimeLimit() {
        if (eventTimeLimit == null)
            return "";
        return eventTimeLimit;
    }

    public void setEventTimeLimit(String eventTimeLimit) {
        this.eventTimeLimit = eventTimeLimit == null ? "" : eventTimeLimit;
    }

    /**
     * Returns the stored Integer, possibly null; unlike the String getters, there is no default.
     */
    public Integer getEventLevel() {
        return eventLevel;
    }

    public void setEventLevel(Integer eventLevel) {
        this.eventLevel = eventLevel;
    }

    public String getEventImgPath() {
        if (eventImgPath == null)
            return "";
        return eventImgPath;
    }

    public void setEventImgPath(String eventImgPath) {
        this.eventImgPath = eventImgPath == null ? "" : eventImgPath;
    }

    public String getEventVideoPath() {
        if (eventVideoPath == null)
            return "";
        return eventVideoPath;
    }

    public void setEventVideoPath(String eventVideoPath) {
        this.eventVideoPath = eventVideoPath == null ? "" : eventVideoPath;
    }

    public String getEventAudioPath() {
        if (eventAudioPath == null)
            return "";
        return eventAudioPath;
    }

    public void setEventAudioPath(String eventAudioPath) {
        this.eventAudioPath = eventAudioPath == null ? "" : eventAudioPath;
    }

    /**
     * An empty or null statusCode gives 0; otherwise the code is parsed, so "3" gives 3. Text that
     * is not a plain integer, such as "3a" or " 3", makes Integer.parseInt throw
     * NumberFormatException, which is not caught here. The emptiness test reads the field
     * directly, and getStatusCode then returns the same non-null value.
     */
    public Integer getEventStatusInt() {
        return TextUtils.isEmpty(statusCode) ? 0 : Integer.parseInt(getStatusCode());
    }

    /**
     * Returns "" for null, which getEventStatusInt also treats as status 0.
     */
    public String getStatusCode() {
        if (statusCode == null)
            return "";
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode == null ? "" : statusCode;
    }

    public String getEventRemark() {
        if (eventRemark == null)
            return "";
        return eventRemark;
    }

    public void setEventRemark(String eventRemark) {
        this.eventRemark = eventRemark == null ? "" : eventRemark;
    }

    /**
     * Returns null when no scope was supplied; unboxing that to double throws
     * NullPointerException.
     */
    public Double getEventScope() {
        return eventScope;
    }

    public void setEventScope(Double eventScope) {
        this.eventScope = eventScope;
    }

    public String getEventOccurrenceTime() {
        if (eventOccurrenceTime == null)
            return "";
        return eventOccurrenceTime;
    }

    public void setEventOccurrenceTime(String eventOccurrenceTime) {
        this.eventOccurrenceTime = eventOccurrenceTime == null ? "" : eventOccurrenceTime;
    }

    public String getEventOccurrenceAddress() {
        if (eventOccurrenceAddress == null)
            return "";
        return eventOccurrenceAddress;
    }

    public void setEventOccurrenceAddress(String eventOccurrenceAddress) {
        this.eventOccurrenceAddress = eventOccurrenceAddress == null ? "" : eventOccurrenceAddress;
    }

    /**
     * Returned as stored, with no default object.
     */
    public StationData getStationData() {
        return stationData;
    }

    public void setStationData(StationData stationData) {
        this.stationData = stationData;
    }

    public String getEventCauses() {
        if (eventCauses == null)
            return "";
        return eventCauses;
    }

    public void setEventCauses(String eventCauses) {
        this.eventCauses = eventCauses == null ? "" : eventCauses;
    }

    public String getCheckStatus() {
        if (checkStatus == null)
            return "";
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus == null ? "" : checkStatus;
    }

    /**
     * Null is returned as null, not as 0, so check it before unboxing.
     */
    public Integer getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(Integer isAttention) {
        this.isAttention = isAttention;
    }

    /**
     * Returns 0.0 when setLongitude was never called.
     */
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Has the same 0.0 default as getLongitude.
     */
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getInstanceId() {
        if (instanceId == null)
            return "";
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId == null ? "" : instanceId;
    }

    public String getSourceName() {
        if (sourceName == null)
            return "";
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName == null ? "" : sourceName;
    }

    public String getOperId() {
        if (operId == null)
            return "";
        return operId;
    }

    public void setOperId(String operId) {
        this.operId = operId == null ? "" : operId;
    }

    /**
     * May be null; no default object is created.
     */
    public FlNodeCustomStatus getCustomStatus() {
        return customStatus;
    }

    public void setCustomStatus(FlNodeCustomStatus customStatus) {
        this.customStatus = customStatus;
    }

    public String getExecId() {
        if (execId == null)
            return "";
        return execId;
    }

    public void setExecId(String execId) {
        this.execId = execId == null ? "" : execId;
    }

    // Fields of grid and petition (xf) events shown by the task detail and comment pages.
    private String bussType;
    private String eventCode;
    private String detailAddress;
    private String requiredCompletionTime;
    /**
     * Held as the list object itself; getEventTags returns this same reference, so changes made by
     * a caller are seen by this TaskInfo.
     */
    private List<EventTypeResp> eventTags;
    private String reportPersonName;
    private String reportPersonPhone;
    private String idNumber;
    private String ifPublic;
    private String classification;
    private String contentClass_1;
    private String contentClass_2;
    private String contentClass_3;
    private String purpose;
    private String xfsource;
    private String xfsex;
    private String xfabove;
    private String xfbacklog;
    private String xfsxyy;
    private String satisfactionXf;
    private String satisfactionContentXf;

    /**
     * From here on the getters have no null guard, so each returns null when its field was never
     * filled, unlike the String getters earlier in the class.
     */
    public String getBussType() {
        return bussType;
    }

    public String getEventCode() {
        return eventCode;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getRequiredCompletionTime() {
        return requiredCompletionTime;
    }

    /**
     * Returns the stored list, not a copy, or null when no tags were supplied.
     */
    public List<EventTypeResp> getEventTags() {
        return eventTags;
    }

    public String getReportPersonName() {
        return reportPersonName;
    }

    public String getReportPersonPhone() {
        return reportPersonPhone;
    }

    public String getIdNumber() {
        return idNumber;
    }

    /**
     * Returned as raw text; this class does not interpret it.
     */
    public String getIfPublic() {
        return ifPublic;
    }

    public String getClassification() {
        return classification;
    }

    public String getContentClass_1() {
        return contentClass_1;
    }

    public String getContentClass_2() {
        return contentClass_2;
    }

    public String getContentClass_3() {
        return contentClass_3;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getXfsource() {
        return xfsource;
    }

    public String getXfsex() {
        return xfsex;
    }

    public String getXfabove() {
        return xfabove;
    }

    public String getXfbacklog() {
        return xfbacklog;
    }

    public String getXfsxyy() {
        return xfsxyy;
    }

    /**
     * Returned as stored text with no default, like the rest of this block.
     */
    public String getSatisfactionXf() {
        return satisfactionXf;
    }

    public String getSatisfactionContentXf() {
        return satisfactionContentXf;
    }
}
