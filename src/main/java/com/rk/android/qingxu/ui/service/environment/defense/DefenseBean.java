/*
 * Holds one city's statistics for a period: current pollutant readings with their difference
 * values, day counts, targets, a year and a display rank. Readings are kept as strings, and
 * DefenseView parses some of them as floats when it sorts. Every field is a plain getter and
 * setter pair, except position, which never reads back as null.
 */
package com.rk.android.qingxu.ui.service.environment.defense;

import java.io.Serializable;

public class DefenseBean implements Serializable {

    /**
     * DefenseView pins the entry whose cityCode equals its fixed code to the top of the list.
     */
    private String cityCode;
    private String cityName;
    private String currentAQI;
    private String currentAQIDif;
    /**
     * DefenseView sorts by Float.parseFloat of this value when the day ordering is chosen, so it
     * must hold a numeric string; a null value throws.
     */
    private String currentAddDay;
    private String currentCO;
    private String currentCODif;
    private String currentCountDay;
    private String currentNO2;
    private String currentNO2Dif;
    private String currentO3;
    private String currentO3Dif;
    private String currentPM10;
    private String currentPM10Dif;
    /**
     * Sorting by PM2.5 in DefenseView parses this value as a float, so it must be numeric and not
     * null.
     */
    private String currentPM25;
    private String currentPM25Dif;
    private String currentSO2;
    private String currentSO2Dif;
    /**
     * Display rank as a string; DefenseView writes the 1-based index the entry has after sorting.
     */
    private String position;
    /**
     * Most targets are typed Object and may hold any value type; only targetDays and targetPM25
     * are strings.
     */
    private Object targetAQI;
    private Object targetCO;
    private String targetDays;
    private Object targetNO2;
    private Object targetO3;
    private Object targetPM10;
    private String targetPM25;
    private Object targetSO2;
    private String year;

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCurrentAQI() {
        return currentAQI;
    }

    public String getCurrentAQIDif() {
        return currentAQIDif;
    }

    public String getCurrentAddDay() {
        return currentAddDay;
    }

    public String getCurrentCO() {
        return currentCO;
    }

    public String getCurrentCODif() {
        return currentCODif;
    }

    public String getCurrentCountDay() {
        return currentCountDay;
    }

    public String getCurrentNO2() {
        return currentNO2;
    }

    public String getCurrentNO2Dif() {
        return currentNO2Dif;
    }

    public String getCurrentO3() {
        return currentO3;
    }

    public String getCurrentO3Dif() {
        return currentO3Dif;
    }

    public String getCurrentPM10() {
        return currentPM10;
    }

    public String getCurrentPM10Dif() {
        return currentPM10Dif;
    }

    public String getCurrentPM25() {
        return currentPM25;
    }

    public String getCurrentPM25Dif() {
        return currentPM25Dif;
    }

    public String getCurrentSO2() {
        return currentSO2;
    }

    public String getCurrentSO2Dif() {
        return currentSO2Dif;
    }

    /**
     * Turns a null field into an empty string, which also covers values that were not set through
     * the setter, so callers need no null check.
     */
    public String getPosition() {
        return position == null ? "" : position;
    }

    /**
     * The value is an Object, so callers must check its runtime type before they use it.
     */
    public Object getTargetAQI() {
        return targetAQI;
    }

    public Object getTargetCO() {
        return targetCO;
    }

    public String getTargetDays() {
        return targetDays;
    }

    public Object getTargetNO2() {
        return targetNO2;
    }

    public Object getTargetO3() {
        return targetO3;
    }

    public Object getTargetPM10() {
        return targetPM10;
    }

    public String getTargetPM25() {
        return targetPM25;
    }

    public Object getTargetSO2() {
        return targetSO2;
    }

    public String getYear() {
        return year;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCurrentAQI(String currentAQI) {
        this.currentAQI = currentAQI;
    }

    public void setCurrentAQIDif(String currentAQIDif) {
        this.currentAQIDif = currentAQIDif;
    }

    public void setCurrentAddDay(String currentAddDay) {
        this.currentAddDay = currentAddDay;
    }

    public void setCurrentCO(String currentCO) {
        this.currentCO = currentCO;
    }

    public void setCurrentCODif(String currentCODif) {
        this.currentCODif = currentCODif;
    }

    public void setCurrentCountDay(String currentCountDay) {
        this.currentCountDay = currentCountDay;
    }

    public void setCurrentNO2(String currentNO2) {
        this.currentNO2 = currentNO2;
    }

    public void setCurrentNO2Dif(String currentNO2Dif) {
        this.currentNO2Dif = currentNO2Dif;
    }

    public void setCurrentO3(String currentO3) {
        this.currentO3 = currentO3;
    }

    public void setCurrentO3Dif(String currentO3Dif) {
        this.currentO3Dif = currentO3Dif;
    }

    public void setCurrentPM10(String currentPM10) {
        this.currentPM10 = currentPM10;
    }

    public void setCurrentPM10Dif(String currentPM10Dif) {
        this.currentPM10Dif = currentPM10Dif;
    }

    public void setCurrentPM25(String currentPM25) {
        this.currentPM25 = currentPM25;
    }

    public void setCurrentPM25Dif(String currentPM25Dif) {
        this.currentPM25Dif = currentPM25Dif;
    }

    public void setCurrentSO2(String currentSO2) {
        this.currentSO2 = currentSO2;
    }

    public void setCurrentSO2Dif(String currentSO2Dif) {
        this.currentSO2Dif = currentSO2Dif;
    }

    public void setPosition(String position) {
        // Stores null as an empty string; together with the getter's check, position reads as
        // empty and never as null.
        if(position==null){
            position = "";
        }
        this.position = position;
    }

    public void setTargetAQI(Object targetAQI) {
        this.targetAQI = targetAQI;
    }

    public void setTargetCO(Object targetCO) {
        this.targetCO = targetCO;
    }

    public void setTargetDays(String targetDays) {
        this.targetDays = targetDays;
    }

    public void setTargetNO2(Object targetNO2) {
        this.targetNO2 = targetNO2;
    }

    public void setTargetO3(Object targetO3) {
        this.targetO3 = targetO3;
    }

    public void setTargetPM10(Object targetPM10) {
        this.targetPM10 = targetPM10;
    }

    public void setTargetPM25(String targetPM25) {
        this.targetPM25 = targetPM25;
    }

    public void setTargetSO2(Object targetSO2) {
        this.targetSO2 = targetSO2;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
