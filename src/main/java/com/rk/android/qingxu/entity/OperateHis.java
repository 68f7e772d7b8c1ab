/*
 * Holds one operation history entry as seven values: a numeric key, who acted, when, what was
 * done, the kind of operation, the request address and the chosen system. Every value comes in
 * through the single constructor and can later be replaced through plain setters. Getters return
 * the stored value as is, null included.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

public class OperateHis implements Serializable {
    /**
     * 主键
     */
    private Long id;

    /**
     * 操作员姓名
     */
    private String userName;

    /**
     * 操作日期
     */
    private String createDate;

    /**
     * 操作内容
     */
    private String content;

    /**
     * 操作类型
     */
    private String operation;

    /**
     * 请求IP
     */
    private String requestIp;

    /**
     * 所选系统
     */
    private String systemNm;

    /**
     * There is no no-argument constructor, so each instance is built with all seven values in this
     * order. No argument is checked, so any of them may be null.
     */
    public OperateHis(Long id, String userName, String createDate, String content, String operation, String requestIp, String systemNm) {
        super();
        this.id = id;
        this.userName = userName;
        this.createDate = createDate;
        this.content = content;
        this.operation = operation;
        this.requestIp = requestIp;
        this.systemNm = systemNm;
    }



    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public Long getId() {
        return id;
    }

    public String getOperation() {
        return operation;
    }

    public String getRequestIp() {
        return requestIp;
    }

    public String getSystemNm() {
        return systemNm;
    }

    public String getUserName() {
        return userName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setRequestIp(String requestIp) {
        this.requestIp = requestIp;
    }

    public void setSystemNm(String systemNm) {
        this.systemNm = systemNm;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }



    /**
     * A fixed version id keeps previously serialized entries readable after compatible edits.
     * Changing it makes their deserialization fail with InvalidClassException.
     */
    private static final long serialVersionUID = -151738674630580795L;

}
