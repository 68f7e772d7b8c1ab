/*
 * Pairs a save directory path and a file name with an optional File object, which the constructor
 * leaves null until setFile is called. The name and path getters return the empty string for null,
 * but getFile returns the field as stored.
 */
package com.rk.android.qingxu.entity;

import java.io.File;
import java.io.Serializable;

public class FileInfoEntity implements Serializable {

    private static final long serialVersionUID = 1257588150793108306L;
    private String fileName; //文件名
    private String savePath; //文件存放路径
    /**
     * The File is set separately and is never built from savePath and fileName, so it can disagree
     * with them.
     */
    private File file;       //文件对象

    public FileInfoEntity(String savePath, String fileName) {
        this.savePath = savePath;
        this.fileName = fileName;
    }

    public File getFile() {
        return file;
    }

    public String getFileName() {
        return fileName == null ? "" : fileName;
    }

    public String getSavePath() {
        return savePath == null ? "" : savePath;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }
}
