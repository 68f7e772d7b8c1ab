/*
 * Serializable value of one station's water quality class distribution at one time, carrying a
 * day-or-hour flag, a map of class counts and a sum over those counts.
 */
package com.rk.android.qingxu.ui.service.environment.entity;

import java.io.Serializable;
import java.util.Map;

//水质达标分布图  数据值
public class WaterDjfbValue implements Serializable {
    /**
     * A fixed id keeps serialized copies readable while the fields stay compatible.
     */
    private static final long serialVersionUID = -678521021395018887L;
    private int dayOrHour;
    private String stationCode;
    private String stime;
    private Map<String, String> dataset;

    public int getDayOrHour() {
        return dayOrHour;
    }

    public void setDayOrHour(int dayOrHour) {
        this.dayOrHour = dayOrHour;
    }

    public String getStationCode() {
        return stationCode;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public Map<String, String> getDataset() {
        return dataset;
    }

    public void setDataset(Map<String, String> dataset) {
        this.dataset = dataset;
    }

    //取dataset集合的汇总值

    public int getTotal() {
        int total = 0;
        if (this.dataset != null) {
            // Sums the six class counts I类 to 劣V类, and other keys in the map are ignored. A null
            // dataset gives 0, but a missing key or a non-integer value makes Integer.parseInt
            // throw NumberFormatException. Example: counts 2, 3, 1, 0, 0 and 1 give 7.
            total =
                    Integer.parseInt(this.dataset.get("I类")) + Integer.parseInt(this.dataset.get("II类"))
                            + Integer.parseInt(this.dataset.get("III类"))
                            + Integer.parseInt(this.dataset.get("IV类"))
                            + Integer.parseInt(this.dataset.get("V类"))
                            + Integer.parseInt(this.dataset.get("劣V类"));
        }

        return total;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
