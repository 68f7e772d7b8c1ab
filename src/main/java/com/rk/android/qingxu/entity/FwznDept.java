/*
 * Holds a response made of error and code strings plus two lists, one of RegionBean and one of
 * OrganBean records, each record a flat set of string fields with two int fields. Every String
 * getter in all three classes maps null to "", and every int field reads 0 until set, so reads
 * never give null. The list getters hand back the stored list itself when one is set, or a new
 * empty ArrayList when not. Setters store values unchanged, null included, and the fixed
 * serialVersionUID values keep serialized copies compatible while the fields stay the same.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FwznDept implements Serializable {

    private static final long serialVersionUID = 8948432370698744397L;
    private String error;
    /**
     * code is a String, so comparisons against expected values must use equals, and an unset code
     * reads as "" rather than null.
     */
    private String code;
    /**
     * Null until setRegion runs; getRegion hides that by returning an empty list.
     */
    private List<RegionBean> region;
    private List<OrganBean> organ;

    public String getError() {
        if (error == null) {
            return "";
        } else {
            return error;
        }
    }

    public void setError(String value) {
        this.error = value;
    }

    /**
     * An empty result does not show whether code was never set, set to null or set to "".
     */
    public String getCode() {
        if (code == null) {
            return "";
        } else {
            return code;
        }

    }

    public void setCode(String value) {
        this.code = value;
    }

    /**
     * When region is null, a new ArrayList is built on every call and never stored, so additions
     * to the returned list are lost and two calls give different objects; call setRegion first to
     * make additions stick. When region is set, the caller gets the very list the bean holds, so
     * changes to it show through this bean.
     */
    public List<FwznDept.RegionBean> getRegion() {
        if (region == null) {
            return new ArrayList<>();
        } else {
            return region;
        }
    }

    /**
     * Stores the list reference as given, with no copy, so later changes the caller makes to that
     * list are seen through getRegion; passing null brings back the empty-list fallback.
     */
    public void setRegion(List<FwznDept.RegionBean> value) {
        this.region = value;
    }

    /**
     * Same fallback as getRegion: a fresh empty ArrayList on each call while organ is null,
     * otherwise the stored list itself.
     */
    public List<FwznDept.OrganBean> getOrgan() {
        if (organ == null) {
            return new ArrayList<>();
        } else {
            return organ;
        }
    }

    public void setOrgan(List<FwznDept.OrganBean> value) {
        this.organ = value;
    }


    /**
     * One region record. Nothing here links it to other regions or to OrganBean entries, so any
     * grouping by CODE and PARENT_CODE is done by callers comparing these strings.
     */
    public static class RegionBean implements Serializable {

        private static final long serialVersionUID = -101284057117989764L;
        private String NAME;
        private String GRADE;
        /**
         * Coordinates are kept as strings, so callers must parse them to numbers and handle the ""
         * the getters return when a value is missing.
         */
        private String COORD_Y;
        private String PARENT_CODE;
        private String COORD_X;
        private String REMARK;
        /**
         * The two int fields can't be null; they stay 0 when never set, so 0 from a getter may
         * mean absent rather than a real value.
         */
        private int SORT_ORDER;
        private int CHILDS;
        private String MAP;
        private String PARENT_NAME;
        private String TYPE;
        private String CODE;

        /**
         * Like every String getter in this class, maps a null field to "" without changing the
         * field, so the field itself still holds null after the call.
         */
        public String getNAME() {
            if (NAME == null) {
                return "";
            } else {
                return NAME;
            }
        }

        public void setNAME(String value) {
            this.NAME = value;
        }

        public String getGRADE() {
            if (GRADE == null) {
                return "";
            } else {
                return GRADE;
            }
        }

        public void setGRADE(String value) {
            this.GRADE = value;
        }

        /**
         * Returns the stored string unparsed. With COORD_Y unset the result is "", and
         * Double.parseDouble("") throws NumberFormatException, so check isEmpty first.
         */
        public String getCOORD_Y() {
            if (COORD_Y == null) {
                return "";
            } else {
                return COORD_Y;
            }
        }

        public void setCOORD_Y(String value) {
            this.COORD_Y = value;
        }

        public String getPARENT_CODE() {
            if (PARENT_CODE == null) {
                return "";
            } else {
                return PARENT_CODE;
            }
        }

        public void setPARENT_CODE(String value) {
            this.PARENT_CODE = value;
        }

        public String getCOORD_X() {
            if (COORD_X == null) {
                return "";
            } else {
                return COORD_X;
            }
        }

        public void setCOORD_X(String value) {
            this.COORD_X = value;
        }

        public String getREMARK() {
            if (REMARK == null) {
                return "";
            } else {
                return REMARK;
            }
        }

        public void setREMARK(String value) {
            this.REMARK = value;
        }

        /**
         * Returns 0 when SORT_ORDER was never set, so if a caller sorts by this value, unset
         * records tie with any record whose order really is 0.
         */
        public int getSORT_ORDER() {
            return SORT_ORDER;
        }

        public void setSORT_ORDER(int value) {
            this.SORT_ORDER = value;
        }

        /**
         * CHILDS is returned as stored; nothing here counts records to fill or check it.
         */
        public int getCHILDS() {
            return CHILDS;
        }

        public void setCHILDS(int value) {
            this.CHILDS = value;
        }

        public String getMAP() {
            if (MAP == null) {
                return "";
            } else {
                return MAP;
            }
        }

        public void setMAP(String value) {
            this.MAP = value;
        }

        public String getPARENT_NAME() {
            if (PARENT_NAME == null) {
                return "";
            } else {
                return PARENT_NAME;
            }
        }

        public void setPARENT_NAME(String value) {
            this.PARENT_NAME = value;
        }

        public String getTYPE() {
            if (TYPE == null) {
                return "";
            } else {
                return TYPE;
            }
        }

        public void setTYPE(String value) {
            this.TYPE = value;
        }

        public String getCODE() {
            if (CODE == null) {
                return "";
            } else {
                return CODE;
            }
        }

        public void setCODE(String value) {
            this.CODE = value;
        }
    }

    /**
     * One organization record of plain string and int fields. Like RegionBean it has CODE,
     * PARENT_CODE, TYPE, REMARK, SORT_ORDER and CHILDS, but the two classes share no code, so a
     * change to null handling in one must be repeated in the other.
     */
    public static class OrganBean implements Serializable {

        private static final long serialVersionUID = -5074056219607292243L;
        private String ICON;
        private String TYPE;
        private String ADDRESS;
        private int CHILDS;
        private String PAGE_HOME;
        private String PHONE;
        private String PINYIN;
        private String PARENT_CODE;
        private String ID;
        private int SORT_ORDER;
        private String REMARK;
        private String REGION_CODE;
        /**
         * The IS_ fields are strings, not booleans, so tests on them must compare text, and an
         * unset flag reads as "".
         */
        private String IS_RISK;
        private String ZIP_CODE;
        private String SHORT_NAME;
        private String IS_CENTER;
        /**
         * As in RegionBean, position values are strings that callers parse, with "" for a missing
         * value.
         */
        private String ORGAN_X;
        private String CODE;
        private String ORGAN_Y;
        private String SHORT_CODE;
        private String ORGAN_TYPE;
        private String IS_MONITOR;
        private String LEADER;
        private String ORGAN_LEVEL;
        private String IS_BUSINESS;
        private String NAME;
        private String EMAIL;
        private String IS_LAW;
        private String TYPE_NAME;
        private String REGION_NAME;
        private String IS_HALL;

        public String getIS_BUSINESS() {
            if (IS_BUSINESS == null) {
                return "";
            } else {
                return IS_BUSINESS;
            }
        }

        public void setIS_BUSINESS(String value) {
            this.IS_BUSINESS = value;
        }

        public String getORGAN_LEVEL() {
            if (ORGAN_LEVEL == null) {
                return "";
            } else {
                return ORGAN_LEVEL;
            }
        }

        public void setORGAN_LEVEL(String value) {
            this.ORGAN_LEVEL = value;
        }

        public String getPARENT_CODE() {
            if (PARENT_CODE == null) {
                return "";
            } else {
                return PARENT_CODE;
            }
        }

        public void setPARENT_CODE(String value) {
            this.PARENT_CODE = value;
        }

        public String getREMARK() {
            if (REMARK == null) {
                return "";
            } else {
                return REMARK;
            }
        }

        public void setREMARK(String value) {
            this.REMARK = value;
        }

        public String getIS_LAW() {
            if (IS_LAW == null) {
                return "";
            } else {
                return IS_LAW;
            }
        }

        public void setIS_LAW(String value) {
            this.IS_LAW = value;
        }

        public String getSHORT_NAME() {
            if (SHORT_NAME == null) {
                return "";
            } else {
                return SHORT_NAME;
            }
        }

        public void setSHORT_NAME(String value) {
            this.SHORT_NAME = value;
        }

        public String getPAGE_HOME() {
            if (PAGE_HOME == null) {
                return "";
            } else {
                return PAGE_HOME;
            }
        }

        public void setPAGE_HOME(String value) {
            this.PAGE_HOME = value;
        }

        public String getPHONE() {
            if (PHONE == null) {
                return "";
            } else {
                return PHONE;
            }
        }

        public void setPHONE(String value) {
            this.PHONE = value;
        }

        public String getICON() {
            if (ICON == null) {
                return "";
            } else {
                return ICON;
            }
        }

        public void setICON(String value) {
            this.ICON = value;
        }

        public String getSHORT_CODE() {
            if (SHORT_CODE == null) {
                return "";
            } else {
                return SHORT_CODE;
            }
        }

        public void setSHORT_CODE(String value) {
            this.SHORT_CODE = value;
        }

        public String getIS_CENTER() {
            if (IS_CENTER == null) {
                return "";
            } else {
                return IS_CENTER;
            }
        }

        public void setIS_CENTER(String value) {
            this.IS_CENTER = value;
        }

        /**
         * ID is separate from CODE; both are plain strings, and nothing here requires either to be
         * unique or non-empty.
         */
        public String getID() {
            if (ID == null) {
                return "";
            } else {
                return ID;
            }
        }

        public void setID(String value) {
            this.ID = value;
        }

        public String getORGAN_TYPE() {
            if (ORGAN_TYPE == null) {
                return "";
            } else {
                return ORGAN_TYPE;
            }
        }

        public void setORGAN_TYPE(String value) {
            this.ORGAN_TYPE = value;
        }

        public String getIS_RISK() {
            if (IS_RISK == null) {
                return "";
            } else {
                return IS_RISK;
            }
        }

        public void setIS_RISK(String value) {
            this.IS_RISK = value;
        }

        public String getIS_MONITOR() {
            if (IS_MONITOR == null) {
                return "";
            } else {
                return IS_MONITOR;
            }
        }

        public void setIS_MONITOR(String value) {
            this.IS_MONITOR = value;
        }

        /**
         * Same 0 default as RegionBean.getSORT_ORDER: an unset order can't be told apart from a
         * real 0.
         */
        public int getSORT_ORDER() {
            return SORT_ORDER;
        }

        public void setSORT_ORDER(int value) {
            this.SORT_ORDER = value;
        }

        public String getEMAIL() {
            if (EMAIL == null) {
                return "";
            } else {
                return EMAIL;
            }
        }

        public void setEMAIL(String value) {
            this.EMAIL = value;
        }

        /**
         * Returns 0 when never set; the value is stored, not computed from any list of children.
         */
        public int getCHILDS() {
            return CHILDS;
        }

        public void setCHILDS(int value) {
            this.CHILDS = value;
        }

        public String getTYPE() {
            if (TYPE == null) {
                return "";
            } else {
                return TYPE;
            }
        }

        public void setTYPE(String value) {
            this.TYPE = value;
        }

        public String getCODE() {
            if (CODE == null) {
                return "";
            } else {
                return CODE;
            }
        }

        public void setCODE(String value) {
            this.CODE = value;
        }

        public String getZIP_CODE() {
            if (ZIP_CODE == null) {
                return "";
            } else {
                return ZIP_CODE;
            }
        }

        public void setZIP_CODE(String value) {
            this.ZIP_CODE = value;
        }

        public String getNAME() {
            if (NAME == null) {
                return "";
            } else {
                return NAME;
            }
        }

        public void setNAME(String value) {
            this.NAME = value;
        }

        public String getADDRESS() {
            if (ADDRESS == null) {
                return "";
            } else {
                return ADDRESS;
            }
        }

        public void setADDRESS(String value) {
            this.ADDRESS = value;
        }

        /**
         * Returns the raw string. Parse it to a number only after checking it is not "", since
         * both Double.parseDouble and Float.parseFloat throw on an empty string.
         */
        public String getORGAN_X() {
            if (ORGAN_X == null) {
                return "";
            } else {
                return ORGAN_X;
            }
        }

        public void setORGAN_X(String value) {
            this.ORGAN_X = value;
        }

        public String getORGAN_Y() {
            if (ORGAN_Y == null) {
                return "";
            } else {
                return ORGAN_Y;
            }
        }

        public void setORGAN_Y(String value) {
            this.ORGAN_Y = value;
        }

        public String getPINYIN() {
            if (PINYIN == null) {
                return "";
            } else {
                return PINYIN;
            }
        }

        public void setPINYIN(String value) {
            this.PINYIN = value;
        }

        public String getTYPE_NAME() {
            if (TYPE_NAME == null) {
                return "";
            } else {
                return TYPE_NAME;
            }
        }

        public void setTYPE_NAME(String value) {
            this.TYPE_NAME = value;
        }

        public String getREGION_NAME() {
            if (REGION_NAME == null) {
                return "";
            } else {
                return REGION_NAME;
            }
        }

        public void setREGION_NAME(String value) {
            this.REGION_NAME = value;
        }

        public String getIS_HALL() {
            if (IS_HALL == null) {
                return "";
            } else {
                return IS_HALL;
            }
        }

        public void setIS_HALL(String value) {
            this.IS_HALL = value;
        }

        /**
         * REGION_CODE is a string with no check that it matches any RegionBean CODE, and an unset
         * value reads as "", never null.
         */
        public String getREGION_CODE() {
            if (REGION_CODE == null) {
                return "";
            } else {
                return REGION_CODE;
            }
        }

        public void setREGION_CODE(String value) {
            this.REGION_CODE = value;
        }

        public String getLEADER() {
            if (LEADER == null) {
                return "";
            } else {
                return LEADER;
            }
        }

        /**
         * Setters in this class store null as given, and only the getters substitute "", unlike
         * EventTypeEntity, whose setters already convert null.
         */
        public void setLEADER(String value) {
            this.LEADER = value;
        }
    }
}
