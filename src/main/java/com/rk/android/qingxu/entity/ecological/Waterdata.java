/*
 * Serializable snapshot of water readings: a time string and a dataset that is a list of rows,
 * each row a list of WaterValueItem. getDataset returns the stored nested list itself, not a copy.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;
import java.util.List;

public class Waterdata implements Serializable {


    /**
     * dataset
     */
    private List<List<WaterValueItem>> dataset;
    /**
     * time
     */
    private String dateTime;

    public Waterdata() {
        super();
    }

    public List<List<WaterValueItem>> getDataset() {
        return dataset;
    }

    public void setDataset(List<List<WaterValueItem>> dataset) {
        this.dataset = dataset;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }


}
