/*
 * Wraps a list of Updata records with totalElements and totalPages values kept as strings, all set
 * and read through plain accessors.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;
import java.util.List;

public class UpdataContent implements Serializable {

    private List<Updata> content;
    private String totalElements;
    private String totalPages;

    /**
     * Returns the stored list itself, possibly null, so a caller's changes to it show up in this
     * object.
     */
    public List<Updata> getContent() {
        return content;
    }

    public void setContent(List<Updata> content) {
        this.content = content;
    }

    public String getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(String totalElements) {
        this.totalElements = totalElements;
    }

    public String getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }
}
