/*
 * Holds a top-level record made of four int fields, two string fields and a list of nested
 * DataBean records, and each DataBean carries many text, int and long values with one getter and
 * one setter per field. Both classes implement Serializable with fixed version ids, so standard
 * Java serialization can write and read them. String getters and the list getter never return
 * null: a missing string reads as an empty string and a missing list as a new empty list. Number
 * getters return the stored primitive, which is zero until set. No method calls another, so fields
 * can be set in any order.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务指南 事项
 */
public class FwznMatter implements Serializable {
    /**
     * Fixed stream version id. Changing it makes objects serialized under the old value fail to
     * deserialize with an InvalidClassException, so change it only when old serialized data is
     * meant to stop loading.
     */
    private static final long serialVersionUID = -5441844770759333275L;

    /**
     * Kept apart from data, and nothing here checks one against the other. A total of 10 stored
     * next to a list of three entries is returned as 10.
     */
    private int total;
    private String message;
    /**
     * Like total, encrypt and state, this int defaults to 0, so a getter returning 0 cannot tell
     * an unset field from one set to zero.
     */
    private int zip;
    private String route;
    private int encrypt;
    private int state;

    /**
     * Stays null until setData is called with a list. getData hides the null behind an empty list,
     * but the field itself may still be null.
     */
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * A null message reads as "", so callers can call length() or equals() on it without a null
     * check. For example, setMessage(null) followed by getMessage() returns "".
     */
    public String getMessage() {
        return message != null ? message : "";
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getZip() {
        return zip;
    }

    public void setZip(int zip) {
        this.zip = zip;
    }

    /**
     * Follows the same null-to-empty rule as getMessage. Through this getter, an explicitly set
     * empty string and a null field look identical.
     */
    public String getRoute() {
        return route != null ? route : "";
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public int getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(int encrypt) {
        this.encrypt = encrypt;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * When data is null, a fresh ArrayList is built on each call and is not stored. Items added to
     * it are lost, and the next call returns another empty list, so fill the list by passing one
     * to setData. When data is set, the stored list itself is returned, so changes made through it
     * change this object.
     */
    public List<DataBean> getData() {
        return data != null ? data : new ArrayList<FwznMatter.DataBean>();
    }

    /**
     * Stores the caller's list reference without copying it, so the caller and this object share
     * one list afterwards. Passing null brings back the empty-list behaviour of getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One item record. Default Java serialization matches fields by name, so renaming any field
     * here drops its value when reading streams written before the rename.
     */
    public static class DataBean implements Serializable {
        /**
         * This id is separate from the outer class's id, so each class's stream form stays
         * compatible or breaks on its own.
         */
        private static final long serialVersionUID = 1727036792506655209L;
        private String COMMON_QUESTION;
        private String ORG_NAME;
        /**
         * CREATE_TIME and LAST_TIME are the only long fields, so values above 2147483647 fit in
         * them without overflow. Both read as 0 when unset.
         */
        private long CREATE_TIME;
        private String BL_STATE;
        private String REMARK_OF_FUWUZHINAN;
        private String REMARK;
        private String CREATOR;
        private String AGENT_NAME_ITEM;
        private long LAST_TIME;
        private String SUB_TYPE;
        /**
         * Stored as a bare number. No method here combines it with AGREE_TIME_UNIT or any other
         * string field, so a reader must pair them itself.
         */
        private int AGREE_TIME;
        private String DH_STATE;
        /**
         * VERSION and ITEM_VERSION are independent ints, and nothing keeps them equal or ordered.
         */
        private int VERSION;
        private String SERVICE_OBJECT;
        private String LAW_TIME_UNIT;
        private String REMARK_OF_YEWUSHOUCE;
        private String ID;
        private String SORT_ORDER;
        private String LAW_TIME_BASIS;
        /**
         * The IS_ fields are plain strings, not booleans. No value is parsed or checked, so any
         * text set is returned unchanged, and unset ones read as "".
         */
        private String IS_IN_HALL;
        /**
         * An int, unlike the string PROPERTY and ORG_PROPERTY fields, so its getter returns 0
         * rather than "" when unset.
         */
        private int XK_ITEM_PROPERTY;
        private String TYPE;
        private String COLLECTOBJ;
        private String IS_ONLINE_ICITY;
        private String CODE;
        private String NAME;
        private String AGENT_NAME;
        private String CONSULT_URL;
        private String EXERCISE_CONTENT;
        private String ASSORT;
        private String IS_RATE;
        private int ITEM_VERSION;
        private String OTHER_TIME;
        private String AGREE_TIME_UNIT;
        private String IS_COLLECTION;
        private String IS_CATALOG;
        private String IS_PUBLIC;
        /**
         * The trailing underscore is part of the field name and is repeated in its getter and
         * setter names, so any code matching on these names must use the same spelling.
         */
        private int ROWNUM_;
        private String INNER_CODE;
        private String ITEM_NAME;
        private String IS_ONLINE_YICHUANG;
        private String STATE;
        private String APPLY_ENTITY;
        private String IS_REVIEW;
        private String IS_CHARGE;
        private String CONDUCT_DEPTH;
        /**
         * LAW_TIME, PROCEDURE_TIME, SEND_TIME and ACCEPT_TIME are ints. Each holds whatever was
         * set, with no range check, so negative values are accepted.
         */
        private int LAW_TIME;
        private String CONSULT_ONLINE;
        private String ITEM_ID;
        private String STATUS;
        private String SEARCH_TYPE;
        private String AUTH_LEVEL;
        private String ORG_NAME_ITEM;
        private String FOLDER_CODE;
        private String IS_FRONT;
        private String PAY_ONLINE;
        private String IS_ONLINE;
        private String TITLE_NAME;
        private String CROSS_SCOPE;
        private String CONSULT_PHONE;
        private String LAST_EDITOR;
        private String TITLE_CODE;
        private String IS_PROCEDURE;
        private int PROCEDURE_TIME;
        private String AGENCYORGAN_INFO;
        private String PROPERTY;
        private String APPLY_TIMES;
        private String AUTHORITY_DIVISION;
        private String ONLINE_HREF;
        private String ORG_PROPERTY;
        private String REGION_NAME;
        private String OTHER_TIME_DESCRIPTION;
        /**
         * Kept as text even though OTHER fields of a similar kind are ints. No numeric range
         * applies, and the getter returns "" rather than 0 when unset.
         */
        private String LIMIT_NUMBER;
        private String ITEM_CODE;
        private String ORG_CODE;
        private String REGION_CODE;
        private String AGENT_CODE;
        private int SEND_TIME;
        private String PROCEDURE_NAME;
        private String PROCEDURE_CODE;
        private int ACCEPT_TIME;
        /**
         * Held per item and never compared with the outer total field or with the size of the
         * outer list.
         */
        private int TOTAL_SIZE;

        /**
         * Each string getter in this class follows this pattern: null reads as "". A field set to
         * null and one never set therefore look the same to callers.
         */
        public String getCOMMON_QUESTION() {
            return COMMON_QUESTION != null ? COMMON_QUESTION : "";
        }

        /**
         * Setters store the value as given, with no trimming or validation. null is accepted here
         * and later read back as "" by the getter.
         */
        public void setCOMMON_QUESTION(String COMMON_QUESTION) {
            this.COMMON_QUESTION = COMMON_QUESTION;
        }

        public String getORG_NAME() {
            return ORG_NAME != null ? ORG_NAME : "";
        }

        public void setORG_NAME(String ORG_NAME) {
            this.ORG_NAME = ORG_NAME;
        }

        /**
         * Returns the raw long, so 0 means either unset or set to 0. No conversion or time-zone
         * handling takes place here.
         */
        public long getCREATE_TIME() {
            return CREATE_TIME;
        }

        /**
         * Any long is accepted, including negative values and Long.MAX_VALUE.
         */
        public void setCREATE_TIME(long CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }

        public String getBL_STATE() {
            return BL_STATE != null ? BL_STATE : "";
        }

        public void setBL_STATE(String BL_STATE) {
            this.BL_STATE = BL_STATE;
        }

        public String getREMARK_OF_FUWUZHINAN() {
            return REMARK_OF_FUWUZHINAN != null ? REMARK_OF_FUWUZHINAN : "";
        }

        public void setREMARK_OF_FUWUZHINAN(String REMARK_OF_FUWUZHINAN) {
            this.REMARK_OF_FUWUZHINAN = REMARK_OF_FUWUZHINAN;
        }

        public String getREMARK() {
            return REMARK != null ? REMARK : "";
        }

        public void setREMARK(String REMARK) {
            this.REMARK = REMARK;
        }

        public String getCREATOR() {
            return CREATOR != null ? CREATOR : "";
        }

        public void setCREATOR(String CREATOR) {
            this.CREATOR = CREATOR;
        }

        public String getAGENT_NAME_ITEM() {
            return AGENT_NAME_ITEM != null ? AGENT_NAME_ITEM : "";
        }

        public void setAGENT_NAME_ITEM(String AGENT_NAME_ITEM) {
            this.AGENT_NAME_ITEM = AGENT_NAME_ITEM;
        }

        public long getLAST_TIME() {
            return LAST_TIME;
        }

        public void setLAST_TIME(long LAST_TIME) {
            this.LAST_TIME = LAST_TIME;
        }

        public String getSUB_TYPE() {
            return SUB_TYPE != null ? SUB_TYPE : "";
        }

        public void setSUB_TYPE(String SUB_TYPE) {
            this.SUB_TYPE = SUB_TYPE;
        }

        /**
         * Returns the stored int directly, so an unset value reads as 0, the same as an explicit
         * zero.
         */
        public int getAGREE_TIME() {
            return AGREE_TIME;
        }

        public void setAGREE_TIME(int AGREE_TIME) {
            this.AGREE_TIME = AGREE_TIME;
        }

        public String getDH_STATE() {
            return DH_STATE != null ? DH_STATE : "";
        }

        public void setDH_STATE(String DH_STATE) {
            this.DH_STATE = DH_STATE;
        }

        public int getVERSION() {
            return VERSION;
        }

        public void setVERSION(int VERSION) {
            this.VERSION = VERSION;
        }

        public String getSERVICE_OBJECT() {
            return SERVICE_OBJECT != null ? SERVICE_OBJECT : "";
        }

        public void setSERVICE_OBJECT(String SERVICE_OBJECT) {
            this.SERVICE_OBJECT = SERVICE_OBJECT;
        }

        public String getLAW_TIME_UNIT() {
            return LAW_TIME_UNIT != null ? LAW_TIME_UNIT : "";
        }

        public void setLAW_TIME_UNIT(String LAW_TIME_UNIT) {
            this.LAW_TIME_UNIT = LAW_TIME_UNIT;
        }

        public String getREMARK_OF_YEWUSHOUCE() {
            return REMARK_OF_YEWUSHOUCE != null ? REMARK_OF_YEWUSHOUCE : "";
        }

        public void setREMARK_OF_YEWUSHOUCE(String REMARK_OF_YEWUSHOUCE) {
            this.REMARK_OF_YEWUSHOUCE = REMARK_OF_YEWUSHOUCE;
        }

        /**
         * An unset ID reads as "", so two items without ids return equal strings here. Check
         * isEmpty() before using the value as a map key or for matching.
         */
        public String getID() {
            return ID != null ? ID : "";
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getSORT_ORDER() {
            return SORT_ORDER != null ? SORT_ORDER : "";
        }

        public void setSORT_ORDER(String SORT_ORDER) {
            this.SORT_ORDER = SORT_ORDER;
        }

        public String getLAW_TIME_BASIS() {
            return LAW_TIME_BASIS != null ? LAW_TIME_BASIS : "";
        }

        public void setLAW_TIME_BASIS(String LAW_TIME_BASIS) {
            this.LAW_TIME_BASIS = LAW_TIME_BASIS;
        }

        /**
         * Returns the stored text unchanged. Callers comparing it to a flag value must do their
         * own equals(), and an unset field gives "", which matches no non-empty flag.
         */
        public String getIS_IN_HALL() {
            return IS_IN_HALL != null ? IS_IN_HALL : "";
        }

        public void setIS_IN_HALL(String IS_IN_HALL) {
            this.IS_IN_HALL = IS_IN_HALL;
        }

        public int getXK_ITEM_PROPERTY() {
            return XK_ITEM_PROPERTY;
        }

        public void setXK_ITEM_PROPERTY(int XK_ITEM_PROPERTY) {
            this.XK_ITEM_PROPERTY = XK_ITEM_PROPERTY;
        }

        public String getTYPE() {
            return TYPE != null ? TYPE : "";
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }

        public String getCOLLECTOBJ() {
            return COLLECTOBJ != null ? COLLECTOBJ : "";
        }

        public void setCOLLECTOBJ(String COLLECTOBJ) {
            this.COLLECTOBJ = COLLECTOBJ;
        }

        public String getIS_ONLINE_ICITY() {
            return IS_ONLINE_ICITY != null ? IS_ONLINE_ICITY : "";
        }

        public void setIS_ONLINE_ICITY(String IS_ONLINE_ICITY) {
            this.IS_ONLINE_ICITY = IS_ONLINE_ICITY;
        }

        /**
         * CODE, ITEM_CODE, INNER_CODE, ORG_CODE and the other code fields are independent. Setting
         * one never fills or changes another.
         */
        public String getCODE() {
            return CODE != null ? CODE : "";
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public String getNAME() {
            return NAME != null ? NAME : "";
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getAGENT_NAME() {
            return AGENT_NAME != null ? AGENT_NAME : "";
        }

        public void setAGENT_NAME(String AGENT_NAME) {
            this.AGENT_NAME = AGENT_NAME;
        }

        public String getCONSULT_URL() {
            return CONSULT_URL != null ? CONSULT_URL : "";
        }

        public void setCONSULT_URL(String CONSULT_URL) {
            this.CONSULT_URL = CONSULT_URL;
        }

        public String getEXERCISE_CONTENT() {
            return EXERCISE_CONTENT != null ? EXERCISE_CONTENT : "";
        }

        public void setEXERCISE_CONTENT(String EXERCISE_CONTENT) {
            this.EXERCISE_CONTENT = EXERCISE_CONTENT;
        }

        public String getASSORT() {
            return ASSORT != null ? ASSORT : "";
        }

        public void setASSORT(String ASSORT) {
            this.ASSORT = ASSORT;
        }

        public String getIS_RATE() {
            return IS_RATE != null ? IS_RATE : "";
        }

        public void setIS_RATE(String IS_RATE) {
            this.IS_RATE = IS_RATE;
        }

        /**
         * Separate from getVERSION, so two items with the same VERSION may still differ here.
         */
        public int getITEM_VERSION() {
            return ITEM_VERSION;
        }

        public void setITEM_VERSION(int ITEM_VERSION) {
            this.ITEM_VERSION = ITEM_VERSION;
        }

        public String getOTHER_TIME() {
            return OTHER_TIME != null ? OTHER_TIME : "";
        }

        public void setOTHER_TIME(String OTHER_TIME) {
            this.OTHER_TIME = OTHER_TIME;
        }

        public String getAGREE_TIME_UNIT() {
            return AGREE_TIME_UNIT != null ? AGREE_TIME_UNIT : "";
        }

        public void setAGREE_TIME_UNIT(String AGREE_TIME_UNIT) {
            this.AGREE_TIME_UNIT = AGREE_TIME_UNIT;
        }

        public String getIS_COLLECTION() {
            return IS_COLLECTION != null ? IS_COLLECTION : "";
        }

        public void setIS_COLLECTION(String IS_COLLECTION) {
            this.IS_COLLECTION = IS_COLLECTION;
        }

        public String getIS_CATALOG() {
            return IS_CATALOG != null ? IS_CATALOG : "";
        }

        public void setIS_CATALOG(String IS_CATALOG) {
            this.IS_CATALOG = IS_CATALOG;
        }

        public String getIS_PUBLIC() {
            return IS_PUBLIC != null ? IS_PUBLIC : "";
        }

        public void setIS_PUBLIC(String IS_PUBLIC) {
            this.IS_PUBLIC = IS_PUBLIC;
        }

        /**
         * Returns the stored int, which is 0 until setROWNUM_ is called.
         */
        public int getROWNUM_() {
            return ROWNUM_;
        }

        public void setROWNUM_(int ROWNUM_) {
            this.ROWNUM_ = ROWNUM_;
        }

        public String getINNER_CODE() {
            return INNER_CODE != null ? INNER_CODE : "";
        }

        public void setINNER_CODE(String INNER_CODE) {
            this.INNER_CODE = INNER_CODE;
        }

        public String getITEM_NAME() {
            return ITEM_NAME != null ? ITEM_NAME : "";
        }

        public void setITEM_NAME(String ITEM_NAME) {
            this.ITEM_NAME = ITEM_NAME;
        }

        public String getIS_ONLINE_YICHUANG() {
            return IS_ONLINE_YICHUANG != null ? IS_ONLINE_YICHUANG : "";
        }

        public void setIS_ONLINE_YICHUANG(String IS_ONLINE_YICHUANG) {
            this.IS_ONLINE_YICHUANG = IS_ONLINE_YICHUANG;
        }

        public String getSTATE() {
            return STATE != null ? STATE : "";
        }

        public void setSTATE(String STATE) {
            this.STATE = STATE;
        }

        public String getAPPLY_ENTITY() {
            return APPLY_ENTITY != null ? APPLY_ENTITY : "";
        }

        public void setAPPLY_ENTITY(String APPLY_ENTITY) {
            this.APPLY_ENTITY = APPLY_ENTITY;
        }

        public String getIS_REVIEW() {
            return IS_REVIEW != null ? IS_REVIEW : "";
        }

        public void setIS_REVIEW(String IS_REVIEW) {
            this.IS_REVIEW = IS_REVIEW;
        }

        public String getIS_CHARGE() {
            return IS_CHARGE != null ? IS_CHARGE : "";
        }

        public void setIS_CHARGE(String IS_CHARGE) {
            this.IS_CHARGE = IS_CHARGE;
        }

        public String getCONDUCT_DEPTH() {
            return CONDUCT_DEPTH != null ? CONDUCT_DEPTH : "";
        }

        public void setCONDUCT_DEPTH(String CONDUCT_DEPTH) {
            this.CONDUCT_DEPTH = CONDUCT_DEPTH;
        }

        public int getLAW_TIME() {
            return LAW_TIME;
        }

        public void setLAW_TIME(int LAW_TIME) {
            this.LAW_TIME = LAW_TIME;
        }

        public String getCONSULT_ONLINE() {
            return CONSULT_ONLINE != null ? CONSULT_ONLINE : "";
        }

        public void setCONSULT_ONLINE(String CONSULT_ONLINE) {
            this.CONSULT_ONLINE = CONSULT_ONLINE;
        }

        /**
         * ITEM_ID and ID are separate fields with separate setters, so one may be "" while the
         * other holds a value.
         */
        public String getITEM_ID() {
            return ITEM_ID != null ? ITEM_ID : "";
        }

        public void setITEM_ID(String ITEM_ID) {
            this.ITEM_ID = ITEM_ID;
        }

        public String getSTATUS() {
            return STATUS != null ? STATUS : "";
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public String getSEARCH_TYPE() {
            return SEARCH_TYPE != null ? SEARCH_TYPE : "";
        }

        public void setSEARCH_TYPE(String SEARCH_TYPE) {
            this.SEARCH_TYPE = SEARCH_TYPE;
        }

        public String getAUTH_LEVEL() {
            return AUTH_LEVEL != null ? AUTH_LEVEL : "";
        }

        public void setAUTH_LEVEL(String AUTH_LEVEL) {
            this.AUTH_LEVEL = AUTH_LEVEL;
        }

        public String getORG_NAME_ITEM() {
            return ORG_NAME_ITEM != null ? ORG_NAME_ITEM : "";
        }

        public void setORG_NAME_ITEM(String ORG_NAME_ITEM) {
            this.ORG_NAME_ITEM = ORG_NAME_ITEM;
        }

        public String getFOLDER_CODE() {
            return FOLDER_CODE != null ? FOLDER_CODE : "";
        }

        public void setFOLDER_CODE(String FOLDER_CODE) {
            this.FOLDER_CODE = FOLDER_CODE;
        }

        public String getIS_FRONT() {
            return IS_FRONT != null ? IS_FRONT : "";
        }

        public void setIS_FRONT(String IS_FRONT) {
            this.IS_FRONT = IS_FRONT;
        }

        public String getPAY_ONLINE() {
            return PAY_ONLINE != null ? PAY_ONLINE : "";
        }

        public void setPAY_ONLINE(String PAY_ONLINE) {
            this.PAY_ONLINE = PAY_ONLINE;
        }

        public String getIS_ONLINE() {
            return IS_ONLINE != null ? IS_ONLINE : "";
        }

        public void setIS_ONLINE(String IS_ONLINE) {
            this.IS_ONLINE = IS_ONLINE;
        }

        public String getTITLE_NAME() {
            return TITLE_NAME != null ? TITLE_NAME : "";
        }

        public void setTITLE_NAME(String TITLE_NAME) {
            this.TITLE_NAME = TITLE_NAME;
        }

        public String getCROSS_SCOPE() {
            return CROSS_SCOPE != null ? CROSS_SCOPE : "";
        }

        public void setCROSS_SCOPE(String CROSS_SCOPE) {
            this.CROSS_SCOPE = CROSS_SCOPE;
        }

        /**
         * Returned exactly as stored, with no format check. The result is "" when unset, so test
         * isEmpty() before offering it to the user as a number to dial.
         */
        public String getCONSULT_PHONE() {
            return CONSULT_PHONE != null ? CONSULT_PHONE : "";
        }

        public void setCONSULT_PHONE(String CONSULT_PHONE) {
            this.CONSULT_PHONE = CONSULT_PHONE;
        }

        public String getLAST_EDITOR() {
            return LAST_EDITOR != null ? LAST_EDITOR : "";
        }

        public void setLAST_EDITOR(String LAST_EDITOR) {
            this.LAST_EDITOR = LAST_EDITOR;
        }

        public String getTITLE_CODE() {
            return TITLE_CODE != null ? TITLE_CODE : "";
        }

        public void setTITLE_CODE(String TITLE_CODE) {
            this.TITLE_CODE = TITLE_CODE;
        }

        public String getIS_PROCEDURE() {
            return IS_PROCEDURE != null ? IS_PROCEDURE : "";
        }

        public void setIS_PROCEDURE(String IS_PROCEDURE) {
            this.IS_PROCEDURE = IS_PROCEDURE;
        }

        public int getPROCEDURE_TIME() {
            return PROCEDURE_TIME;
        }

        public void setPROCEDURE_TIME(int PROCEDURE_TIME) {
            this.PROCEDURE_TIME = PROCEDURE_TIME;
        }

        public String getAGENCYORGAN_INFO() {
            return AGENCYORGAN_INFO != null ? AGENCYORGAN_INFO : "";
        }

        public void setAGENCYORGAN_INFO(String AGENCYORGAN_INFO) {
            this.AGENCYORGAN_INFO = AGENCYORGAN_INFO;
        }

        public String getPROPERTY() {
            return PROPERTY != null ? PROPERTY : "";
        }

        public void setPROPERTY(String PROPERTY) {
            this.PROPERTY = PROPERTY;
        }

        public String getAPPLY_TIMES() {
            return APPLY_TIMES != null ? APPLY_TIMES : "";
        }

        public void setAPPLY_TIMES(String APPLY_TIMES) {
            this.APPLY_TIMES = APPLY_TIMES;
        }

        public String getAUTHORITY_DIVISION() {
            return AUTHORITY_DIVISION != null ? AUTHORITY_DIVISION : "";
        }

        public void setAUTHORITY_DIVISION(String AUTHORITY_DIVISION) {
            this.AUTHORITY_DIVISION = AUTHORITY_DIVISION;
        }

        /**
         * Returned as stored, with no URL parsing or validation. An unset value gives "", which
         * callers should test before building a link or intent from it.
         */
        public String getONLINE_HREF() {
            return ONLINE_HREF != null ? ONLINE_HREF : "";
        }

        public void setONLINE_HREF(String ONLINE_HREF) {
            this.ONLINE_HREF = ONLINE_HREF;
        }

        public String getORG_PROPERTY() {
            return ORG_PROPERTY != null ? ORG_PROPERTY : "";
        }

        public void setORG_PROPERTY(String ORG_PROPERTY) {
            this.ORG_PROPERTY = ORG_PROPERTY;
        }

        public String getREGION_NAME() {
            return REGION_NAME != null ? REGION_NAME : "";
        }

        public void setREGION_NAME(String REGION_NAME) {
            this.REGION_NAME = REGION_NAME;
        }

        public String getOTHER_TIME_DESCRIPTION() {
            return OTHER_TIME_DESCRIPTION != null ? OTHER_TIME_DESCRIPTION : "";
        }

        public void setOTHER_TIME_DESCRIPTION(String OTHER_TIME_DESCRIPTION) {
            this.OTHER_TIME_DESCRIPTION = OTHER_TIME_DESCRIPTION;
        }

        /**
         * Returns text, not a number. A caller needing a count must parse it, and must handle ""
         * and non-numeric text, since Integer.parseInt throws NumberFormatException on both.
         */
        public String getLIMIT_NUMBER() {
            return LIMIT_NUMBER != null ? LIMIT_NUMBER : "";
        }

        public void setLIMIT_NUMBER(String LIMIT_NUMBER) {
            this.LIMIT_NUMBER = LIMIT_NUMBER;
        }

        public String getITEM_CODE() {
            return ITEM_CODE != null ? ITEM_CODE : "";
        }

        public void setITEM_CODE(String ITEM_CODE) {
            this.ITEM_CODE = ITEM_CODE;
        }

        public String getORG_CODE() {
            return ORG_CODE != null ? ORG_CODE : "";
        }

        public void setORG_CODE(String ORG_CODE) {
            this.ORG_CODE = ORG_CODE;
        }

        public String getREGION_CODE() {
            return REGION_CODE != null ? REGION_CODE : "";
        }

        public void setREGION_CODE(String REGION_CODE) {
            this.REGION_CODE = REGION_CODE;
        }

        public String getAGENT_CODE() {
            return AGENT_CODE != null ? AGENT_CODE : "";
        }

        public void setAGENT_CODE(String AGENT_CODE) {
            this.AGENT_CODE = AGENT_CODE;
        }

        /**
         * Returns the raw int with no unit attached. 0 covers both the unset case and an explicit
         * zero.
         */
        public int getSEND_TIME() {
            return SEND_TIME;
        }

        public void setSEND_TIME(int SEND_TIME) {
            this.SEND_TIME = SEND_TIME;
        }

        public String getPROCEDURE_NAME() {
            return PROCEDURE_NAME != null ? PROCEDURE_NAME : "";
        }

        public void setPROCEDURE_NAME(String PROCEDURE_NAME) {
            this.PROCEDURE_NAME = PROCEDURE_NAME;
        }

        public String getPROCEDURE_CODE() {
            return PROCEDURE_CODE != null ? PROCEDURE_CODE : "";
        }

        public void setPROCEDURE_CODE(String PROCEDURE_CODE) {
            this.PROCEDURE_CODE = PROCEDURE_CODE;
        }

        /**
         * Same primitive rule as the other time ints: the stored value is returned unchanged, and
         * 0 when never set.
         */
        public int getACCEPT_TIME() {
            return ACCEPT_TIME;
        }

        public void setACCEPT_TIME(int ACCEPT_TIME) {
            this.ACCEPT_TIME = ACCEPT_TIME;
        }

        /**
         * Independent of FwznMatter.total and of getData().size(). A list of three items may each
         * report a different value here.
         */
        public int getTOTAL_SIZE() {
            return TOTAL_SIZE;
        }

        public void setTOTAL_SIZE(int TOTAL_SIZE) {
            this.TOTAL_SIZE = TOTAL_SIZE;
        }
    }
}
