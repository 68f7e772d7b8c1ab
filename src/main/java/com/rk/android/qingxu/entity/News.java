/*
 * Holds one article record as a flat set of String fields, each exposed through a plain getter and
 * setter pair with no validation, conversion or defaulting. Every value is kept as text, including
 * times, flags, IDs and the body, so callers parse or compare strings themselves. No method
 * touches any field other than its own. Fields can therefore be set in any order, and the object
 * has no internal invariants.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

/**
 * Java serialization matches fields by name, so after renaming a field a copy serialized before
 * the change comes back with that field null.
 */
public class News implements Serializable {

    /**
     * The value is fixed explicitly, so serialized copies stay readable when members are added.
     * Changing it makes any earlier serialized News fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -6538053486929594618L;

    /**
     * 发布时间
     */
    private String addTime;

    /**
     * 审核状态
     */
    private String approvalStatus;

    /**
     * 所属栏目ID
     */
    private String columnOid;

    /**
     * 所属栏目名称
     */
    private String column_name;

    /**
     * 显示方式
     */
    private String displayMode;

    /**
     * 内容
     */
    private String docContent;

    /**
     * 副标题
     */
    private String docDeputyTitle;

    /**
     * 属性
     */
    private String docProperty;

    /**
     * 短标题
     */
    private String docShortTitle;

    /**
     * 标题
     */
    private String docTitle;

    /**
     * 备案号
     */
    private String icp;

    /**
     * 索引号
     */
    private String indexNum;

    /**
     * 创建人部门
     */
    private String inputdepartment;

    /**
     * 创建人部门ID
     */
    private String inputdepartmentId;

    /**
     * 创建人
     */
    private String inputperson;

    /**
     * 创建人ID
     */
    private String inputpersonId;

    /**
     * Has no logic attached: the value is only stored and returned.
     */
    private String isAloneTemplet;

    /**
     * 是否公开
     */
    private String isPublish;

    /**
     * 是否置顶
     */
    private String isStick;

    /**
     * 主题词
     */
    private String keyword;

    /**
     * 摘要
     */
    private String note;

    /**
     * 主键id
     */
    private String oid;

    private String onepageTemplateId;

    /**
     * Stored as given; the class does not look up or hold another News from it.
     */
    private String parentDocId;

    /**
     * 照片路径
     */
    private String photoPath;

    /**
     * 发文部门
     */
    private String publishDepartment;

    /**
     * 发文部门ID
     */
    private String publishDepartmentId;

    private String publishfilePath;

    /**
     * 所属站点ID
     */
    private String siteOid;

    /**
     * 所属站点名称
     */
    private String site_name;

    /**
     * 原文地址
     */
    private String source;

    /**
     * 状态
     */
    private String status;

    /**
     * 子标题
     */
    private String subject;

    /**
     * 简介
     */
    private String summary;

    /**
     * 作者
     */
    private String writer;

    /**
     * Like every getter here, returns the field as set, so an unset value comes back null rather
     * than the empty string that several other entities in this package substitute.
     */
    public String getWriter() {
        return writer;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    public String getAddTime() {
        return addTime;
    }

    /**
     * No format check: any text, including null, is accepted.
     */
    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getColumnOid() {
        return columnOid;
    }

    public void setColumnOid(String columnOid) {
        this.columnOid = columnOid;
    }

    public String getColumn_name() {
        return column_name;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public String getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(String displayMode) {
        this.displayMode = displayMode;
    }

    public String getDocContent() {
        return docContent;
    }

    public void setDocContent(String docContent) {
        this.docContent = docContent;
    }

    public String getDocDeputyTitle() {
        return docDeputyTitle;
    }

    public void setDocDeputyTitle(String docDeputyTitle) {
        this.docDeputyTitle = docDeputyTitle;
    }

    public String getDocProperty() {
        return docProperty;
    }

    public void setDocProperty(String docProperty) {
        this.docProperty = docProperty;
    }

    public String getDocShortTitle() {
        return docShortTitle;
    }

    public void setDocShortTitle(String docShortTitle) {
        this.docShortTitle = docShortTitle;
    }

    public String getDocTitle() {
        return docTitle;
    }

    public void setDocTitle(String docTitle) {
        this.docTitle = docTitle;
    }

    public String getIcp() {
        return icp;
    }

    public void setIcp(String icp) {
        this.icp = icp;
    }

    public String getIndexNum() {
        return indexNum;
    }

    public void setIndexNum(String indexNum) {
        this.indexNum = indexNum;
    }

    public String getInputdepartment() {
        return inputdepartment;
    }

    public void setInputdepartment(String inputdepartment) {
        this.inputdepartment = inputdepartment;
    }

    public String getInputdepartmentId() {
        return inputdepartmentId;
    }

    public void setInputdepartmentId(String inputdepartmentId) {
        this.inputdepartmentId = inputdepartmentId;
    }

    public String getInputperson() {
        return inputperson;
    }

    public void setInputperson(String inputperson) {
        this.inputperson = inputperson;
    }

    public String getInputpersonId() {
        return inputpersonId;
    }

    public void setInputpersonId(String inputpersonId) {
        this.inputpersonId = inputpersonId;
    }

    public String getIsAloneTemplet() {
        return isAloneTemplet;
    }

    public void setIsAloneTemplet(String isAloneTemplet) {
        this.isAloneTemplet = isAloneTemplet;
    }

    public String getIsPublish() {
        return isPublish;
    }

    public void setIsPublish(String isPublish) {
        this.isPublish = isPublish;
    }

    public String getIsStick() {
        return isStick;
    }

    public void setIsStick(String isStick) {
        this.isStick = isStick;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * note and summary are separate fields; setting one never fills the other.
     */
    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getOnepageTemplateId() {
        return onepageTemplateId;
    }

    public void setOnepageTemplateId(String onepageTemplateId) {
        this.onepageTemplateId = onepageTemplateId;
    }

    public String getParentDocId() {
        return parentDocId;
    }

    public void setParentDocId(String parentDocId) {
        this.parentDocId = parentDocId;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPublishDepartment() {
        return publishDepartment;
    }

    public void setPublishDepartment(String publishDepartment) {
        this.publishDepartment = publishDepartment;
    }

    public String getPublishDepartmentId() {
        return publishDepartmentId;
    }

    public void setPublishDepartmentId(String publishDepartmentId) {
        this.publishDepartmentId = publishDepartmentId;
    }

    public String getPublishfilePath() {
        return publishfilePath;
    }

    public void setPublishfilePath(String publishfilePath) {
        this.publishfilePath = publishfilePath;
    }

    public String getSiteOid() {
        return siteOid;
    }

    public void setSiteOid(String siteOid) {
        this.siteOid = siteOid;
    }

    public String getSite_name() {
        return site_name;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Independent of approvalStatus and isPublish; nothing here keeps the three in step.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Returns null until setSummary runs with a value.
     */
    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
