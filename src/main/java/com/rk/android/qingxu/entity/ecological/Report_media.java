package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

/**
 * A photo, video or recording attached to a report; type 0 is the "add" cell.
 */
public class Report_media implements Serializable {
    private String name;
    private String path;
    private int type;

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
