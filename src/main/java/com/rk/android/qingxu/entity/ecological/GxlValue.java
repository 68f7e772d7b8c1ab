/*
 * Holds one code and name's air readings over a start and end time. For each of six pollutants it
 * stores a value, an index, an order and a description, plus one total index. The constructor sets
 * all of these together, as strings. The get…Gxl methods turn a pollutant's index into its share
 * of the total index by parsing both as floats and dividing. They fall back to 0 when either value
 * is empty or unparsable, or the total is zero. getFormatTime formats the start time through
 * DateUtils.
 */
package com.rk.android.qingxu.entity.ecological;

import android.text.TextUtils;

import com.rk.android.library.util.DateUtils;

import java.io.Serializable;

public class GxlValue implements Serializable {
    private static final long serialVersionUID = -5197831347977219908L;
    private String code;

    private String name;

    private String stime;

    private String etime;

    /**
     * Each pollutant has four strings. Only the _index one feeds a calculation in this class; the
     * value, order and description are stored and returned as given.
     */
    private String so2;

    private String so2_index;

    private String so2_order;

    private String so2_desc;

    private String no2;

    private String no2_index;

    private String no2_order;

    private String no2_desc;

    private String pm10;

    private String pm10_index;

    private String pm10_order;

    private String pm10_desc;

    private String co;

    private String co_index;

    private String co_order;

    private String co_desc;

    private String o3;

    private String o3_index;

    private String o3_order;

    private String o3_desc;

    private String pm25;

    private String pm25_index;

    private String pm25_order;

    private String pm25_desc;

    /**
     * The common denominator for all six getGxl ratios.
     */
    private String total_index;

    /**
     * Takes 29 strings in a fixed order. First come code, name, stime and etime. Then come the
     * value, index, order and description for so2, no2, pm10, co, o3 and pm25, and finally
     * total_index. All are positional Strings, so swapping two arguments still compiles and puts
     * values in the wrong fields.
     */
    public GxlValue(String code, String name, String stime, String etime, String so2, String so2_index,
                    String so2_order, String so2_desc, String no2, String no2_index, String no2_order, String no2_desc, String
                            pm10, String pm10_index, String pm10_order, String pm10_desc, String co, String co_index,
                    String co_order, String co_desc, String o3, String o3_index, String o3_order, String o3_desc, String
                            pm25, String pm25_index, String pm25_order, String pm25_desc, String total_index) {
        this.code = code;
        this.name = name;
        this.stime = stime;
        this.etime = etime;
        this.so2 = so2;
        this.so2_index = so2_index;
        this.so2_order = so2_order;
        this.so2_desc = so2_desc;
        this.no2 = no2;
        this.no2_index = no2_index;
        this.no2_order = no2_order;
        this.no2_desc = no2_desc;
        this.pm10 = pm10;
        this.pm10_index = pm10_index;
        this.pm10_order = pm10_order;
        this.pm10_desc = pm10_desc;
        this.co = co;
        this.co_index = co_index;
        this.co_order = co_order;
        this.co_desc = co_desc;
        this.o3 = o3;
        this.o3_index = o3_index;
        this.o3_order = o3_order;
        this.o3_desc = o3_desc;
        this.pm25 = pm25;
        this.pm25_index = pm25_index;
        this.pm25_order = pm25_order;
        this.pm25_desc = pm25_desc;
        this.total_index = total_index;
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

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getSo2() {
        return so2;
    }

    public void setSo2(String so2) {
        this.so2 = so2;
    }

    public String getSo2_index() {
        return so2_index;
    }

    public void setSo2_index(String so2_index) {
        this.so2_index = so2_index;
    }

    public String getSo2_order() {
        return so2_order;
    }

    public void setSo2_order(String so2_order) {
        this.so2_order = so2_order;
    }

    public String getSo2_desc() {
        return so2_desc;
    }

    public void setSo2_desc(String so2_desc) {
        this.so2_desc = so2_desc;
    }

    public String getNo2() {
        return no2;
    }

    public void setNo2(String no2) {
        this.no2 = no2;
    }

    public String getNo2_index() {
        return no2_index;
    }

    public void setNo2_index(String no2_index) {
        this.no2_index = no2_index;
    }

    public String getNo2_order() {
        return no2_order;
    }

    public void setNo2_order(String no2_order) {
        this.no2_order = no2_order;
    }

    public String getNo2_desc() {
        return no2_desc;
    }

    public void setNo2_desc(String no2_desc) {
        this.no2_desc = no2_desc;
    }

    public String getPm10() {
        return pm10;
    }

    public void setPm10(String pm10) {
        this.pm10 = pm10;
    }

    public String getPm10_index() {
        return pm10_index;
    }

    public void setPm10_index(String pm10_index) {
        this.pm10_index = pm10_index;
    }

    public String getPm10_order() {
        return pm10_order;
    }

    public void setPm10_order(String pm10_order) {
        this.pm10_order = pm10_order;
    }

    public String getPm10_desc() {
        return pm10_desc;
    }

    public void setPm10_desc(String pm10_desc) {
        this.pm10_desc = pm10_desc;
    }

    public String getCo() {
        return co;
    }

    public void setCo(String co) {
        this.co = co;
    }

    public String getCo_index() {
        return co_index;
    }

    public void setCo_index(String co_index) {
        this.co_index = co_index;
    }

    public String getCo_order() {
        return co_order;
    }

    public void setCo_order(String co_order) {
        this.co_order = co_order;
    }

    public String getCo_desc() {
        return co_desc;
    }

    public void setCo_desc(String co_desc) {
        this.co_desc = co_desc;
    }

    public String getO3() {
        return o3;
    }

    public void setO3(String o3) {
        this.o3 = o3;
    }

    public String getO3_index() {
        return o3_index;
    }

    public void setO3_index(String o3_index) {
        this.o3_index = o3_index;
    }

    public String getO3_order() {
        return o3_order;
    }

    public void setO3_order(String o3_order) {
        this.o3_order = o3_order;
    }

    public String getO3_desc() {
        return o3_desc;
    }

    public void setO3_desc(String o3_desc) {
        this.o3_desc = o3_desc;
    }

    public String getPm25() {
        return pm25;
    }

    public void setPm25(String pm25) {
        this.pm25 = pm25;
    }

    public String getPm25_index() {
        return pm25_index;
    }

    public void setPm25_index(String pm25_index) {
        this.pm25_index = pm25_index;
    }

    public String getPm25_order() {
        return pm25_order;
    }

    public void setPm25_order(String pm25_order) {
        this.pm25_order = pm25_order;
    }

    public String getPm25_desc() {
        return pm25_desc;
    }

    public void setPm25_desc(String pm25_desc) {
        this.pm25_desc = pm25_desc;
    }

    public String getTotal_index() {
        return total_index;
    }

    public void setTotal_index(String total_index) {
        this.total_index = total_index;
    }


    /**
     * Each of the six methods picks its pollutant's index and delegates to getGxl, so all share
     * its zero fallbacks.
     */
    public float getPm25Gxl() {
        return getGxl(pm25_index);
    }

    public float getSO2Gxl() {
        return getGxl(so2_index);
    }

    public float getNO2Gxl() {
        return getGxl(no2_index);
    }

    public float getCOGxl() {
        return getGxl(co_index);
    }

    public float getO3Gxl() {
        return getGxl(o3_index);
    }

    public float getPM10Gxl() {
        return getGxl(pm10_index);
    }


    // 污染物分指数占总指数的比例，无法计算时返回0
    private float getGxl(String index) {
        // Returns 0 for a null or empty index before any parsing, since TextUtils.isEmpty treats
        // null as empty.
        if (TextUtils.isEmpty(index)) return 0;
        if (TextUtils.isEmpty(total_index)) return 0;
        float current;
        float total;
        // A NumberFormatException, for text such as "-", is caught, its stack trace printed and 0
        // returned. As a result, callers cannot tell a bad value from a real zero share.
        try {
            current = Float.parseFloat(index);
            total = Float.parseFloat(total_index);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        // Checked because float division by zero gives Infinity or NaN instead of throwing.
        if (total == 0) return 0;


        // The result is a fraction, not a percentage, and is not clamped. For index "30" and
        // total_index "120" it returns 30 / 120 = 0.25.
        return current / total;
    }


    /**
     * Formats only stime; etime plays no part in the result.
     */
    public String getFormatTime() {
        return DateUtils.formatToMinute(stime);
    }


}
