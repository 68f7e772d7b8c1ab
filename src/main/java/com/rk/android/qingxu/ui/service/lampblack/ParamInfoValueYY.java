/*
 * Holds one reading for a monitoring parameter and turns its raw string fields into what the views
 * show. The getters for level, time and value pick among signalValue, value, valueDesc and the
 * level fields by the param type and code passed in. They fall back to 0, "0", NA or -- when a
 * field is empty or unparseable. Wind helpers map a direction in degrees to one of eight compass
 * labels and an icon, and a speed to a grade from 0 to 12 with its Chinese label.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.text.TextUtils;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.util.ValueUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 自动站参数详细值
 */
public class ParamInfoValueYY implements Serializable {
	/**
	 * 序列化
	 */
	private static final long serialVersionUID = -819979312770441796L;
	private ZhanDianViewYY entDeviceView;
	private String oid;
	private String code;
	private String signalCode;
	//信号值
	private String signalValue;
	//信号序列
	private String signalOrder;
	//信号等级
	private String signalLevel;
	//数据时间
	private String dataTime;
	//插入时间
	private String insertTime;   
	/**
	 * ParamInfoValueViewYY draws a reading only when this equals "N".
	 */
	private String flag;
	private String flag1;
	private String flag2;
	//（最基础时间）显示小时
	private String time; 
	//质量等级或风向描述
	private String value; 
	//质量描述或风向图标获取
	private String valueDesc; 
	//污染等级
	private String level; 

	/**
	 * 自动站参数详细值
	 * @param time 小时
	 * @param value 质量等级或风向
	 * @param valueDesc 质量描述或风向图标获取
	 * @param level 污染等级
	 */
	public ParamInfoValueYY(String time, String value, String valueDesc, String level) 
	{
		this.time = time;
		this.value = value;
		this.valueDesc = valueDesc;
		this.level = level;
	}

	public ParamInfoValueYY() { }
	
	public ZhanDianViewYY getEntDeviceView() {
		return entDeviceView;
	}

	public void setEntDeviceView(ZhanDianViewYY entDeviceView) {
		this.entDeviceView = entDeviceView;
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

	/**
	 * Both an empty level and the literal string "null" read as "0". Any other text is returned
	 * unchanged, even if it is not numeric.
	 */
	public String getLevel() {
		if(TextUtils.isEmpty(level) || "null".equals(level))
			return "0";
		return level;
	}


	public void setLevel(String level) {
		this.level = level;
	}

	/**
	 * 得到最基础时间显示小时
	 * @return
	 */
	public String getDisplayTime(){
		// dataTime holds epoch milliseconds as text and is formatted in the device time zone. Text
		// that is not a number gives NA. Example: "3600000" in a UTC zone gives 01:00.
		if(TextUtils.isEmpty(dataTime))
			return "NA";
		try{
			return new SimpleDateFormat("HH:mm").format(new Date(Long.parseLong(dataTime)));
		}catch(Exception e){
			return "NA";
		}
	}
	/**
	 * 得到最基础时间显示日期
	 * @return
	 */
	public String getWeekDisplayTime(){
		if(TextUtils.isEmpty(dataTime))
			return "NA";
		try{
			// Same parsing as getDisplayTime but shows month and day; for example, "3600000" in
			// UTC gives 01-01.
			return new SimpleDateFormat("MM-dd").format(new Date(Long.parseLong(dataTime)));
		}catch(Exception e){
			return "NA";
		}
	}
	
	/**
	 * 得到污染等级
	 * @return
	 */
	public int getDisplayLevel(){
		// Reads signalLevel, not level. Empty text gives 0, and non-numeric text also gives 0
		// after printing the stack trace.
		if(TextUtils.isEmpty(signalLevel))
			return 0;
		try{
			int dValue = Integer.parseInt(signalLevel);
			return dValue;
		}catch(Exception e){
			e.printStackTrace();
			return 0;
		}
	}
	
	/**
	 * 根据参数类型判断得到显示值
	 * @param code
	 * @param paramType
	 * @return
	 */
	public float getDisplayValue(String code,String paramType){
		// Type 2 wins over type 3, and both win over the code test; type 1 falls through to the
		// code checks. Type 2 returns the wind grade as a float, so a speed of 4.0 gives 3.0. Type
		// 3 reads value instead of signalValue. Code a21005 keeps the parsed float, and every
		// other case goes through parseCeilInt.
		float dValue = 0;
		if((!TextUtils.isEmpty(paramType) && paramType.equals("2"))){
			dValue = getWindSpeedInt(ValueUtils.parseFloatOrZero(this.signalValue));
		}else if((!TextUtils.isEmpty(paramType) && paramType.equals("3"))){
			dValue = ValueUtils.parseFloatOrZero(this.value);
		}else if(!TextUtils.isEmpty(code) && code.equals("a21005")){
			dValue = ValueUtils.parseFloatOrZero(this.signalValue);
		}else{
			dValue = ValueUtils.parseCeilInt(this.signalValue);
		}
		return dValue;
	}
	/**
	 * 根据参数类型判断得到显示值
	 * @param code
	 * @param paramType
	 * @return
	 */
	public String getDisplayValueStr(String code,String paramType){
		// Checks run in this order. Type 1 shows valueDesc, or NA when it is empty. Type 2 shows
		// the Chinese wind grade label. Type 3 formats value with parseFloatString for codes
		// a34041 and a34049 and with parseCeilString otherwise. With no matching type, code a21005
		// uses parseFloatString, a99054 uses formatFourDecimals, and the rest use parseCeilString
		// on signalValue. Every branch overwrites the initial "0".
		String dValue = "0";
		if(!TextUtils.isEmpty(paramType) && paramType.equals("1")){
			//风别
			if(TextUtils.isEmpty(this.valueDesc)){
				dValue = "NA";
			}else{
				dValue = this.valueDesc;
			}
		}
		else if((!TextUtils.isEmpty(paramType) && paramType.equals("2"))){
			dValue = getWindSpeedString(getWindSpeedInt(ValueUtils.parseFloatOrZero(this.signalValue)));
		}else if((!TextUtils.isEmpty(paramType) && paramType.equals("3"))){
			if("a34041".equals(code) || "a34049".equals(code)){
				dValue = ValueUtils.parseFloatString(this.value);
			}else{
				dValue = ValueUtils.parseCeilString(this.value);
			}
		}
		else if(!TextUtils.isEmpty(code) && code.equals("a21005")){
			dValue = ValueUtils.parseFloatString(this.signalValue);
		}
		else if(!TextUtils.isEmpty(code) && code.equals("a99054")){
			dValue = ValueUtils.formatFourDecimals(this.signalValue);
		}
		else{
			dValue = ValueUtils.parseCeilString(this.signalValue);
		}
		return dValue;
	}
	
	/**
	 * 判断是否是风向
	 * @param paramType
	 * @return
	 */
	public boolean isFengXiang(String paramType){
		// Type 1 is the same type for which getDisplayValueStr answers with valueDesc.
		return (!TextUtils.isEmpty(paramType) && paramType.equals("1"));
	}
	
	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getSignalCode() {
		return signalCode;
	}

	public void setSignalCode(String signalCode) {
		this.signalCode = signalCode;
	}

	public String getSignalValue() {
		return signalValue;
	}

	public void setSignalValue(String signalValue) {
		this.signalValue = signalValue;
	}

	public String getSignalOrder() {
		return signalOrder;
	}

	public void setSignalOrder(String signalOrder) {
		this.signalOrder = signalOrder;
	}

	public String getSignalLevel() {
		return signalLevel;
	}

	public void setSignalLevel(String signalLevel) {
		this.signalLevel = signalLevel;
	}

	public String getDataTime() {
		return dataTime;
	}

	public void setDataTime(String dataTime) {
		this.dataTime = dataTime;
	}

	public String getInsertTime() {
		return insertTime;
	}

	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getFlag1() {
		return flag1;
	}

	public void setFlag1(String flag1) {
		this.flag1 = flag1;
	}

	public String getFlag2() {
		return flag2;
	}

	public void setFlag2(String flag2) {
		this.flag2 = flag2;
	}
	/**
	 * 得到风向标签
	 * @return
	 */
	public String getWindDirectStr(){
		// Uses valueDesc as the direction in degrees.
		return getWindDirectStr(valueDesc);
	}
	public String getWindDirectStr(String value){
		// Empty or NA gives --, and text that is not a number makes Float.valueOf throw
		// NumberFormatException. Each label covers a 45-degree sector with an inclusive upper
		// bound, and north wraps past 360: 22.5 is 北风, 22.6 is 东北风, 350 is 北风, and negatives also
		// fall into 北风. NaN fails every test and gives --.
		if(TextUtils.isEmpty(value) || "NA".equals(value))
			return "--";
		double direct = Float.valueOf(value);
		String ret;
		if (direct <= 22.5 || direct > 337.5) {
			//北风
			ret = "北风";
		} else if (direct <= 67.5 && direct > 22.5) {
			//东北风
			ret = "东北风";
		} else if (direct <= 112.5 && direct > 67.5) {
			//东风
			ret = "东风";
		} else if (direct <= 157.5 && direct > 112.5) {
			//东南风
			ret = "东南风";
		} else if (direct <= 202.5 && direct > 157.5) {
			//南风
			ret = "南风";
		} else if (direct <= 247.5 && direct > 202.5) {
			//西南风
			ret = "西南风";
		} else if (direct <= 292.5 && direct > 247.5) {
			//西风
			ret = "西风";
		} else if (direct <= 337.5 && direct > 292.5) {
			//西北风
			ret = "西北风";
		} else
			ret = "--";

		return ret;
	}
	
	/** 得到风向图标 */
	public int getWindDrawableRes(){
		// getWindDirectStr never returns empty text, so this first test never matches. -- and any
		// unmatched label fall through to wind_small.
		String d = getWindDirectStr(valueDesc);
		if(TextUtils.isEmpty(d))
			return R.drawable.wind_small;
		if(d.equals("北风"))
			return R.drawable.wind_nf;
		else if(d.equals("南风"))
			return R.drawable.wind_bf;
		else if(d.equals("西风"))
			return R.drawable.wind_df;
		else if(d.equals("东风"))
			return R.drawable.wind_xf;
		else if(d.equals("西北风"))
			return R.drawable.wind_dnf;
		else if(d.equals("东北风"))
			return R.drawable.wind_xnf;
		else if(d.equals("西南风"))
			return R.drawable.wind_dbf;
		else if(d.equals("东南风"))
			return R.drawable.wind_xbf;
		else
			return R.drawable.wind_small;
		
	}
	/**
	 * 给定风速 返回风力等级
	 * @param windSpeed
	 * @return
	 */
	private int getWindSpeedInt( final float windSpeed ) {
		// Each grade covers a speed range with an inclusive upper bound: 0.2 is grade 0, 0.21 is
		// grade 1 and 4.0 is grade 3. Negatives give 0, anything above 32.6 gives 12, and NaN
		// fails every test and falls to the final 0.
		int grade;  
		double ws=windSpeed;
		if ( ws <= 0.2 ) 
			grade = 0;
		else if ( ws > 0.2 && ws <= 1.5 ) 
			grade = 1;
		else if ( ws > 1.5 && ws <= 3.3 ) 
			grade = 2;
		else if ( ws > 3.3 && ws <= 5.4 ) 
			grade = 3;
		else if ( ws > 5.4 && ws <= 7.9 ) 
			grade = 4;
		else if ( ws > 7.9 && ws <= 10.7 ) 
			grade = 5;
		else if ( ws > 10.7 && ws <= 13.8 ) 
			grade = 6 ;
		else if (ws > 13.8 && ws <= 17.1 ) 
			grade = 7;
		else if ( ws > 17.1 && ws <= 20.7 )
			grade = 8;
		else if ( ws > 20.7 && ws <= 24.4 ) 
			grade = 9;
		else if ( ws > 24.4 && ws <= 28.4 ) 
			grade = 10;
		else if (ws > 28.4 && ws <= 32.6 ) 
			grade = 11;
		else if (ws > 32.6 ) 
			grade = 12;
		else grade = 0;
		return grade;
	}
	/**
	 * 给定风速等级 返回中文风速值value
	 * @param windSpeed
	 * @return
	 */
	public String getWindSpeedString( int windSpeed ) {
		// Maps grades 0 to 12 to their Chinese labels; any other number, such as 13 or -1, gives
		// 零级.
		String value ; 
		double ws=windSpeed;
		if ( ws == 0 ) 
			value ="零级";
		else if ( ws == 1 ) 
			value ="一级";
		else if ( ws == 2 ) 
			value ="二级";
		else if ( ws == 3 ) 
			value ="三级";
		else if ( ws == 4 ) 
			value ="四级";
		else if ( ws== 5 ) 
			value ="五级";
		else if ( ws== 6 ) 
			value ="六级";
		else if ( ws== 7 ) 
			value ="七级";
		else if ( ws== 8 ) 
			value ="八级";
		else if ( ws== 9 ) 
			value ="九级";
		else if ( ws== 10 ) value ="十级";
		else if ( ws== 11 ) value ="十一级";
		else if ( ws== 12 ) value ="十二级";
		//默认值 静风
		else
			value = "零级";
		return value;
	}
	
	
}
