/*
 * Serializable holder for a single int count, workNum, which stays 0 until setWorkNum is called.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

public class TaskNum implements Serializable {

    private int workNum;

    public TaskNum() {
    }

    public int getWorkNum() {
        return workNum;
    }

    public void setWorkNum(int workNum) {
        this.workNum = workNum;
    }
}
