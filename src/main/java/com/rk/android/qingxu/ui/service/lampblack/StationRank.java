/*
 * Serializable row model for a station ranking list. It holds the station code, online flag,
 * category type, district, name, value with description, level, primary pollutant and rank number,
 * plus an item type, a RankEntity and a DataCondition. Constructors cover either a bare item-type
 * row or station rows with progressively more fields. Several getters turn null or empty strings
 * into "NA", getTypeStr maps the numeric type to a label, and getPrimaryPollutant turns pollutant
 * codes into formatted display names.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.text.TextUtils;

import com.rk.android.qingxu.entity.ecological.RankEntity;

import java.io.Serializable;

/**
 * 站点排名
 */
public class StationRank implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 316805300181067841L;
    private String code ;
    /**
     * StationRankAdapter treats 0 as offline and gives the value cell the offline background; any
     * other number is handled as online.
     */
    private int onLineState ;
    private int type ;
    private String district ;
    private String name ;
    private String value ;
    private String valueDes;
    /**
     * In StationRankAdapter, -10 selects plain blue text on a transparent background; any other
     * level is passed to AirLevelUtil.getNewBtnDrawableByLevel.
     */
    private int level ;
    private String primaryPollutant ;


    private DataCondition dataCondition;
    /**
     * Returned by StationRankAdapter.getItemViewType, so it must stay between 0 and 2, below that
     * adapter's view type count of 3.
     */
    private int itemType = 0;

    private RankEntity rankEntity;

    private int areaType;
    /**
     * Builds a row that carries only an item type; every string field stays null, so the string
     * getters that have fallbacks return "NA".
     */
    public StationRank(int itemType) {
        this.itemType = itemType;
    }
    public StationRank(int itemType, RankEntity rankEntity) {
        this.itemType = itemType;
        this.rankEntity = rankEntity;
    }



    public StationRank(String code, int onLineState, int type, int areaType, String district, String name) {
        this.code = code;
        this.onLineState = onLineState;
        this.type = type;
        this.areaType = areaType;
        this.district = district;
        this.name = name;
    }

    public StationRank(String code, int onLineState, String district, String name, String value, String valueDes, int level) {
        this.code = code;
        this.onLineState = onLineState;
        this.district = district;
        this.name = name;
        this.value = value;
        this.valueDes = valueDes;
        this.level = level;
    }

    /**
     * Full constructor; rankNum is not among the arguments and must be set with setRankNum.
     */
    public StationRank(String code, int onLineState, int type, int areaType, String district, String name, String value, String valueDes, int level, String primaryPollutant) {
        this.code = code;
        this.onLineState = onLineState;
        this.type = type;
        this.areaType = areaType;
        this.district = district;
        this.name = name;
        this.value = value;
        this.valueDes = valueDes;
        this.level = level;
        this.primaryPollutant = primaryPollutant;
    }

    public String getValueDes() {
        return valueDes;
    }

    public void setValueDes(String valueDes) {
        this.valueDes = valueDes;
    }

    public int getAreaType() {
        return areaType;
    }

    public void setAreaType(int areaType) {
        this.areaType = areaType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public RankEntity getRankEntity() {
        return rankEntity;
    }

    public void setRankEntity(RankEntity rankEntity) {
        this.rankEntity = rankEntity;
    }

    public DataCondition getDataCondition() {
        return dataCondition;
    }

    public void setDataCondition(DataCondition dataCondition) {
        this.dataCondition = dataCondition;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getOnLineState() {
        return onLineState;
    }

    public void setOnLineState(int onLineState) {
        this.onLineState = onLineState;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDistrict() {
        if(TextUtils.isEmpty(district)) return "NA" ;
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getName() {
        if(TextUtils.isEmpty(name)) return "NA" ;
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        if(TextUtils.isEmpty(value)) return "NA" ;
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Parses the raw value field, not getValue(), so the "NA" fallback is never parsed. Null or
     * non-numeric text prints the stack trace and returns 0f. Example: "12.5" gives 12.5f, while
     * "abc" and null both give 0f, so a real zero cannot be told apart from a failure.
     */
    float getFloatValue() {
        try{
            return Float.parseFloat(value) ;
        }catch (NumberFormatException | NullPointerException ex){
            ex.printStackTrace() ;
            return 0f ;
        }
    }

    /**
     * Maps types 0 to 4 to fixed Chinese category labels; any other number yields "NA".
     */
    public String getTypeStr() {
        switch(type) {
            case 0:
                return "国控点";
            case 1:
                return "省控点";
            case 2:
                return "市控点";
            case 3:
                return "微观点";
            case 4:
                return "乡镇标准站";
            default:
                return "NA";
        }
    }

    /**
     * Position shown in the first column by StationRankAdapter; nothing in this class computes it.
     */
    private int rankNum;

    /**
     * Matching is done on the upper-cased code, so "pm25" and "PM25" both give "PM2.5", and the
     * three ozone variants all give "O₃". A code with no case returns upper-cased but otherwise
     * unchanged; for example, "co" becomes "CO".
     */
    public String getPrimaryPollutant() {
        if(TextUtils.isEmpty(primaryPollutant)) return "NA" ;
        String primary = primaryPollutant;
        if(!TextUtils.isEmpty(primary)){
            primary = primary.toUpperCase();
            switch(primary){
                case "PM25":
                    primary = "PM2.5";
                    break;
                case "NO2":
                    primary = "NO₂";
                    break;
                case "SO2":
                    primary = "SO₂";
                    break;
                case "O3":
                case "O3_1":
                case "O3_8":
                    primary = "O₃";
                    break;
                case "CO2":
                    primary = "CO₂";
                    break;
                case "TEMP":
                    primary = "温度";
                    break;
                case "HUMI":
                    primary = "湿度";
                    break;
                case "VOCS":
                    primary = "VOCs";
                    break;
                case "H2S":
                    primary = "H₂S";
                    break;
                case "NH3":
                    primary = "NH₃";
                    break;
                case "CH4":
                    primary = "CH₄";
                    break;
                case "HCL":
                    primary = "HCl";
                    break;
                case "CL2":
                    primary = "Cl₂";
                    break;
            }
        }
        return primary;
    }

    public void setPrimaryPollutant(String primaryPollutant) {
        this.primaryPollutant = primaryPollutant;
    }

    public int getRankNum() {
        return rankNum;
    }

    public void setRankNum(int rankNum) {
        this.rankNum = rankNum;
    }
}
