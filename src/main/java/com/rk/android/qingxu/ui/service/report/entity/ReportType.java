package com.rk.android.qingxu.ui.service.report.entity;

import java.io.Serializable;

/**
 * A kind of report of a business type ("1" day ... "6" period); checked marks the pick in the
 * upload form.
 */
public class ReportType implements Serializable {
    private String id;
    private String name;
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
