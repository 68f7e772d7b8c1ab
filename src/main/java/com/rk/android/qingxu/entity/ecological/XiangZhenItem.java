/*
 * Holds one area string together with its list of XiangZhen entries as a serializable value
 * object, filled through the constructor or the setters.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;
import java.util.List;

public class XiangZhenItem implements Serializable {
    
    private static final long serialVersionUID = 3806445154807877973L;
    private String           area;
    private List<XiangZhen>  xiangZhens;
    
    /**
     * Both arguments are stored as given, so a null list stays null and later changes to the
     * caller's list show through getXiangZhens.
     */
    public XiangZhenItem( String area, List<XiangZhen> xiangZhens ) {
        super();
        this.area = area;
        this.xiangZhens = xiangZhens;
    }
    
    public String getArea() {
        return area;
    }
    
    public void setArea( String area ) {
        this.area = area;
    }
    
    public List<XiangZhen> getXiangZhens() {
        return xiangZhens;
    }
    
    public void setXiangZhens( List<XiangZhen> xiangZhens ) {
        this.xiangZhens = xiangZhens;
    }
    
    
}
