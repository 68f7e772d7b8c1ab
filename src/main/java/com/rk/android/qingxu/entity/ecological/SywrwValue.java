/*
 * Holds one monitoring point's code, name and seven number strings: one for each of six pollutants
 * plus a total, all set together by the constructor. getPersent divides any given number string by
 * the stored total and returns 0 whenever that division cannot be done.
 */
package com.rk.android.qingxu.entity.ecological;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.Serializable;

public class SywrwValue implements Serializable {
	private static final long serialVersionUID = 5226817410852745244L;
	private String code; //监测点编号
	private String name; //监测点名称
	private String pm25_num;
	private String pm10_num;
	private String so2_num;
	private String no2_num;
	private String co_num;
	private String o3_num;
	private String total_num;

	/**
	 * The six pollutant arguments come in the order pm25, pm10, so2, no2, co, o3, followed by
	 * total, matching the getter names.
	 */
	public SywrwValue(String code,String name,String pm25,String pm10,String so2,String no2,String co,String o3,String total) {
		super();
		this.code = code;
		this.name = name;
		this.pm25_num = pm25;
		this.pm10_num = pm10;
		this.so2_num = so2;
		this.no2_num = no2;
		this.co_num = co;
		this.o3_num = o3;
		this.total_num = total;
	}
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public String getPm25() {
		return pm25_num;
	}

	public void setPm25(String pm25_num) {
		this.pm25_num = pm25_num;
	}

	public String getPm10() {
		return pm10_num;
	}

	public void setPm10(String pm10_num) {
		this.pm10_num = pm10_num;
	}

	public String getSo2() {
		return so2_num;
	}

	public void setSo2(String so2_num) {
		this.so2_num = so2_num;
	}

	public String getNo2() {
		return no2_num;
	}

	public void setNo2(String no2_num) {
		this.no2_num = no2_num;
	}

	public String getCo() {
		return co_num;
	}

	public void setCo(String co_num) {
		this.co_num = co_num;
	}

	public String getO3() {
		return o3_num;
	}

	public void setO3(String o3_num) {
		this.o3_num = o3_num;
	}

	public String getTotal() {
		return total_num;
	}

	public void setTotal(String total_num) {
		this.total_num = total_num;
	}

	/**
	 * Returns a fraction, not a percentage: "3" with a total of "12" gives 0.25. It returns 0 when
	 * either string is empty, when either fails to parse (after printing the stack trace), or when
	 * the total is zero, so 0 does not distinguish bad input from a real zero count.
	 */
	public float getPersent(String number){
		float f = 0;
		if(TextUtils.isEmpty(number))
			return f;
		if(TextUtils.isEmpty(total_num))
			return f;
		float l = 0;
		float t = 0;
		try {
			l = Float.parseFloat(number);
			t = Float.parseFloat(total_num);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
			return f;
		}
		if(t==0)
			return f;
		return (l/t);
	}
	
	
}
