package com.rk.android.qingxu.ui.service.lampblack;

import java.io.Serializable;
import java.util.List;

/**
 * 设备信息
 *
 */
public class ZhanDianNewDetailYY implements Serializable {
    /**
     * Shares its value with ZhanDianDetailYY. It only needs to stay fixed so earlier serialized
     * data of this class still loads.
     */
    private static final long serialVersionUID = 2668242505721078785L;
    private ZhanDianYY ent;
    /**
     * Stays null until setDataList is called.
     */
    private List<ZhanDianDetailYY> dataList;

    /**
     * @return the ent
     */
    public ZhanDianYY getEnt() {
        return ent;
    }

    /**
     * @param ent the ent to set
     */
    public void setEnt(ZhanDianYY ent) {
        this.ent = ent;
    }

    /**
     * @return the dataList
     */
    public List<ZhanDianDetailYY> getDataList() {
        return dataList;
    }

    /**
     * @param dataList the dataList to set
     */
    public void setDataList(List<ZhanDianDetailYY> dataList) {
        this.dataList = dataList;
    }

}
