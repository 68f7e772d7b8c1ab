// Stand-in for the Hikvision VMS control unit (proprietary video-platform client, not served): a bean.
package com.hikvision.vmsnetsdk.netLayer.msp.controlUnitList;

public class ControlUnit {

    private int cascadeFlag;
    private String controlUnitID;
    private int currentOnlineNum;
    private String name;
    private String parentID;
    private int totalNum;

    public int getCascadeFlag() {
        return cascadeFlag;
    }

    public void setCascadeFlag(int cascadeFlag) {
        this.cascadeFlag = cascadeFlag;
    }

    public String getControlUnitID() {
        return controlUnitID;
    }

    public void setControlUnitID(String controlUnitID) {
        this.controlUnitID = controlUnitID;
    }

    public int getCurrentOnlineNum() {
        return currentOnlineNum;
    }

    public void setCurrentOnlineNum(int currentOnlineNum) {
        this.currentOnlineNum = currentOnlineNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
