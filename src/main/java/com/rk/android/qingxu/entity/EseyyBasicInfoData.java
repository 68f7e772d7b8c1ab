/*
 * Holds one report's basic information as a Serializable value object. It has string fields for
 * identity, creator, period, time range, and report and review state, plus three lists of nested
 * entries for investment figures, problems and project progress. Each nested class is also
 * Serializable, so a whole instance, lists included, can pass through Java serialization. Any
 * setter may be called in any order, and fields left unset stay null. A few getters replace null:
 * the three list getters return a new empty ArrayList, getIsReport returns an empty string, and
 * ProgreseBean.getStartStatus returns an empty string.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：报表基础信息数据</p>
 */
public class EseyyBasicInfoData implements Serializable {

    /**
     * The fixed serialVersionUID keeps serialized instances readable after compatible edits to the
     * class. Changing it makes Java deserialization reject data written with the old value,
     * throwing InvalidClassException.
     */
    private static final long serialVersionUID = -5328630208423786122L;
    /**
     * 编码
     */
    private String basicInfoId;
    /**
     * 名称
     */
    private String basicInfoName;
    /**
     * 部门编号
     */
    private String createDepartmentId;
    /**
     * 部门名
     */
    private String createDepartmentName;
    /**
     * 月份
     */
    private String createMonth;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 创建人ID
     */
    private String createUserId;
    /**
     * 创建人名
     */
    private String createUserName;
    /**
     * 周
     */
    private String createWeek;
    /**
     * 年
     */
    private String createYear;
    /**
     * 结束时间
     */
    private String endTime;
    /**
     * id
     */
    private String id;
    /**
     * 投资和产值预算完成情况
     */
    private List<InvestsBean> invests;
    /**
     * 是否删除
     */
    private String isDelete;
    /**
     * 是否已上报
     */
    private String isReport;
    /**
     * 问题&建议&困难
     */
    private List<ProblemsBean> problems;
    /**
     * 生产进度-工程
     */
    private List<ProgreseBean> progrese;
    /**
     * 开始时间
     */
    private String startTime;
    /**
     * 报表类型
     */
    private String type;
    /**
     * 审核意见
     */
    private String verifyMsg;
    /**
     * 审核状态
     */
    private String verifyStatus;
    /**
     * 审核时间
     */
    private String verifyTime;
    /**
     * 审核人ID
     */
    private String verifyUserId;

    /**
     * Returns the stored value unchanged, so the result may be null. The same holds for every
     * plain getter here; only the list getters and getIsReport substitute a default for null.
     */
    public String getBasicInfoId() {
        return basicInfoId;
    }

    public String getBasicInfoName() {
        return basicInfoName;
    }

    public String getCreateDepartmentId() {
        return createDepartmentId;
    }

    public String getCreateDepartmentName() {
        return createDepartmentName;
    }

    public String getCreateMonth() {
        return createMonth;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getCreateWeek() {
        return createWeek;
    }

    public String getCreateYear() {
        return createYear;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * id and basicInfoId are separate fields with separate setters, and nothing here keeps them in
     * step.
     */
    public String getId() {
        return id;
    }

    /**
     * When invests is null, a new empty ArrayList is returned on each call and is not stored in
     * the field. Items added to that returned list are therefore lost; use setInvests to attach a
     * list. When the field is set, the stored list itself is returned, so changes to it show up in
     * this object.
     */
    public List<InvestsBean> getInvests() {
        if(invests==null){
            return new ArrayList<>();
        }
        return invests;
    }

    public String getIsDelete() {
        return isDelete;
    }

    /**
     * A null isReport becomes an empty string, so callers can call equals on the result without a
     * null check. A null from setIsReport is still stored as null; only this getter hides it.
     */
    public String getIsReport() {
        if(isReport==null){
            return "";
        }
        return isReport;
    }

    /**
     * Follows the same null rule as getInvests: a fresh, unstored empty list when problems is
     * null, otherwise the stored list itself.
     */
    public List<ProblemsBean> getProblems() {
        if(problems==null){
            return new ArrayList<>();
        }
        return problems;
    }

    /**
     * Follows the same null rule as getInvests, applied to the progress list.
     */
    public List<ProgreseBean> getProgrese() {
        if(progrese==null){
            return new ArrayList<>();
        }
        return progrese;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getType() {
        return type;
    }

    public String getVerifyMsg() {
        return verifyMsg;
    }

    /**
     * Returns the raw status string, which may be null. No label mapping is done here, unlike
     * ProgreseBean.getStartStatusStr.
     */
    public String getVerifyStatus() {
        return verifyStatus;
    }

    public String getVerifyTime() {
        return verifyTime;
    }

    public String getVerifyUserId() {
        return verifyUserId;
    }

    public void setBasicInfoId(String basicInfoId) {
        this.basicInfoId = basicInfoId;
    }

    public void setBasicInfoName(String basicInfoName) {
        this.basicInfoName = basicInfoName;
    }

    public void setCreateDepartmentId(String createDepartmentId) {
        this.createDepartmentId = createDepartmentId;
    }

    public void setCreateDepartmentName(String createDepartmentName) {
        this.createDepartmentName = createDepartmentName;
    }

    public void setCreateMonth(String createMonth) {
        this.createMonth = createMonth;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setCreateWeek(String createWeek) {
        this.createWeek = createWeek;
    }

    public void setCreateYear(String createYear) {
        this.createYear = createYear;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the given reference as is, and null is accepted. After a null, getInvests reports an
     * empty list instead of null.
     */
    public void setInvests(List<InvestsBean> invests) {
        this.invests = invests;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    /**
     * Does not normalize null, unlike ProgreseBean.setStartStatus; the getter supplies the empty
     * string instead.
     */
    public void setIsReport(String isReport) {
        this.isReport = isReport;
    }

    public void setProblems(List<ProblemsBean> problems) {
        this.problems = problems;
    }

    public void setProgrese(List<ProgreseBean> progrese) {
        this.progrese = progrese;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVerifyMsg(String verifyMsg) {
        this.verifyMsg = verifyMsg;
    }

    public void setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public void setVerifyTime(String verifyTime) {
        this.verifyTime = verifyTime;
    }

    public void setVerifyUserId(String verifyUserId) {
        this.verifyUserId = verifyUserId;
    }


    /**
     * 生产进度-工程
     */
    public static class ProgreseBean implements Serializable{
        /**
         * Has its own fixed serialVersionUID, for the same reason as the outer class: serialized
         * progress entries must match this value to be read back.
         */
        private static final long serialVersionUID = -1477247875282635455L;
        /**
         * 附件
         */
        private String attachment;
        /**
         * id
         */
        private String columnId;
        /**
         * 进度详情
         */
        private String content;
        /**
         * id
         */
        private String id;
        /**
         * 下月进度计划
         */
        private String nextMonthPlan;
        /**
         * 开工状态(0:未开工;1:已开工;2:已停工;3:已复工;4:已完工(触发))
         */
        private String startStatus;

        public String getAttachment() {
            return attachment;
        }

        public String getColumnId() {
            return columnId;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getNextMonthPlan() {
            return nextMonthPlan;
        }

        /**
         * Falls back to an empty string, which covers a null field set directly or left unset.
         * getStartStatusStr depends on this so its equals calls never run on null.
         */
        public String getStartStatus() {
            if(startStatus==null){
                return "";
            }
            return startStatus;
        }
        /**
         * Compares the status code against the exact strings "0" to "4" and returns the matching
         * label. For example, "2" gives 已停工 and "4" gives 已完工(触发). Any other value returns an
         * empty string, including null (seen as an empty string), " 1" with a space, or "5".
         * getStartStatus is called again for each branch, but it has no side effects, so the
         * result is the same.
         */
        public String getStartStatusStr() {
            if (getStartStatus().equals("0")) {
                return "未开工";
            } else if (getStartStatus().equals("1")) {
                return "已开工";
            } else if (getStartStatus().equals("2")) {
                return "已停工";
            } else if (getStartStatus().equals("3")) {
                return "已复工";
            } else if (getStartStatus().equals("4")) {
                return "已完工(触发)";
            } else {
                return "";
            }
        }
        public void setAttachment(String attachment) {
            this.attachment = attachment;
        }

        public void setColumnId(String columnId) {
            this.columnId = columnId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNextMonthPlan(String nextMonthPlan) {
            this.nextMonthPlan = nextMonthPlan;
        }

        /**
         * Turns null into an empty string on the way in. Together with the getter's fallback, this
         * means getStartStatus never returns null.
         */
        public void setStartStatus(String startStatus) {
            this.startStatus = (startStatus==null)?"":startStatus;
        }
    }

    /**
     * 投资和产值预算完成情况
     */
    public static class InvestsBean implements Serializable{
        /**
         * Has its own serialVersionUID so serialized investment entries stay compatible with this
         * class definition.
         */
        private static final long serialVersionUID = -6604982355684119452L;
        /**
         * id
         */
        private String columnId;
        /**
         * id
         */
        private String id;
        /**
         * 本月完成
         */
        private String monthComplete;
        /**
         * 下月计划
         */
        private String nextMonthPlan;
        /**
         * 开工完成
         */
        private String startingComplete;
        /**
         * 类型
         */
        private String type;
        /**
         * 本年完成
         */
        private String yearComplete;
        /**
         * 本年计划
         */
        private String yearPlan;

        public String getColumnId() {
            return columnId;
        }

        public String getId() {
            return id;
        }

        /**
         * All investment figures are kept as strings and returned unparsed. Callers that need
         * numbers must parse them and handle null or non-numeric text themselves.
         */
        public String getMonthComplete() {
            return monthComplete;
        }

        public String getNextMonthPlan() {
            return nextMonthPlan;
        }

        public String getStartingComplete() {
            return startingComplete;
        }

        /**
         * This type field belongs to the investment entry and is separate from the outer report's
         * type field.
         */
        public String getType() {
            return type;
        }

        public String getYearComplete() {
            return yearComplete;
        }

        public String getYearPlan() {
            return yearPlan;
        }

        public void setColumnId(String columnId) {
            this.columnId = columnId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMonthComplete(String monthComplete) {
            this.monthComplete = monthComplete;
        }

        public void setNextMonthPlan(String nextMonthPlan) {
            this.nextMonthPlan = nextMonthPlan;
        }

        public void setStartingComplete(String startingComplete) {
            this.startingComplete = startingComplete;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setYearComplete(String yearComplete) {
            this.yearComplete = yearComplete;
        }

        public void setYearPlan(String yearPlan) {
            this.yearPlan = yearPlan;
        }
    }

    /**
     * 问题&建议&困难
     */
    public static class ProblemsBean implements Serializable{
        /**
         * Has its own serialVersionUID so serialized problem entries stay compatible with this
         * class definition.
         */
        private static final long serialVersionUID = -7230665368407468278L;
        /**
         *id
         */
        private String columnId;
        /**
         * 描述
         */
        private String content;
        /**
         * id
         */
        private String id;
        /**
         * 协助部门
         */
        private String protype;
        /**
         * 是否需要解决
         */
        private String solve;

        public String getColumnId() {
            return columnId;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getProtype() {
            return protype;
        }

        /**
         * Returns the stored string with no null fallback or label mapping. Unlike ProgreseBean's
         * status, callers must guard against null before calling equals on it.
         */
        public String getSolve() {
            return solve;
        }

        public void setColumnId(String columnId) {
            this.columnId = columnId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setProtype(String protype) {
            this.protype = protype;
        }

        /**
         * Stores the value as given, with no check or normalization, so null and any text are kept
         * unchanged.
         */
        public void setSolve(String solve) {
            this.solve = solve;
        }
    }
}
