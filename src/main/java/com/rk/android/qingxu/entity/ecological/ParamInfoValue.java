/*
 * Represents one point of a parameter series, holding a time, raw value, descriptive value and
 * level, plus signal, flag and device fields with plain accessors. The display methods take a
 * pollutant code and type string from the caller, using the same type values as ParamInfo ("1"
 * direction, "2" wind speed). With those values they choose how to render value: wind speed
 * becomes a 0–12 grade, a21005 keeps decimals, and other values go through ValueUtils. Wind
 * direction is read from valueDesc as degrees, then mapped to one of eight compass labels and a
 * matching drawable.
 */
package com.rk.android.qingxu.entity.ecological;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.service.lampblack.ZhanDianViewYY;
import com.rk.android.qingxu.util.ValueUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;

public class ParamInfoValue implements Serializable {

	private static final long serialVersionUID = -819979312770441796L;
	private String time;
	private String value;
	private String valueDesc;
	private String level;
	
	
	private String oid;
	private String code;
	private String signalCode;
	private String signalValue; 
	private String signalOrder;

	private String signalLevel;
	private String dataTime;
	private String insertTime; 
	
	private String flag;
	
	private String flag1;
	private String flag2;
	
	private ZhanDianViewYY entDeviceView;
	
	
	
	public ParamInfoValue(){}
	public ParamInfoValue(String time, String value, String valueDesc, String level) {
		super();
		this.time = time;
		this.value = value;
		this.valueDesc = valueDesc;
		this.level = level;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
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

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	/**
	 * Expects time as "yyyy-MM-dd HH:mm:ss" and returns only hour and minute; empty input or any
	 * parse failure gives "NA". The formatters are created per call because SimpleDateFormat is
	 * not thread-safe.
	 */
	public String getDisplayTime(){
		if(TextUtils.isEmpty(time)){
			return "NA";
		}
		try{
			SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat s1 = new SimpleDateFormat("HH:mm");
			return s1.format(s.parse(time));
		}catch(Exception e){}
		return "NA";
	}
	
	/**
	 * Same input format as getDisplayTime but returns month and day, again "NA" on empty input or
	 * failure.
	 */
	public String getWeekDisplayTime(){
		if(TextUtils.isEmpty(time)){
			return "NA";
		}
		try{
			SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat s1 = new SimpleDateFormat("MM-dd");
			return s1.format(s.parse(time));
		}catch(Exception e){}
		return "NA";
	}

	/**
	 * For example, level "3" gives 3; empty gives 0; "abc" prints the stack trace and gives 0.
	 */
	public int getDisplayLevel(){
		if(TextUtils.isEmpty(level)){
			return 0;
		}
		try{
			return Integer.parseInt(level);
		}catch(Exception e){
			ThrowableExtension.printStackTrace(e);
		}
		return 0;
	}
	
	/**
	 * type is checked before pollutant, so type "2" always yields a grade, even for a21005. For
	 * example, value "4.0" with type "2" gives grade 3.
	 */
	public float getDisplayValue(String pollutant, String type){
		if(!TextUtils.isEmpty(type) && type.equals("2")){//风速单独处理
			return getWindSpeedInt(ValueUtils.parseFloatOrZero(value));
		}
		if(!TextUtils.isEmpty(pollutant) && pollutant.equals("a21005")){// co单独处理
			return ValueUtils.parseFloatOrZero(value);
		}
		return ValueUtils.parseCeilInt(value);
	}
	
	/**
	 * For types "1" and "2", valueDesc is shown instead of value, and "NA" is shown when it is
	 * empty.
	 */
	public String getDisplayValueStr(String pollutant, String type){
		if(!TextUtils.isEmpty(type) && (type.equals("1") || type.equals("2"))){
			if(TextUtils.isEmpty(valueDesc)){
				return "NA";
			}
			return valueDesc;
		}
		if(!TextUtils.isEmpty(pollutant) && pollutant.equals("a21005")){// co单独处理
			return ValueUtils.parseFloatString(value);
		}
		return ValueUtils.parseCeilString(value);
	}
	
	public boolean isFengXiang(String type){
		return !TextUtils.isEmpty(type) && type.equals("1");
	}

	
	/**
	 * These getters and setters map null to "", so none of the signal, flag or id getters below
	 * returns null.
	 */
	public String getOid() {
		return oid==null?"":oid;
	}
	public void setOid(String oid) {
		this.oid = oid==null?"":oid;
	}
	public String getCode() {
		return code==null?"":code;
	}
	public void setCode(String code) {
		this.code = code==null?"":code;
	}
	public String getSignalCode() {
		return signalCode==null?"":signalCode;
	}
	public void setSignalCode(String signalCode) {
		this.signalCode = signalCode==null?"":signalCode;
	}
	public String getSignalValue() {
		return signalValue==null?"":signalValue;
	}
	public void setSignalValue(String signalValue) {
		this.signalValue = signalValue==null?"":signalValue;
	}
	public String getSignalOrder() {
		return signalOrder==null?"":signalOrder;
	}
	public void setSignalOrder(String signalOrder) {
		this.signalOrder = signalOrder==null?"":signalOrder;
	}
	public String getSignalLevel() {
		return signalLevel==null?"":signalLevel;
	}
	public void setSignalLevel(String signalLevel) {
		this.signalLevel = signalLevel==null?"":signalLevel;
	}
	public String getDataTime() {
		return dataTime==null?"":dataTime;
	}
	public void setDataTime(String dataTime) {
		this.dataTime = dataTime==null?"":dataTime;
	}
	public String getInsertTime() {
		return insertTime==null?"":insertTime;
	}
	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime==null?"":insertTime;
	}
	public String getFlag() {
		return flag==null?"":flag;
	}
	public void setFlag(String flag) {
		this.flag = flag==null?"":flag;
	}
	public String getFlag1() {
		return flag1==null?"":flag1;
	}
	public void setFlag1(String flag1) {
		this.flag1 = flag1==null?"":flag1;
	}
	public String getFlag2() {
		return flag2==null?"":flag2;
	}
	public void setFlag2(String flag2) {
		this.flag2 = flag2==null?"":flag2;
	}
	public ZhanDianViewYY getEntDeviceView() {
		return entDeviceView;
	}
	public void setEntDeviceView(ZhanDianViewYY entDeviceView) {
		this.entDeviceView = entDeviceView;
	}
	
	public String getWindDirectStr(){
		return getWindDirectStr(valueDesc);
	}
	
	/**
	 * windStr is read as degrees, split into 45-degree sectors with north centred on 0. For
	 * example, 100 falls in (67.5, 112.5] and gives 东风, 350 gives 北风, and negative values land in
	 * the first branch. windStr must be numeric, empty or "NA", because Float.valueOf throws
	 * NumberFormatException otherwise.
	 */
	public String getWindDirectStr(String windStr){
		String front = "";
		if(TextUtils.isEmpty(windStr) || "NA".equals(windStr)){
			front = "--";
		}else{
			double value = Float.valueOf(windStr);
			if (value <= 22.5 || value > 337.5) {
				front = "北风";
			} else if (value <= 67.5 && value > 22.5) {
				front = "东北风";
			} else if (value <= 112.5 && value > 67.5) {
				front = "东风";
			} else if (value <= 157.5 && value > 112.5) {
				front = "东南风";
			} else if (value <= 202.5 && value > 157.5) {
				front = "南风";
			} else if (value <= 247.5 && value > 202.5) {
				front = "西南风";
			} else if (value <= 292.5 && value > 247.5) {
				front = "西风";
			} else if (value <= 337.5 && value > 292.5) {
				front = "西北风";
			} else {
				front = "--";
			}
		}
		return front;
	}
	
	/**
	 * Uses valueDesc as degrees via getWindDirectStr; the "--" result and any unmatched text fall
	 * back to wind_small.
	 */
	public int getWindDrawableRes(){
		String fx = getWindDirectStr(valueDesc);
		if(TextUtils.isEmpty(fx)){
			return R.drawable.wind_small;
		}else if(fx.equals("北风")){
			return R.drawable.wind_nf;
		}else if(fx.equals("南风")){
			return R.drawable.wind_bf;
		}else if(fx.equals("西风")){
			return R.drawable.wind_df;
		}else if(fx.equals("东风")){
			return R.drawable.wind_xf;
		}else if(fx.equals("西北风")){
			return R.drawable.wind_dnf;
		}else if(fx.equals("东北风")){
			return R.drawable.wind_xnf;
		}else if(fx.equals("西南风")){
			return R.drawable.wind_dbf;
		}else if(fx.equals("东南风")){
			return R.drawable.wind_xbf;
		}else{
			return R.drawable.wind_small;
		}
	}
	
	/**
	 * Buckets speed into grades 0–12 by upper bounds; for example, 4.0 is above 3.3 and at most
	 * 5.4, so it gives 3. Zero and negatives give 0, anything above 32.6 gives 12, and the last
	 * else is reached only for NaN.
	 */
	private int getWindSpeedInt(float speed){
		double value = speed;
		
		if(value <= 0.2){
			return 0;
		}else if(value > 0.2 && value <= 1.5){
			return 1;
		}else if(value > 1.5 && value <= 3.3){
			return 2;
		}else if(value > 3.3 && value <= 5.4){
			return 3;
		}else if(value > 5.4 && value <= 7.9){
			return 4;
		}else if(value > 7.9 && value <= 10.7){
			return 5;
		}else if(value > 10.7 && value <= 13.8){
			return 6;
		}else if(value > 13.8 && value <= 17.1){
			return 7;
		}else if(value > 17.1 && value <= 20.7){
			return 8;
		}else if(value > 20.7 && value <= 24.4){
			return 9;
		}else if(value > 24.4 && value <= 28.4){
			return 10;
		}else if(value > 28.4 && value <= 32.6){
			return 11;
		}else if(value > 32.6){
			return 12;
		}else{
			return 0;
		}
	}

}
