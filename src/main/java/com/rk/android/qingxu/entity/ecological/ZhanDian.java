/*
 * Bundles two lists of ZhanDianDetail and one list of XiangZhen in a serializable holder built by
 * either constructor.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;
import java.util.List;

public class ZhanDian implements Serializable {
    
    private static final long          serialVersionUID = -427638148534798670L;
    
    /**
     * Field names differ from the accessors: signalArray backs the BzZhanDians pair, belongArray
     * the XiangZhens pair and simpleArray the JyZhanDians pair, and Java serialization records the
     * field names.
     */
    private List<ZhanDianDetail> signalArray;
    private List<XiangZhen>      belongArray;
    private List<ZhanDianDetail> simpleArray;
    
    /**
     * This constructor leaves simpleArray null, so getJyZhanDians returns null until
     * setJyZhanDians is called; both constructors store the lists without copying.
     */
    public ZhanDian( List<ZhanDianDetail> signalArray, List<XiangZhen> belongArray ) {
        super();
        this.signalArray = signalArray;
        this.belongArray = belongArray;
    }
    
    public ZhanDian( List<ZhanDianDetail> signalArray, List<XiangZhen> belongArray,
            List<ZhanDianDetail> simpleArray ) {
        super();
        this.signalArray = signalArray;
        this.belongArray = belongArray;
        this.simpleArray = simpleArray;
    }
    
    public List<ZhanDianDetail> getBzZhanDians() {
        return signalArray;
    }
    
    public void setBzZhanDians( List<ZhanDianDetail> signalArray ) {
        this.signalArray = signalArray;
    }
    
    public List<XiangZhen> getXiangZhens() {
        return belongArray;
    }
    
    public void setXiangZhens( List<XiangZhen> belongArray ) {
        this.belongArray = belongArray;
    }
    
    public List<ZhanDianDetail> getJyZhanDians() {
        return simpleArray;
    }
    
    public void setJyZhanDians( List<ZhanDianDetail> simpleArray ) {
        this.simpleArray = simpleArray;
    }
    
    
}
