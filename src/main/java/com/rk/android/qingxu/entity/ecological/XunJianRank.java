/*
 * Holds one ranking row, a grid id and name, a count and a rate string; its string accessors turn
 * null into an empty string.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

public class XunJianRank implements Serializable {
    
    private static final long serialVersionUID = 2041517399851948113L;
    private String           gridId;
    private String           gridName;
    /**
     * totalNum is a primitive, so a count that was never set reads as 0 rather than null.
     */
    private int              totalNum;
    /**
     * Unlike the fields of XjValue, targetRate has no default and starts as null, which its getter
     * reports as "".
     */
    private String           targetRate;
    
    public String getGridId() {
        return gridId == null ? "" : gridId;
    }
    
    public void setGridId( String gridId ) {
        this.gridId = gridId == null ? "" : gridId;
    }
    
    public String getGridName() {
        return gridName == null ? "" : gridName;
    }
    
    public void setGridName( String gridName ) {
        this.gridName = gridName == null ? "" : gridName;
    }
    
    public int getTotalNum() {
        return totalNum;
    }
    
    public void setTotalNum( int totalNum ) {
        this.totalNum = totalNum;
    }
    
    public String getTargetRate() {
        return targetRate == null ? "" : targetRate;
    }
    
    public void setTargetRate( String targetRate ) {
        this.targetRate = targetRate == null ? "" : targetRate;
    }
    
    
}
