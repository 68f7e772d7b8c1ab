/*
 * Describes one grid record by a numeric id and several text attributes, as a serializable bean
 * with plain accessors.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

public class XunJianRankInfo implements Serializable {
    
    private static final long serialVersionUID = -6183355858872590866L;
    /**
     * gridId is an int here while XunJianRank keeps its gridId as a String, so matching the two
     * needs a conversion such as Integer.parseInt, which throws NumberFormatException on "" or
     * non-numeric text.
     */
    private int               gridId;
    /**
     * None of these string accessors substitute "" for null, unlike XunJianRank, so each getter
     * returns null until its setter receives a value.
     */
    private String            gridCode;
    private String            gridName;
    private String            gridLevel;
    private String            gridParent;
    private String            gridDesc;
    private String            gridPath;
    /**
     * gridSort and gridLevel are text, so if they are compared as strings "10" orders before "9".
     */
    private String            gridSort;
    
    public int getGridId() {
        return gridId;
    }
    
    public void setGridId( int gridId ) {
        this.gridId = gridId;
    }
    
    public String getGridCode() {
        return gridCode;
    }
    
    public void setGridCode( String gridCode ) {
        this.gridCode = gridCode;
    }
    
    public String getGridName() {
        return gridName;
    }
    
    public void setGridName( String gridName ) {
        this.gridName = gridName;
    }
    
    public String getGridLevel() {
        return gridLevel;
    }
    
    public void setGridLevel( String gridLevel ) {
        this.gridLevel = gridLevel;
    }
    
    public String getGridParent() {
        return gridParent;
    }
    
    public void setGridParent( String gridParent ) {
        this.gridParent = gridParent;
    }
    
    public String getGridDesc() {
        return gridDesc;
    }
    
    public void setGridDesc( String gridDesc ) {
        this.gridDesc = gridDesc;
    }
    
    public String getGridPath() {
        return gridPath;
    }
    
    public void setGridPath( String gridPath ) {
        this.gridPath = gridPath;
    }
    
    public String getGridSort() {
        return gridSort;
    }
    
    public void setGridSort( String gridSort ) {
        this.gridSort = gridSort;
    }
    
    
}
