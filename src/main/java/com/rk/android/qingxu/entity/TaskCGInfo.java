/*
 * Holds one task record and its case details as a serializable set of fields, each with its own
 * getter and setter. Setters store whatever they receive, null included. Every String getter turns
 * a null field into "", so readers never get a null string from this class. Primitive int and long
 * fields read 0 until they are set, except the few given other starting values below, while the
 * single Integer field is passed through unchanged and can come back null. No accessor reads any
 * field but its own, so calls can happen in any order.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

public class TaskCGInfo implements Serializable{

	/**
	 * These constants hold lower-camel key texts that differ from the upper-case field names
	 * below. For example, ID is "taskId" while the field is TASKID, so renaming a field leaves
	 * these keys as they are. TASKNAEM holds "taskName".
	 */
	public static final String ID = "taskId";
	public static final String TASKNAEM = "taskName";
	public static final String USERCODE = "userCode";
	public static final String ORDERCOLUMN = "orderColumn";
	public static final String ASCORDESC = "ascOrDesc";
	
	/**
	 * Fixed version id for Java serialization. A stream written under one value cannot be read
	 * into the class while it carries another, so change it only when older serialized instances
	 * should be rejected. If fields are added while it stays the same, old streams still load, but
	 * the new fields get Java defaults (0 or null) rather than the initializers below, because
	 * deserialization does not run them.
	 */
	private static final long serialVersionUID = 4654677557294154347L;
	
	/**
	 * getTASKID returns "" when this is null, so an unset id and an empty id look the same to
	 * callers.
	 */
	private String TASKID;
	private String TASKNAME;
	/**
	 * Stays 0 until setTASKDUEDATE is called. Because 0 is also a value a setter can store,
	 * callers cannot tell an unset due date from one set to 0. The other long time fields behave
	 * the same way.
	 */
	private long TASKDUEDATE;
	
	/**
	 * 任务到达时间
	 */
	private long CREATEDATE;
	
	/**
	 * This is the only boxed number here. It starts null, and its getter does no substitution.
	 */
	private Integer SUPERVISEID;
	private String CASECODE;
	private int CASELEVEL;
	private String CASETYPECODE;
	private String CASETYPENAME;
	private String CASEBIGTYPE;
	private String CASEBIGTYPENAME;
	/**
	 * Starts as "" rather than null. The getter's null check still matters, because
	 * setCASESMALLTYPE(null) stores null.
	 */
	private String CASESMALLTYPE = "";
	private String CASESMALLTYPENAME;
	private String CASEACCEPTTYPE;
	private String CASEACCEPTTYPENAME;
	private int ARCHIVEPROBLEMTYPE;
	private String ARCHIVEPROBLEMTYPECODE;
	private String ARCHIVEPROBLEMTYPENAME;
	/**
	 * Starts at 1 while the other int flags start at 0, so a fresh instance reads 1 from
	 * getPOSHASGIS until it is set.
	 */
	private int POSHASGIS = 1;
	private String POSDIVISIONCODE;
	private String POSSTREETCODE;
	private String POSCOMMUNITYCODE;
	private String POSBASICGRIDCODE;
	private String POSDUTYGRIDCODE;
	private String POSROADCODE;
	/**
	 * The coordinates are kept as text, and their getters return "" when unset.
	 * Double.parseDouble("") throws NumberFormatException, so code that parses these must handle
	 * the empty case first.
	 */
	private String POSLATITUDE;
	private String POSLONGITUDE;
	private String POSDESCRIBE;
	private String CASECONTENT;
	private int CASESOURCEID;
	private String CASESOURCENAME;
	private String CASECMPCODE;
	private long REPORTTIME;
	private String REPORTUSERCODE;
	/**
	 * This field and the other IS... int fields below are set explicitly to 0, which is also
	 * Java's default, so a new instance reads 0 for each of them.
	 */
	private int ISSIMPLECASE = 0;
	private int ISREGISTING = 0;
	private int ISREGISTED = 0;
	private String taskInfoFrom;
	private long REGISTERTIME;
	private int ISEND = 0;
	/**
	 * The counts are stored as Strings, so getSUPERVISECOUNT and getURGECOUNT give "" when unset.
	 * Integer.parseInt("") throws NumberFormatException, so empty must be handled before parsing.
	 */
	private String SUPERVISECOUNT;
	private String URGECOUNT;
	private String HANDLEORGCODE;
	private long ENDTIME;
	private int ISLOGOFF = 0;
	private long LOGOFFTIME;
	private int ISHANDUP = 0;
	private int ISJOINTCASE = 0;
	private int JOINTCASEORDER = 0;
	private int ISMERGECASE = 0;
	private int ISSHELVECASE = 0;
	private int ISTYPICALCASE = 0;
	private String ASSIGNEEALLUSER;
	private String PROC_DEF_ID_;
	private String TASKUSER;
	
	/**
	 * 历史任务详情专用字段
	 */
	private String comment;
	private String userCode;
	private String nextTaskName;
	private String flowFormIds;
	
	//业务系统
	private String APPTYPECODE;//业务系统类型
	private String APPLYREPORTER;//业务系统申请人
	/**
	 * APPLYREPORTER and APPPERSONNAME carry the same note but are separate fields with separate
	 * accessors. Setting one leaves the other as it was.
	 */
	private String APPPERSONNAME;//业务系统申请人
	private String APPSTATUS;//业务系统当前状态
	private String APPTYPENAME;//业务系统名称
	private String DELAYSTATUS;//延期状态
	private String SHELVESTATUS;//核实后事件状态
	private String REPORTPERSONNAME;//上报人
	/**
	 * SMALLTYPENAME and CASESMALLTYPENAME are separate fields, and neither getter falls back to
	 * the other. A caller reading one gets "" even when only the other was set.
	 */
	private String SMALLTYPENAME;//事件小类
	/**
	 * Likewise, this name is independent of POSDUTYGRIDCODE. Setting the code does not fill in the
	 * name.
	 */
	private String DUTYGRIDNAME;//责任网格
	
	/**
	 * Returns the stored id, or "" when it is null. For example, after setTASKID(null) this
	 * returns "", and after setTASKID("t1") it returns "t1".
	 */
	public String getTASKID() {
		if(this.TASKID ==null){
		return "";
		}else{
			return this.TASKID;
		}
	}
	/**
	 * Stores the argument unchanged, null included. The null-to-"" mapping happens only when
	 * reading, so the field itself can still hold null.
	 */
	public void setTASKID(String tASKID) {
		TASKID = tASKID;
	}
	public String getTASKNAME() {
		if(this.TASKNAME ==null){
			return "";
		}else{
			return this.TASKNAME;
		}
	}
	public void setTASKNAME(String tASKNAME) {
		TASKNAME = tASKNAME;
	}
	public long getTASKDUEDATE() {
		return this.TASKDUEDATE;
	}
	public void setTASKDUEDATE(long tASKDUEDATE) {
		TASKDUEDATE = tASKDUEDATE;
	}
	public long getCREATEDATE() {
		return this.CREATEDATE;
	}
	public void setCREATEDATE(long cREATEDATE) {
		CREATEDATE = cREATEDATE;
	}
	/**
	 * Unlike the String getters, this returns the field as it is. An unset value comes back null,
	 * and assigning it to an int unboxes null and throws NullPointerException.
	 */
	public Integer getSUPERVISEID() {
		return this.SUPERVISEID;
	}
	public void setSUPERVISEID(Integer sUPERVISEID) {
		SUPERVISEID = sUPERVISEID;
	}
	public String getCASECODE() {
		if(this.CASECODE ==null){
			return "";
		}else{
			return this.CASECODE;
		}
	}
	public void setCASECODE(String cASECODE) {
		CASECODE = cASECODE;
	}
	public int getCASELEVEL() {
		return this.CASELEVEL;
	}
	public void setCASELEVEL(int cASELEVEL) {
		CASELEVEL = cASELEVEL;
	}
	public String getCASETYPECODE() {
		if(this.CASETYPECODE ==null){
			return "";
		}else{
			return this.CASETYPECODE;
		}
	}
	public void setCASETYPECODE(String cASETYPECODE) {
		CASETYPECODE = cASETYPECODE;
	}
	public String getCASETYPENAME() {
		if(this.CASETYPENAME ==null){
			return "";
		}else{
			return this.CASETYPENAME;
		}
	}
	public void setCASETYPENAME(String cASETYPENAME) {
		CASETYPENAME = cASETYPENAME;
	}
	public String getCASEBIGTYPE() {
		if(this.CASEBIGTYPE ==null){
			return "";
		}else{
			return this.CASEBIGTYPE;
		}
	}
	public void setCASEBIGTYPE(String cASEBIGTYPE) {
		CASEBIGTYPE = cASEBIGTYPE;
	}
	public String getCASEBIGTYPENAME() {
		if(this.CASEBIGTYPENAME ==null){
			return "";
		}else{
			return this.CASEBIGTYPENAME;
		}
	}
	public void setCASEBIGTYPENAME(String cASEBIGTYPENAME) {
		CASEBIGTYPENAME = cASEBIGTYPENAME;
	}
	public String getCASESMALLTYPE() {
		if(this.CASESMALLTYPE ==null){
			return "";
		}else{
			return this.CASESMALLTYPE;
		}
	}
	public void setCASESMALLTYPE(String cASESMALLTYPE) {
		CASESMALLTYPE = cASESMALLTYPE;
	}
	public String getCASESMALLTYPENAME() {
		if(this.CASESMALLTYPENAME ==null){
			return "";
		}else{
			return this.CASESMALLTYPENAME;
		}
	}
	public void setCASESMALLTYPENAME(String cASESMALLTYPENAME) {
		CASESMALLTYPENAME = cASESMALLTYPENAME;
	}
	public String getCASEACCEPTTYPE() {
		if(this.CASEACCEPTTYPE ==null){
			return "";
		}else{
			return this.CASEACCEPTTYPE;
		}
	}
	public void setCASEACCEPTTYPE(String cASEACCEPTTYPE) {
		CASEACCEPTTYPE = cASEACCEPTTYPE;
	}
	public String getCASEACCEPTTYPENAME() {
		if(this.CASEACCEPTTYPENAME ==null){
			return "";
		}else{
			return this.CASEACCEPTTYPENAME;
		}
	}
	public void setCASEACCEPTTYPENAME(String cASEACCEPTTYPENAME) {
		CASEACCEPTTYPENAME = cASEACCEPTTYPENAME;
	}
	public int getARCHIVEPROBLEMTYPE() {
		return this.ARCHIVEPROBLEMTYPE;
	}
	public void setARCHIVEPROBLEMTYPE(int aRCHIVEPROBLEMTYPE) {
		ARCHIVEPROBLEMTYPE = aRCHIVEPROBLEMTYPE;
	}
	public String getARCHIVEPROBLEMTYPECODE() {
		if(this.ARCHIVEPROBLEMTYPECODE ==null){
			return "";
		}else{
			return this.ARCHIVEPROBLEMTYPECODE;
		}
	}
	public void setARCHIVEPROBLEMTYPECODE(String aRCHIVEPROBLEMTYPECODE) {
		ARCHIVEPROBLEMTYPECODE = aRCHIVEPROBLEMTYPECODE;
	}
	public String getARCHIVEPROBLEMTYPENAME() {
		if(this.ARCHIVEPROBLEMTYPENAME ==null){
			return "";
		}else{
			return this.ARCHIVEPROBLEMTYPENAME;
		}
	}
	public void setARCHIVEPROBLEMTYPENAME(String aRCHIVEPROBLEMTYPENAME) {
		ARCHIVEPROBLEMTYPENAME = aRCHIVEPROBLEMTYPENAME;
	}
	/**
	 * Returns 1 on a fresh instance because of the field initializer, not the 0 the other int
	 * getters give.
	 */
	public int getPOSHASGIS() {
		return this.POSHASGIS;
	}
	public void setPOSHASGIS(int pOSHASGIS) {
		POSHASGIS = pOSHASGIS;
	}
	public String getPOSDIVISIONCODE() {
		if(this.POSDIVISIONCODE ==null){
			return "";
		}else{
			return this.POSDIVISIONCODE;
		}
	}
	public void setPOSDIVISIONCODE(String pOSDIVISIONCODE) {
		POSDIVISIONCODE = pOSDIVISIONCODE;
	}
	public String getPOSSTREETCODE() {
		if(this.POSSTREETCODE ==null){
			return "";
		}else{
			return this.POSSTREETCODE;
		}
	}
	public void setPOSSTREETCODE(String pOSSTREETCODE) {
		POSSTREETCODE = pOSSTREETCODE;
	}
	public String getPOSCOMMUNITYCODE() {
		if(this.POSCOMMUNITYCODE ==null){
			return "";
		}else{
			return this.POSCOMMUNITYCODE;
		}
	}
	public void setPOSCOMMUNITYCODE(String pOSCOMMUNITYCODE) {
		POSCOMMUNITYCODE = pOSCOMMUNITYCODE;
	}
	public String getPOSBASICGRIDCODE() {
		if(this.POSBASICGRIDCODE ==null){
			return "";
		}else{
			return this.POSBASICGRIDCODE;
		}
	}
	public void setPOSBASICGRIDCODE(String pOSBASICGRIDCODE) {
		POSBASICGRIDCODE = pOSBASICGRIDCODE;
	}
	public String getPOSDUTYGRIDCODE() {
		if(this.POSDUTYGRIDCODE ==null){
			return "";
		}else{
			return this.POSDUTYGRIDCODE;
		}
	}
	public void setPOSDUTYGRIDCODE(String pOSDUTYGRIDCODE) {
		POSDUTYGRIDCODE = pOSDUTYGRIDCODE;
	}
	public String getPOSROADCODE() {
		if(this.POSROADCODE ==null){
			return "";
		}else{
			return this.POSROADCODE;
		}
	}
	public void setPOSROADCODE(String pOSROADCODE) {
		POSROADCODE = pOSROADCODE;
	}
	/**
	 * Returns "" when unset, not a numeric zero. A missing coordinate therefore shows up as an
	 * empty string rather than as 0.0.
	 */
	public String getPOSLATITUDE() {
		if(this.POSLATITUDE ==null){
			return "";
		}else{
			return this.POSLATITUDE;
		}
	}
	public void setPOSLATITUDE(String pOSLATITUDE) {
		POSLATITUDE = pOSLATITUDE;
	}
	public String getPOSLONGITUDE() {
		if(this.POSLONGITUDE ==null){
			return "";
		}else{
			return this.POSLONGITUDE;
		}
	}
	public void setPOSLONGITUDE(String pOSLONGITUDE) {
		POSLONGITUDE = pOSLONGITUDE;
	}
	public String getPOSDESCRIBE() {
		if(this.POSDESCRIBE ==null){
			return "";
		}else{
			return this.POSDESCRIBE;
		}
	}
	public void setPOSDESCRIBE(String pOSDESCRIBE) {
		POSDESCRIBE = pOSDESCRIBE;
	}
	public String getCASECONTENT() {
		if(this.CASECONTENT ==null){
			return "";
		}else{
			return this.CASECONTENT;
		}
	}
	public void setCASECONTENT(String cASECONTENT) {
		CASECONTENT = cASECONTENT;
	}
	public int getCASESOURCEID() {
		return this.CASESOURCEID;
	}
	public void setCASESOURCEID(int cASESOURCEID) {
		CASESOURCEID = cASESOURCEID;
	}
	public String getCASESOURCENAME() {
		if(this.CASESOURCENAME ==null){
			return "";
		}else{
			return this.CASESOURCENAME;
		}
	}
	public void setCASESOURCENAME(String cASESOURCENAME) {
		CASESOURCENAME = cASESOURCENAME;
	}
	public String getCASECMPCODE() {
		if(this.CASECMPCODE ==null){
			return "";
		}else{		
			return this.CASECMPCODE;
		}
	}
	public void setCASECMPCODE(String cASECMPCODE) {
		CASECMPCODE = cASECMPCODE;
	}
	public long getREPORTTIME() {
		return this.REPORTTIME;
	}
	public void setREPORTTIME(long rePORTTIME) {
		REPORTTIME = rePORTTIME;
	}
	public String getREPORTUSERCODE() {
		if(this.REPORTUSERCODE ==null){
			return "";
		}else{
			return this.REPORTUSERCODE;
		}
	}
	public void setREPORTUSERCODE(String rEPORTUSERCODE) {
		REPORTUSERCODE = rEPORTUSERCODE;
	}
	public int getISSIMPLECASE() {
		return this.ISSIMPLECASE;
	}
	public void setISSIMPLECASE(int iSSIMPLECASE) {
		ISSIMPLECASE = iSSIMPLECASE;
	}
	public int getISREGISTING() {
		return this.ISREGISTING;
	}
	public void setISREGISTING(int iSREGISTING) {
		ISREGISTING = iSREGISTING;
	}
	public int getISREGISTED() {
		return this.ISREGISTED;
	}
	public void setISREGISTED(int iSREGISTED) {
		ISREGISTED = iSREGISTED;
	}
	/**
	 * This lower-camel field follows the same null-to-"" rule as the upper-case ones.
	 */
	public String getTaskInfoFrom() {
		if(this.taskInfoFrom ==null){
			return "";
		}else{
			return taskInfoFrom;
		}
	}
	public void setTaskInfoFrom(String taskInfoFrom) {
		this.taskInfoFrom = taskInfoFrom;
	}
	public long getREGISTERTIME() {
		return this.REGISTERTIME;
	}
	public void setREGISTERTIME(long rEGISTERTIME) {
		REGISTERTIME = rEGISTERTIME;
	}
	public int getISEND() {
		return this.ISEND;
	}
	public void setISEND(int iSEND) {
		ISEND = iSEND;
	}
	/**
	 * Returns the count as text. An unset count comes back "", not "0".
	 */
	public String getSUPERVISECOUNT() {
		if(this.SUPERVISECOUNT ==null){
			return "";
		}else{
			return this.SUPERVISECOUNT;
		}
	}
	public void setSUPERVISECOUNT(String sUPERVISECOUNT) {
		SUPERVISECOUNT = sUPERVISECOUNT;
	}
	public String getURGECOUNT() {
		if(this.URGECOUNT ==null){
			return "";
		}else{
			return this.URGECOUNT;
		}
	}
	public void setURGECOUNT(String uRGECOUNT) {
		URGECOUNT = uRGECOUNT;
	}
	public String getHANDLEORGCODE() {
		if(this.HANDLEORGCODE ==null){
			return "";
		}else{
			return this.HANDLEORGCODE;
		}
	}
	public void setHANDLEORGCODE(String hANDLEORGCODE) {
		HANDLEORGCODE = hANDLEORGCODE;
	}
	/**
	 * Returns 0 when unset. ISEND is a separate field and is not derived from this time, so the
	 * two can disagree.
	 */
	public long getENDTIME() {
		return this.ENDTIME;
	}
	public void setENDTIME(long eNDTIME) {
		ENDTIME = eNDTIME;
	}
	public int getISLOGOFF() {
		return this.ISLOGOFF;
	}
	public void setISLOGOFF(int iSLOGOFF) {
		ISLOGOFF = iSLOGOFF;
	}
	/**
	 * Likewise independent of ISLOGOFF. Setting either one leaves the other unchanged.
	 */
	public long getLOGOFFTIME() {
		return this.LOGOFFTIME;
	}
	public void setLOGOFFTIME(long lOGOFFTIME) {
		LOGOFFTIME = lOGOFFTIME;
	}
	public int getISHANDUP() {
		return this.ISHANDUP;
	}
	public void setISHANDUP(int iSHANDUP) {
		ISHANDUP = iSHANDUP;
	}
	public int getISJOINTCASE() {
		return this.ISJOINTCASE;
	}
	public void setISJOINTCASE(int iSJOINTCASE) {
		ISJOINTCASE = iSJOINTCASE;
	}
	/**
	 * Independent of ISJOINTCASE. Nothing here resets the order to 0 when the flag is 0.
	 */
	public int getJOINTCASEORDER() {
		return this.JOINTCASEORDER;
	}
	public void setJOINTCASEORDER(int jOINTCASEORDER) {
		JOINTCASEORDER = jOINTCASEORDER;
	}
	public int getISMERGECASE() {
		return this.ISMERGECASE;
	}
	public void setISMERGECASE(int iSMERGECASE) {
		ISMERGECASE = iSMERGECASE;
	}
	public int getISSHELVECASE() {
		return this.ISSHELVECASE;
	}
	public void setISSHELVECASE(int iSSHELVECASE) {
		ISSHELVECASE = iSSHELVECASE;
	}
	public int getISTYPICALCASE() {
		return this.ISTYPICALCASE;
	}
	public void setISTYPICALCASE(int iSTYPICALCASE) {
		ISTYPICALCASE = iSTYPICALCASE;
	}
	public String getASSIGNEEALLUSER() {
		if(this.ASSIGNEEALLUSER ==null){
			return "";
		}else{
		return this.ASSIGNEEALLUSER;
		}
	}
	public void setASSIGNEEALLUSER(String aSSIGNEEALLUSER) {
		ASSIGNEEALLUSER = aSSIGNEEALLUSER;
	}
	/**
	 * The accessor names keep the field's underscores exactly, so reflective or name-based lookups
	 * must use getPROC_DEF_ID_ and setPROC_DEF_ID_.
	 */
	public String getPROC_DEF_ID_() {
		if(this.PROC_DEF_ID_ ==null){
			return "";
		}else{
			return this.PROC_DEF_ID_;
		}
	}
	public void setPROC_DEF_ID_(String pROC_DEF_ID_) {
		PROC_DEF_ID_ = pROC_DEF_ID_;
	}
	public String getTASKUSER() {
		if(this.TASKUSER ==null){
			return "";
		}else{
			return this.TASKUSER;
		}
	}
	public void setTASKUSER(String tASKUSER) {
		TASKUSER = tASKUSER;
	}
	/**
	 * The history-detail fields use the same "" default as the rest, so an empty comment and a
	 * missing comment read the same.
	 */
	public String getComment() {
		if(this.comment ==null){
			return "";
		}else{
			return this.comment;
		}
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getUserCode() {
		if(this.userCode ==null){
			return "";
		}else{
			return this.userCode;
		}
	}
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	public String getNextTaskName() {
		if(this.nextTaskName ==null){
			return "";
		}else{
			return this.nextTaskName;
		}
	}
	public void setNextTaskName(String nextTaskName) {
		this.nextTaskName = nextTaskName;
	}
	public String getFlowFormIds() {
		if(this.flowFormIds ==null){
			return "";
		}else{
			return this.flowFormIds;
		}
	}
	public void setFlowFormIds(String flowFormIds) {
		this.flowFormIds = flowFormIds;
	}
	/**
	 * The business-system getters below also map null to "". A status that was never set reads "",
	 * just like one set to "".
	 */
	public String getAPPTYPECODE() {
		if(this.APPTYPECODE ==null){
			return "";
		}else{
			return this.APPTYPECODE;
		}
	}
	public void setAPPTYPECODE(String aPPTYPECODE) {
		APPTYPECODE = aPPTYPECODE;
	}
	public String getAPPLYREPORTER() {
		if(this.APPLYREPORTER ==null){
			return "";
		}else{
			return this.APPLYREPORTER;
		}
	}
	public void setAPPLYREPORTER(String aPPLYREPORTER) {
		APPLYREPORTER = aPPLYREPORTER;
	}
	public String getAPPPERSONNAME() {
		if(this.APPPERSONNAME ==null){
			return "";
		}else{
			return this.APPPERSONNAME;
		}
	}
	public void setAPPPERSONNAME(String aPPPERSONNAME) {
		APPPERSONNAME = aPPPERSONNAME;
	}
	public String getAPPSTATUS() {
		if(this.APPSTATUS ==null){
			return "";
		}else{
			return this.APPSTATUS;
		}
	}
	public void setAPPSTATUS(String aPPSTATUS) {
		APPSTATUS = aPPSTATUS;
	}
	public String getAPPTYPENAME() {
		if(this.APPTYPENAME ==null){
			return "";
		}else{
			return this.APPTYPENAME;
		}
	}
	public void setAPPTYPENAME(String aPPTYPENAME) {
		APPTYPENAME = aPPTYPENAME;
	}
	public String getDELAYSTATUS() {
		if(this.DELAYSTATUS ==null){
			return "";
		}else{
			return this.DELAYSTATUS;
		}
	}
	public void setDELAYSTATUS(String dELAYSTATUS) {
		DELAYSTATUS = dELAYSTATUS;
	}
	public String getSHELVESTATUS() {
		if(this.SHELVESTATUS ==null){
			return "";
		}else{
			return this.SHELVESTATUS;
		}
	}
	public void setSHELVESTATUS(String sHELVESTATUS) {
		SHELVESTATUS = sHELVESTATUS;
	}
	public String getREPORTPERSONNAME() {
		if(this.REPORTPERSONNAME ==null){
			return "";
		}else{
			return this.REPORTPERSONNAME;
		}
	}
	public void setREPORTPERSONNAME(String rEPORTPERSONNAME) {
		REPORTPERSONNAME = rEPORTPERSONNAME;
	}
	public String getSMALLTYPENAME() {
		if(this.SMALLTYPENAME ==null){
			return "";
		}else{
			return this.SMALLTYPENAME;
		}
	}
	public void setSMALLTYPENAME(String sMALLTYPENAME) {
		SMALLTYPENAME = sMALLTYPENAME;
	}
	/**
	 * This is the last accessor pair. Like every getter above, it reads only its own field.
	 */
	public String getDUTYGRIDNAME() {
		if(this.DUTYGRIDNAME ==null){
			return "";
		}else{
			return this.DUTYGRIDNAME;
		}
	}
	/**
	 * Like every setter in this class, it stores the value without trimming or checking it.
	 */
	public void setDUTYGRIDNAME(String dUTYGRIDNAME) {
		DUTYGRIDNAME = dUTYGRIDNAME;
	}
	
	
	
	
}
