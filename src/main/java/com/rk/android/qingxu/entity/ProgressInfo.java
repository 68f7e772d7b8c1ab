/*
 * Carries one progress entry: a link by basicInfoId and basicInfoName, the creating user and
 * department, the year and month it covers, month and cumulative investment amounts, free-text
 * content and an attachment reference. Every value is a String, including year, month and amounts,
 * so no arithmetic or range check happens here. Instances come either from the no-argument
 * constructor plus setters or from the twelve-argument constructor, which leaves id and isDelete
 * unset.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

public class ProgressInfo implements Serializable {

    private static final long serialVersionUID = -2194152266218667603L;

    private String attachment;

    private String basicInfoId;

    private String basicInfoName;

    private String createDepartmentId;

    private String createDepartmentName;

    private String createMonth;

    private String createUserId;

    private String createUserName;

    private String createYear;

    /**
     * Not accepted by the full constructor, so an entry built that way has a null id until setId
     * is called.
     */
    private String id;

    /**
     * A String flag, not a boolean. It is also left null by both constructors.
     */
    private String isDelete;

    /**
     * Held as text; sumInvestmentAmount is never derived from it, so keeping the two consistent is
     * up to the caller.
     */
    private String monthInvestmentAmount;

    private String sumInvestmentAmount;

    private String content;

    /**
     * Leaves every field null; values must then come through the setters.
     */
    public ProgressInfo() {

    }

    /**
     * The parameters put the user before the department, and the assignments below run in a
     * different order. All twelve are Strings, so swapping two arguments still compiles and
     * silently stores values in the wrong fields.
     */
    public ProgressInfo(String basicInfoId, String basicInfoName, String createUserId, String createUserName,
                        String createDepartmentId, String createDepartmentName, String createYear, String createMonth,
                        String monthInvestmentAmount, String sumInvestmentAmount, String content, String attachment) {
        super();
        this.basicInfoId = basicInfoId;
        this.basicInfoName = basicInfoName;
        this.createDepartmentId = createDepartmentId;
        this.createDepartmentName = createDepartmentName;
        this.createMonth = createMonth;
        this.createUserId = createUserId;
        this.createUserName = createUserName;
        this.createYear = createYear;
        this.monthInvestmentAmount = monthInvestmentAmount;
        this.sumInvestmentAmount = sumInvestmentAmount;
        this.content = content;
        this.attachment = attachment;
    }

    public String getAttachment() {
        // Returned as stored; an absent attachment reads as null, not "".
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getBasicInfoId() {
        return basicInfoId;
    }

    public void setBasicInfoId(String basicInfoId) {
        this.basicInfoId = basicInfoId;
    }

    public String getBasicInfoName() {
        return basicInfoName;
    }

    public void setBasicInfoName(String basicInfoName) {
        this.basicInfoName = basicInfoName;
    }

    public String getCreateDepartmentId() {
        return createDepartmentId;
    }

    public void setCreateDepartmentId(String createDepartmentId) {
        this.createDepartmentId = createDepartmentId;
    }

    public String getCreateDepartmentName() {
        return createDepartmentName;
    }

    public void setCreateDepartmentName(String createDepartmentName) {
        this.createDepartmentName = createDepartmentName;
    }

    public String getCreateMonth() {
        return createMonth;
    }

    public void setCreateMonth(String createMonth) {
        this.createMonth = createMonth;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    /**
     * Year and month are separate Strings with no check that they form a valid period.
     */
    public String getCreateYear() {
        return createYear;
    }

    public void setCreateYear(String createYear) {
        this.createYear = createYear;
    }

    /**
     * Returns null for entries from either constructor until setId runs.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getMonthInvestmentAmount() {
        return monthInvestmentAmount;
    }

    public void setMonthInvestmentAmount(String monthInvestmentAmount) {
        this.monthInvestmentAmount = monthInvestmentAmount;
    }

    public String getSumInvestmentAmount() {
        return sumInvestmentAmount;
    }

    public void setSumInvestmentAmount(String sumInvestmentAmount) {
        this.sumInvestmentAmount = sumInvestmentAmount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
