/*
 * Describes one picture operation: an operation word, a type word and the picture itself. Both
 * strings read back as "" and never as null, because the setters replace null and the getters also
 * cover fields that were never set. The data field is stored and returned unchanged, null
 * included.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

public class PetitionOperate implements Serializable {

    /**
     * 操作类型：add/delete
     */
    private String operate;

    /**
     * 图片类型：pic （暂时只用url字段）
     */
    private String type;


    private PicEntity data;


    public PicEntity getData() {
        return data;
    }


    public String getOperate() {
        if (this.operate == null) {
            return "";
        }
        return this.operate;
    }


    public String getType() {
        if (this.type == null) {
            return "";
        }
        return this.type;
    }


    public void setData(PicEntity data) {
        this.data = data;
    }

    public void setOperate(String operate) {
        if (operate == null) {
            operate = "";
        }
        this.operate = operate;
    }

    public void setType(String type) {
        if (type == null) {
            type = "";
        }
        this.type = type;
    }
}
