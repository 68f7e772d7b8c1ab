/*
 * Serializable value holder that groups YYHourDateItem entries under an hour label, with plain
 * getters and setters and no validation.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import java.io.Serializable;
import java.util.List;

public class YYHourDate implements Serializable {
    private List<YYHourDateItem> dataList;
    private String hour;
    /**
     * Stored apart from dataList, and setDataList leaves it unchanged, so it can differ from the
     * list's length unless callers set both.
     */
    private int size;

    public List<YYHourDateItem> getDataList() {
        return dataList;
    }

    public String getHour() {
        return hour;
    }

    public int getSize() {
        return size;
    }

    public void setDataList(List<YYHourDateItem> dataList) {
        this.dataList = dataList;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
