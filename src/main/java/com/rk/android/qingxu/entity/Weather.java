/*
 * Serializable weather reading: numeric air-quality and pollutant values, a temperature, a long
 * time value and several int fields, plus city, day and night temperature, and weather text. The
 * four string getters return "" for null, while the setters store values unchanged. Numeric fields
 * default to 0 when unset, so a missing reading and a real zero look the same.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

public class Weather implements Serializable {
	private static final long serialVersionUID = -9206410813054494181L;
	private int aqi;
	private String city;
	/**
	 * co is the only double among the readings, while the other pollutant fields are ints and
	 * cannot hold fractional values.
	 */
	private double co;
	private int no2;
	private int o3;
	private int pm10;
	private int pm25;
	/**
	 * ptime is a long, and neither its unit nor its epoch is set anywhere in this class.
	 */
	private long ptime;
	private int rankAqi;
	private int sd;
	private int so2;
	private int temp;
	/**
	 * temp_day and temp_night are strings while temp is an int, so they can carry text the int
	 * cannot, and no parsing is done here.
	 */
	private String temp_day;
	private String temp_night;
	private int wd;
	private String weather;
	private int ws;

	public int getAqi() {
		return aqi;
	}

	public String getCity() {
		return this.city == null ? "" : city;
	}

	public double getCo() {
		return co;
	}

	public int getNo2() {
		return no2;
	}

	public int getO3() {
		return o3;
	}

	public int getPm10() {
		return pm10;
	}

	public int getPm25() {
		return pm25;
	}

	public long getPtime() {
		return ptime;
	}

	public int getRankAqi() {
		return rankAqi;
	}

	public int getSd() {
		return sd;
	}

	public int getSo2() {
		return so2;
	}

	public int getTemp() {
		return temp;
	}

	public String getTemp_day() {
		return temp_day == null ? "" : temp_day;
	}

	public String getTemp_night() {
		return temp_night == null ? "" : temp_night;
	}

	public int getWd() {
		return wd;
	}

	public String getWeather() {
		return weather == null ? "" : weather;
	}

	public int getWs() {
		return ws;
	}

	public void setAqi(int aqi) {
		this.aqi = aqi;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCo(double co) {
		this.co = co;
	}

	public void setNo2(int no2) {
		this.no2 = no2;
	}

	public void setO3(int o3) {
		this.o3 = o3;
	}

	public void setPm10(int pm10) {
		this.pm10 = pm10;
	}

	public void setPm25(int pm25) {
		this.pm25 = pm25;
	}

	public void setPtime(long ptime) {
		this.ptime = ptime;
	}

	public void setRankAqi(int rankAqi) {
		this.rankAqi = rankAqi;
	}

	public void setSd(int sd) {
		this.sd = sd;
	}

	public void setSo2(int so2) {
		this.so2 = so2;
	}

	public void setTemp(int temp) {
		this.temp = temp;
	}

	public void setTemp_day(String temp_day) {
		this.temp_day = temp_day;
	}

	public void setTemp_night(String temp_night) {
		this.temp_night = temp_night;
	}

	public void setWd(int wd) {
		this.wd = wd;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public void setWs(int ws) {
		this.ws = ws;
	}

}
