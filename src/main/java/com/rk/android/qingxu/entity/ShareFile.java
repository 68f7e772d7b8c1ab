/*
 * Serializable record of one file in shared network storage. It holds the file's id, name, size
 * and creation time, plus the card and dimension the file belongs to. The getters and setters pass
 * values through unchanged, with no null handling.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

//网盘文件
public class ShareFile implements Serializable {
    /**
     * A fixed serialVersionUID lets copies serialized earlier still be read after compatible
     * changes.
     */
    private static final long serialVersionUID = 7914598798189989110L;
    private String cardid;
    private String cardname;
    private String dimensionname;
    /**
     * Kept as a long. This class does not fix the unit of time.
     */
    private long createtime;
    private String filename;
    /**
     * The size is held as text, so any number formatting is left to whoever sets it.
     */
    private String filesize;
    private String id;
    public String getCardid() {
        return cardid;
    }

    public String getCardname() {
        return cardname;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getDimensionname() {
        return dimensionname;
    }

    public String getFilename() {
        return filename;
    }

    public String getFilesize() {
        return filesize;
    }

    public String getId() {
        return id;
    }
    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setDimensionname(String dimensionname) {
        this.dimensionname = dimensionname;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public void setId(String id) {
        this.id = id;
    }

}
