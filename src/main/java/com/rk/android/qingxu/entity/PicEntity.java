/*
 * Carries one picture's file metadata, server address and local file path as plain getter and
 * setter fields, plus a boolean flag. Identity depends on the local path alone, because equals and
 * hashCode ignore every other field. Two objects that differ only in url, size or name therefore
 * count as the same picture. An object built from a path through the one-argument constructor
 * matches stored pictures with that path in lookups such as List.contains or a HashSet.
 */
package com.rk.android.qingxu.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 图片实体，相等性仅按本地路径判断
 */
public class PicEntity implements Serializable {


    /**
     * 创建时间
     */
    private String createDate;

    /**
     * 文件新名称
     */
    private String fileName;

    /**
     * 类型 image/jpeg
     */
    private String contentType;

    /**
     * 访问路径
     */
    private String savePath;

    /**
     * 排序号
     */
    private String sort;

    /**
     * 服务器返回的访问url
     */
    private String url;


    /**
     * 用户Id
     */
    private String userName;


    /**
     * 文件扩展名
     */
    private String extName;

    /**
     * 文件大小
     */
    private int fileSize;

    /**
     * 本地路径
     */
    private String locPath;

    /**
     * 非服务器字段
     */
    private boolean flag;


    /**
     * Leaves every field at its default: the strings are null, fileSize is 0 and flag is false.
     */
    public PicEntity() {

    }


    public String getContentType() {
        return contentType;
    }


    public String getCreateDate() {
        return createDate;
    }


    public String getExtName() {
        return extName;
    }


    public String getFileName() {
        return fileName;
    }


    public int getFileSize() {
        return fileSize;
    }


    public String getLocPath() {
        return locPath;
    }


    public String getSavePath() {
        return savePath;
    }


    public String getSort() {
        return sort;
    }


    public String getUrl() {
        return url;
    }


    public String getUserName() {
        return userName;
    }


    public boolean isFlag() {
        return flag;
    }


    public void setContentType(String contentType) {

        this.contentType = contentType;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setExtName(String extName) {
        this.extName = extName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }


    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }


    public void setFlag(boolean flag) {
        this.flag = flag;
    }


    public void setLocPath(String locPath) {
        this.locPath = locPath;
    }


    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    /**
     * Sets only locPath, which is all that equals and hashCode read.
     */
    public PicEntity(String locPath) {
        this.locPath = locPath;
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (obj instanceof PicEntity) {
            PicEntity other = (PicEntity) obj;
            // A null or empty locPath on either side makes the result false. Two distinct entities
            // without a local path are never equal, even when every other field matches; only the
            // same instance, caught above, compares equal.
            if (!TextUtils.isEmpty(this.getLocPath()) && !TextUtils.isEmpty(other.getLocPath()) && this.getLocPath().equals(other.getLocPath())) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 17;

        // TextUtils.isEmpty treats null and "" alike, so both give 31*17 + 0 = 527. Equal objects
        // share a non-empty locPath and therefore always get the same hash.
        result = 31 * result + (TextUtils.isEmpty(this.locPath) ? 0 : this.locPath.hashCode());

        return result;
    }


    private static final long serialVersionUID = -6416881108579334101L;

}
