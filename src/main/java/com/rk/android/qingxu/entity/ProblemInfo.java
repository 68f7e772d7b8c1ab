/*
 * Carries one reported problem: its basic-info category, the reporting user and department, a
 * title and content, plus id, time, handling and deletion fields. Instances come either from the
 * no-argument constructor followed by setters, or from the eight-argument constructor, which fills
 * only the category, creator, title and content. The other seven fields stay null until their
 * setters run. Accessors do no checking or conversion, so nulls pass through unchanged.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

public class ProblemInfo implements Serializable {
    /**
     * Fixed version id for Java serialization. Changing it makes previously serialized instances
     * fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 8897922485949533348L;
    /**
     * 关联的基础信息类别的id
     */
    private String basicInfoId;
    /**
     * 关联的基础信息类别的名称
     */
    private String basicInfoName;
    /**
     * 创建用户ID(区分上报员)
     */
    private String createUserId;
    /**
     * 创建用户名字(上报员姓名)
     */
    private String createUserName;
    /**
     * 创建部门ID
     */
    private String createDepartmentId;
    /**
     * 创建部门
     */
    private String createDepartmentName;
    /**
     * 标题
     */
    private String title;
    /**
     * 内容
     */
    private String content;
    /**
     * ID: 暂传null
     */
    private String id;
    /**
     * 创建时间: 暂传null
     */
    private String createTime;
    /**
     * 创建年份: 暂传null
     */
    private String createYear;
    /**
     * 创建月份: 暂传null
     */
    private String createMonth;
    /**
     * 处理意见: 暂传null
     */
    private String handleOpinion;
    /**
     * 处理状态: 暂传null
     */
    private String ifHandle;
    /**
     * 是否被删除了: 暂传null
     */
    private String isDelete;


    public String getBasicInfoId() {
        return basicInfoId;
    }


    public String getBasicInfoName() {
        return basicInfoName;
    }


    public String getContent() {
        return content;
    }


    public String getCreateDepartmentId() {
        return createDepartmentId;
    }


    public String getCreateDepartmentName() {
        return createDepartmentName;
    }


    /**
     * No constructor sets createMonth, createTime or createYear, so their getters return null
     * until the matching setter runs.
     */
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


    public String getCreateYear() {
        return createYear;
    }


    public String getHandleOpinion() {
        return handleOpinion;
    }


    /**
     * Neither constructor sets id, so this returns null until setId is called.
     */
    public String getId() {
        return id;
    }


    /**
     * ifHandle and isDelete are plain strings with no value checking, so any text, null included,
     * is stored and returned as given.
     */
    public String getIfHandle() {
        return ifHandle;
    }


    public String getIsDelete() {
        return isDelete;
    }


    public String getTitle() {
        return title;
    }


    public void setBasicInfoId(String basicInfoId) {
        this.basicInfoId = basicInfoId;
    }

    public void setBasicInfoName(String basicInfoName) {
        this.basicInfoName = basicInfoName;
    }

    public void setContent(String content) {
        this.content = content;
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


    /**
     * 创建用户ID(区分上报员)
     */
    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }


    /**
     * 创建用户名字(上报员姓名)
     */
    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setCreateYear(String createYear) {
        this.createYear = createYear;
    }

    public void setHandleOpinion(String handleOpinion) {
        this.handleOpinion = handleOpinion;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIfHandle(String ifHandle) {
        this.ifHandle = ifHandle;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Leaves all fifteen fields null; on an instance built here, the setters are the only way to
     * fill them.
     */
    public ProblemInfo() {

    }

    /**
     * Arguments are taken in this order: category id and name, user id and name, department id and
     * name, title, then content. All are Strings, so swapped arguments still compile without
     * warning. The seven remaining fields stay null.
     */
    public ProblemInfo(String basicInfoId, String basicInfoName,
                       String createUserId, String createUserName,
                       String createDepartmentId, String createDepartmentName,
                       String title, String content) {
        super();
        this.basicInfoId = basicInfoId;
        this.basicInfoName = basicInfoName;
        this.createUserId = createUserId;
        this.createUserName = createUserName;
        this.createDepartmentId = createDepartmentId;
        this.createDepartmentName = createDepartmentName;
        this.title = title;
        this.content = content;
    }

}
