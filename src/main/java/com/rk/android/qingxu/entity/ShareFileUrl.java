/*
 * Reply to a request for a shared file link. The outer fields hold the result, error code, message
 * and id, and the nested DataBean holds the file's real name and its download URL. All fields are
 * stored and returned unchanged, so any of them may be null.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

public class ShareFileUrl implements Serializable {


    private static final long serialVersionUID = 2551477915867464631L;
    /**
     * Null unless setData was given a value, so check it before reading the download URL.
     */
    private DataBean data;
    private String errorCode;
    private String id;
    private String msg;
    private String result;

    public DataBean getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Serializable so it can be written along with the outer object. It declares no
     * serialVersionUID of its own.
     */
    public static class DataBean implements Serializable {

        private String desc;            //文件名字--真实名字
        private String downloadURL;

        public String getDesc() {
            return desc;
        }

        public String getDownloadURL() {
            return downloadURL;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDownloadURL(String downloadURL) {
            this.downloadURL = downloadURL;
        }
    }
}
