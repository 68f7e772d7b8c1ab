/*
 * Holds one case record as a serializable bean: identifying and type codes, location codes with
 * latitude and longitude kept as text, the case content, report, deal and arrive times as long
 * values, step and task names, and merge details. Each String getter returns an empty string in
 * place of null, so display code can use the value directly, while the setters store whatever they
 * are given, null included. The int and long getters return the raw field, which is 0 when never
 * set, except POSHASGIS, which starts at 1.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

/**
 * 地图信息实体类
 */

public class CaseMap implements Serializable {

    /**
     * Fixed version tag for Java serialization; changing it makes bytes written by an earlier
     * build of this class fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -6186715430870344529L;
    private String CASECODE;
    private int CASELEVEL;
    private String CASETYPECODE;
    private String CASEBIGTYPE;
    private String CASESMALLTYPE;
    private String CASEACCEPTTYPE;
    private int ARCHIVEPROBLEMTYPE;
    /**
     * Starts at 1, unlike the other int fields, which start at 0, so a record built without
     * calling setPOSHASGIS reports 1.
     */
    private int POSHASGIS = 1;
    private String POSDIVISIONCODE;
    private String POSSTREETCODE;
    private String POSCOMMUNITYCODE;
    private String POSBASICGRIDCODE;
    private String POSDUTYGRIDCODE;
    private String POSROADCODE;
    /**
     * Latitude and longitude are kept as strings, so any numeric use needs parsing, and their
     * getters hand back an empty string when unset, which Double.parseDouble rejects with
     * NumberFormatException.
     */
    private String POSLATITUDE;
    private String POSLONGITUDE;
    private String POSDESCRIBE;
    private String CASECONTENT;
    private int CASESOURCEID;
    private String CASECMPCODE;
    /**
     * Time fields are plain longs with no null state, so an unset time reads as 0 and cannot be
     * told apart from a stored 0.
     */
    private long REPORTTIME;
    private String REPORTUSERCODE;
    /**
     * Explicitly initialized to 0, the same value an int field gets by default.
     */
    private int ISSIMPLECASE = 0;
    private String DEALSTEP;
    private long DEALTIME;
    private String NOWSTEP;
    private String TASKNAME;
    private long ARRIVETIME;
    /**
     * Only field named in camel case; its accessors are getCaseTypeName and setCaseTypeName rather
     * than following the upper-case pattern of the others.
     */
    private String caseTypeName;
    private int FINISHTYPE;
    private String MERGEMAINCASECODE;
    private int ISMERGECASE;

    /**
     * Null-safe read: if setCASECODE was never called or was given null, callers get "" instead,
     * so getCASECODE().length() is 0 rather than throwing; the same pattern repeats in every
     * String getter below.
     */
    public String getCASECODE() {
        if (CASECODE == null) {
            return "";
        }

        return CASECODE;
    }

    /**
     * Stores the value unchanged, including null; null is masked only on read, in the matching
     * getter.
     */
    public void setCASECODE(String value) {
        this.CASECODE = value;
    }

    /**
     * Int getters such as this one apply no default or range check and simply return the field.
     */
    public int getCASELEVEL() {
        return CASELEVEL;
    }

    public void setCASELEVEL(int value) {
        this.CASELEVEL = value;
    }

    public String getCASETYPECODE() {
        if (CASETYPECODE == null) {
            return "";
        }

        return CASETYPECODE;
    }

    public void setCASETYPECODE(String value) {
        this.CASETYPECODE = value;
    }

    public String getCASEBIGTYPE() {
        if (CASEBIGTYPE == null) {
            return "";
        }

        return CASEBIGTYPE;
    }

    public void setCASEBIGTYPE(String value) {
        this.CASEBIGTYPE = value;
    }

    public String getCASESMALLTYPE() {
        if (CASESMALLTYPE == null) {
            return "";
        }

        return CASESMALLTYPE;
    }

    public void setCASESMALLTYPE(String value) {
        this.CASESMALLTYPE = value;
    }

    public String getCASEACCEPTTYPE() {
        if (CASEACCEPTTYPE == null) {
            return "";
        }

        return CASEACCEPTTYPE;
    }

    public void setCASEACCEPTTYPE(String value) {
        this.CASEACCEPTTYPE = value;
    }

    public int getARCHIVEPROBLEMTYPE() {
        return ARCHIVEPROBLEMTYPE;
    }

    public void setARCHIVEPROBLEMTYPE(int value) {
        this.ARCHIVEPROBLEMTYPE = value;
    }

    public int getPOSHASGIS() {
        return POSHASGIS;
    }

    public void setPOSHASGIS(int value) {
        this.POSHASGIS = value;
    }

    public String getPOSDIVISIONCODE() {
        if (POSDIVISIONCODE == null) {
            return "";
        }

        return POSDIVISIONCODE;
    }

    public void setPOSDIVISIONCODE(String value) {
        this.POSDIVISIONCODE = value;
    }

    public String getPOSSTREETCODE() {
        if (POSSTREETCODE == null) {
            return "";
        }

        return POSSTREETCODE;
    }

    public void setPOSSTREETCODE(String value) {
        this.POSSTREETCODE = value;
    }

    public String getPOSCOMMUNITYCODE() {
        if (POSCOMMUNITYCODE == null) {
            return "";
        }

        return POSCOMMUNITYCODE;
    }

    public void setPOSCOMMUNITYCODE(String value) {
        this.POSCOMMUNITYCODE = value;
    }

    public String getPOSBASICGRIDCODE() {
        if (POSBASICGRIDCODE == null) {
            return "";
        }

        return POSBASICGRIDCODE;
    }

    public void setPOSBASICGRIDCODE(String value) {
        this.POSBASICGRIDCODE = value;
    }

    public String getPOSDUTYGRIDCODE() {
        if (POSDUTYGRIDCODE == null) {
            return "";
        }

        return POSDUTYGRIDCODE;
    }

    public void setPOSDUTYGRIDCODE(String value) {
        this.POSDUTYGRIDCODE = value;
    }

    public String getPOSROADCODE() {
        if (POSROADCODE == null) {
            return "";
        }

        return POSROADCODE;
    }

    public void setPOSROADCODE(String value) {
        this.POSROADCODE = value;
    }

    public String getPOSLATITUDE() {
        if (POSLATITUDE == null) {
            return "";
        }

        return POSLATITUDE;
    }

    public void setPOSLATITUDE(String value) {
        this.POSLATITUDE = value;
    }

    public String getPOSLONGITUDE() {
        if (POSLONGITUDE == null) {
            return "";
        }

        return POSLONGITUDE;
    }

    public void setPOSLONGITUDE(String value) {
        this.POSLONGITUDE = value;
    }

    public String getPOSDESCRIBE() {
        if (POSDESCRIBE == null) {
            return "";
        }

        return POSDESCRIBE;
    }

    public void setPOSDESCRIBE(String value) {
        this.POSDESCRIBE = value;
    }

    public String getCASECONTENT() {
        if (CASECONTENT == null) {
            return "";
        }

        return CASECONTENT;
    }

    public void setCASECONTENT(String value) {
        this.CASECONTENT = value;
    }

    public int getCASESOURCEID() {
        return CASESOURCEID;
    }

    public void setCASESOURCEID(int value) {
        this.CASESOURCEID = value;
    }

    public String getCASECMPCODE() {
        if (CASECMPCODE == null) {
            return "";
        }

        return CASECMPCODE;
    }

    public void setCASECMPCODE(String value) {
        this.CASECMPCODE = value;
    }

    public long getREPORTTIME() {
        return REPORTTIME;
    }

    public void setREPORTTIME(long value) {
        this.REPORTTIME = value;
    }

    public String getREPORTUSERCODE() {
        if (REPORTUSERCODE == null) {
            return "";
        }

        return REPORTUSERCODE;
    }

    public void setREPORTUSERCODE(String value) {
        this.REPORTUSERCODE = value;
    }

    public int getISSIMPLECASE() {
        return ISSIMPLECASE;
    }

    public void setISSIMPLECASE(int value) {
        this.ISSIMPLECASE = value;
    }

    public String getDEALSTEP() {
        if (DEALSTEP == null) {
            return "";
        }

        return DEALSTEP;
    }

    public void setDEALSTEP(String value) {
        this.DEALSTEP = value;
    }

    public long getDEALTIME() {
        return DEALTIME;
    }

    public void setDEALTIME(long value) {
        this.DEALTIME = value;
    }

    public String getNOWSTEP() {
        if (NOWSTEP == null) {
            return "";
        }

        return NOWSTEP;
    }

    public void setNOWSTEP(String value) {
        this.NOWSTEP = value;
    }

    public String getTASKNAME() {
        if (TASKNAME == null) {
            return "";
        }

        return TASKNAME;
    }

    public void setTASKNAME(String value) {
        this.TASKNAME = value;
    }

    public long getARRIVETIME() {
        return ARRIVETIME;
    }

    public void setARRIVETIME(long value) {
        this.ARRIVETIME = value;
    }

    public String getCaseTypeName() {
        if (caseTypeName == null) {
            return "";
        }

        return caseTypeName;
    }

    public void setCaseTypeName(String caseTypeName) {
        this.caseTypeName = caseTypeName;
    }

    public int getFINISHTYPE() {
        return FINISHTYPE;
    }

    public void setFINISHTYPE(int value) {
        this.FINISHTYPE = value;
    }

    /**
     * An empty string comes back both when no merge main code was set and when it was set to null,
     * so callers cannot tell those cases apart.
     */
    public String getMERGEMAINCASECODE() {
        if (MERGEMAINCASECODE == null) {
            return "";
        }

        return MERGEMAINCASECODE;
    }

    public void setMERGEMAINCASECODE(String value) {
        this.MERGEMAINCASECODE = value;
    }

    /**
     * Raw int flag with no validation; any value passed to setISMERGECASE is returned as is.
     */
    public int getISMERGECASE() {
        return ISMERGECASE;
    }

    public void setISMERGECASE(int value) {
        this.ISMERGECASE = value;
    }
}
