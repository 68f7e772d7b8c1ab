/*
 * Holds a share-file type's id and dimension name. The name getter turns null or empty text into
 * "", while getId returns the stored value, null included.
 */
package com.rk.android.qingxu.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class ShareFileType implements Serializable {

    private static final long serialVersionUID = 3033108618430386714L;

    private String dimensionname;

    private String id;

    public String getDimensionname() {
        return TextUtils.isEmpty(dimensionname) ? "" : dimensionname;
    }

    public void setDimensionname(String dimensionname) {
        this.dimensionname = dimensionname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
