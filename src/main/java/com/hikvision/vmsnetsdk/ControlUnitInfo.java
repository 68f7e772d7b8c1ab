/*
 * Fills this ControlUnit subclass from another ControlUnit by copying six fields through their
 * getters and setters. A null source leaves every current value unchanged.
 */
package com.hikvision.vmsnetsdk;

import com.hikvision.vmsnetsdk.netLayer.msp.controlUnitList.ControlUnit;

public class ControlUnitInfo extends ControlUnit {
    public void setControlUnitInfo(ControlUnit srcControlUnit) {
        if (null != srcControlUnit) {
            setCascadeFlag(srcControlUnit.getCascadeFlag());
            setControlUnitID(srcControlUnit.getControlUnitID());
            setCurrentOnlineNum(srcControlUnit.getCurrentOnlineNum());
            setName(srcControlUnit.getName());
            setParentID(srcControlUnit.getParentID());
            setTotalNum(srcControlUnit.getTotalNum());
        }
    }
}
