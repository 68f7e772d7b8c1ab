/*
 * Holds one monitored parameter's reading as a Serializable bean. It carries its codes, name, raw
 * value and description, unit, time and type flag, plus lists of per-point values and per-area
 * sub-readings. Besides plain accessors, a few getters supply display fallbacks: the code defaults
 * to "aqi", the name and unit fall back to "NA", the value string is chosen by the type flag, and
 * the two list getters never return null.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.text.TextUtils;

import com.rk.android.qingxu.util.ValueUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParamInfoYY implements Serializable{
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 4046793280457939129L;

    private String code ;
    private String paramCode ;
    private String name ;
    private String value ;
    private String valueDesc ;
    private String unit ;
    private String time ;
    private String type ;
    private List<ParamInfoValueYY> list ;
    /**
     * Stays 0 unless the three-argument constructor or setSelectType changes it.
     */
    private int selectType = 0 ;
    private int signalOrder;
    private List<ParamInfoValueYY> dataList;
    private int orderNm;
    /**
     * Nested readings of this same class, one per extra area; getMoreAreaDataList never returns
     * null for it.
     */
    private List<ParamInfoYY> moreAreaDataList;

    private JcParamYY sc ;

    public ParamInfoYY(){}

    public ParamInfoYY(String code , String paramCode ){
        this.code = code ;
        this.paramCode = paramCode ;
    }

    public ParamInfoYY(String code ,String paramCode ,int selectType){
        this.code = code ;
        this.paramCode = paramCode ;
        this.selectType = selectType ;
    }

    public ParamInfoYY(String code, String paramCode , String name, String value,
                       String valueDesc, String unit, String time, String type, List<ParamInfoValueYY> list) {
        this.code = code ;
        this.paramCode = paramCode ;
        this.name = name;
        this.value = value;
        this.valueDesc = valueDesc;
        this.unit = unit;
        this.time = time;
        this.type = type;
        this.list = list;
    }

    /**
     * A null or empty code reports "aqi" instead. setCode(null) still stores null; only this
     * getter substitutes the default.
     */
    public String getCode() {
        if (TextUtils.isEmpty(code)){
            return "aqi" ;
        }
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getParamCode() {
        return paramCode;
    }

    public void setParamCode(String paramCode) {
        this.paramCode = paramCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueDesc() {
        return valueDesc;
    }

    public void setValueDesc(String valueDesc) {
        this.valueDesc = valueDesc;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ParamInfoValueYY> getList() {
        return list;
    }

    public void setList(List<ParamInfoValueYY> list) {
        this.list = list;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    /**
     * paramCode is preferred over name, and the chosen one goes through
     * ValueUtils.subscriptPollutantName. When both are null or empty, the literal "NA" is returned
     * without that call.
     */
    public String getDisplayName(){

        if(!TextUtils.isEmpty(paramCode)) return ValueUtils.subscriptPollutantName(paramCode);
        else if(!TextUtils.isEmpty(name)) return ValueUtils.subscriptPollutantName(name);
        else return "NA";
    }
    public String getDisplayUnit(){
        if (TextUtils.isEmpty(unit)) {
            return "NA";
        }
        return unit;
    }

    /**
     * Type "1" or "2" shows the text in valueDesc, or "NA" if it is empty. Any other type,
     * including null, formats the raw value with ValueUtils.parseCeilString. Example: type "2"
     * with a null valueDesc gives "NA", while type "0" ignores valueDesc entirely.
     */
    public String getDisplayValueStr(){

        if(!TextUtils.isEmpty(type) && (type.equals("1") || type.equals("2"))){
            if(!TextUtils.isEmpty(valueDesc)) return valueDesc;
            else return "NA";
        }else{
            return ValueUtils.parseCeilString(value);
        }

    }

    public int getSignalOrder() {
        return signalOrder;
    }

    public void setSignalOrder(int signalOrder) {
        this.signalOrder = signalOrder;
    }

    /**
     * A null list yields a new empty ArrayList on each call, so items added to that returned list
     * are not stored here; use setDataList to attach a list.
     */
    public List<ParamInfoValueYY> getDataList() {
        if(dataList==null)
            return new ArrayList<>();

        return dataList;
    }

    public void setDataList(List<ParamInfoValueYY> dataList) {
        this.dataList = dataList;
    }

    /**
     * Same null handling as getDataList: a new empty list is returned but not kept.
     */
    public List<ParamInfoYY> getMoreAreaDataList() {
        if(moreAreaDataList==null)
            return new ArrayList<>();

        return moreAreaDataList;
    }

    public void setMoreAreaDataList(List<ParamInfoYY> moreAreaDataList) {
        this.moreAreaDataList = moreAreaDataList;
    }

    public int getOrderNm() {
        return orderNm;
    }

    public void setOrderNm(int orderNm) {
        this.orderNm = orderNm;
    }

    public JcParamYY getSc() {
        return sc;
    }

    public void setSc(JcParamYY sc) {
        this.sc = sc;
    }
}
