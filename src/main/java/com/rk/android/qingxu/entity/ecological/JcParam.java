/*
 * Holds one monitored reading and derives its display text on demand. The value is kept as the raw
 * string it arrived as, along with code, name, unit, time, level and optional links to a
 * JcParamYY, detail objects and a nested JcParam list. getValue parses that string to a float, and
 * getValueStr and getValues format the float by matching either this object's code or the code of
 * the attached sc object. getLevelDesc and getYYLevelDesc turn level data into labels, and
 * getFormatTime renders the millisecond dataTime relative to the current date.
 */
package com.rk.android.qingxu.entity.ecological;

import android.text.TextUtils;

import com.rk.android.qingxu.ui.service.lampblack.JcParamYY;
import com.rk.android.qingxu.ui.service.lampblack.ZhanDianDetailYY;
import com.rk.android.qingxu.util.ValueUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class JcParam implements Serializable {

    /**
     * Fixed serial ID: changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -4984232390888326766L;
    private String code;
    private String name;
    private String paramCode;
    private int order;
    private String value;
    private String unit;
    private String time;
    /**
     * Defaults to 0; only the (type, paramCode) constructor and setType change it.
     */
    private int type = 0;
    private int level;
    /**
     * 毫秒时间戳
     */
    private String dataTime;
    /**
     * When set, its code selects formatting branches: in getValueStr (two codes plus purifier and
     * blower) and in getValues (the same two codes, with a range check).
     */
    private JcParamYY sc;
    private String levelDesc;
    private String flag;
    private String valueDesc;
    private ZhanDianDetail detail;
    private ZhanDianDetailYY detailYY;
    private List<JcParam> params;
    private boolean isAdd = false;

    public JcParam() {
    }

    /**
     * The parameter list ends with level and then order, unlike the field order. Both are ints, so
     * swapping them still compiles.
     */
    public JcParam(String code, String name, String paramCode, String value,
                   String unit, String time, int level, int order) {
        this.code = code;
        this.name = name;
        this.paramCode = paramCode;
        this.value = value;
        this.unit = unit;
        this.time = time;
        this.level = level;
        this.order = order;
    }

    public JcParam(int type, String paramCode) {
        this.type = type;
        this.paramCode = paramCode;
    }

    public JcParam(String paramCode, String value) {
        this.paramCode = paramCode;
        this.value = value;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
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

    public String getParamCode() {
        // A null or empty paramCode falls back to name. Either one is passed through
        // ValueUtils.subscriptPollutantName, so the result can differ from what setParamCode
        // stored.
        if (TextUtils.isEmpty(paramCode)) {
            return ValueUtils.subscriptPollutantName(name);
        } else {
            return ValueUtils.subscriptPollutantName(paramCode);
        }

    }

    public void setParamCode(String paramCode) {
        this.paramCode = paramCode;
    }

    public float getValue() {
        // Null, empty or non-numeric text makes parseFloat throw. The exception is printed and 0
        // is returned, so callers cannot tell a bad value from a real zero.
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the raw string unparsed, possibly null; getValueYs returns the same field.
     */
    public String getValueSting() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueYs() {
        return value;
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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getValueStr() {
        // The sc code check runs first, so for these two codes it takes precedence over every
        // branch on this object's own code.
        if (sc != null && !TextUtils.isEmpty(sc.getCode()) && (sc.getCode().equals("a34041") || "a34049".equals(sc.getCode()))) {
            return ValueUtils.formatTwoDecimals(this.getValue());
        }

        if (!TextUtils.isEmpty(code) && code.equals("a21005")) {
            return ValueUtils.formatTwoDecimals(this.getValue());
        }
        // Both codes return the stored text description instead of a number; it is null if
        // setValueDesc was never called.
        if (!TextUtils.isEmpty(code) && code.equals("a01007")) {
            return getValueDesc();
        }
        if (!TextUtils.isEmpty(code) && code.equals("a01008")) {
            return getValueDesc();
        }
        // For these on/off items the value goes through ValueUtils.toCeilString. Only the string
        // "1" shows "开" (on); any other result shows "关" (off).
        if (sc != null && "purifier".equals(sc.getCode())) {
            if ("1".equals(ValueUtils.toCeilString(this.getValue()))) {
                return "开";
            } else {
                return "关";
            }

        }
        if (sc != null && "blower".equals(sc.getCode())) {
            if ("1".equals(ValueUtils.toCeilString(this.getValue()))) {
                return "开";
            } else {
                return "关";
            }
        }
        return ValueUtils.toCeilString(this.getValue());
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLevelDesc() {
        // A null or empty levelDesc is shown as "优" rather than blank.
        if (TextUtils.isEmpty(levelDesc)) {
            return "优";
        }
        return levelDesc;
    }

    public void setLevelDesc(String levelDesc) {
        this.levelDesc = levelDesc;
    }

    public String getValueDesc() {
        return valueDesc;
    }

    public void setValueDesc(String valueDesc) {
        this.valueDesc = valueDesc;
    }

    public String getFlag() {
        // Null becomes an empty string in both this getter and setFlag, so this getter never
        // returns null.
        if (flag == null)
            return "";
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag == null ? "" : flag;
    }

    public JcParamYY getSc() {
        return sc;
    }

    public void setSc(JcParamYY sc) {
        this.sc = sc;
    }

    public String getValues() {
        // Unlike getValueStr, this object's own code is checked before sc here. Also, a01007 and
        // a01008 give two-decimal numbers here instead of the text description.
        if (!TextUtils.isEmpty(code) && code.equals("a21005")) {
            return ValueUtils.formatTwoDecimals(this.getValue());
        }
        if (sc != null && !TextUtils.isEmpty(sc.getCode()) && (sc.getCode().equals("a34041") || sc.getCode().equals("a34049"))) {
            float value = this.getValue();
            // Values below 0 or above 1000 show "NA"; the bounds themselves pass. For example,
            // 1000 gives "1000.00" and 3.5 gives "3.50".
            if (value < 0 || value > 1000) {
                return "NA";
            } else {
                return new DecimalFormat("#0.00").format(value);
            }
        }
        if (!TextUtils.isEmpty(code) && code.equals("a01007")) {
            return ValueUtils.formatTwoDecimals(this.getValue());
        }
        if (!TextUtils.isEmpty(code) && code.equals("a01008")) {
            return ValueUtils.formatTwoDecimals(this.getValue());
        }
        if (!TextUtils.isEmpty(code) && code.equals("a99054")) {
            float f = this.getValue();
            // Zero is rejected here too, so an unparseable value, which getValue reads as 0, shows
            // "NA". For example, 0.05 gives "0.0500".
            if (f <= 0 || f > 1000) {
                return "NA";
            } else {
                return new DecimalFormat("#0.0000").format(f);
            }
        }
        return ValueUtils.toCeilString(this.getValue());
    }

    public String getYYLevelDesc() {
        // Only level 2 yields "超标"; level 1, the default 0 and every other value show "正常".
        switch (level) {
            case 1:
                return "正常";
            case 2:
                return "超标";
            default:
                return "正常";
        }
    }

    public ZhanDianDetail getDetail() {
        return detail;
    }

    public void setDetail(ZhanDianDetail detail) {
        this.detail = detail;
    }

    public ZhanDianDetailYY getDetailYY() {
        return detailYY;
    }

    public void setDetailYY(ZhanDianDetailYY detailYY) {
        this.detailYY = detailYY;
    }

    public List<JcParam> getParams() {
        return params;
    }

    public void setParams(List<JcParam> params) {
        this.params = params;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }


    // 当天只显示时分，当年显示月日时分，否则显示完整日期
    public String getFormatTime() {
        // A null or empty dataTime gives "NA" before any formatting happens.
        if (TextUtils.isEmpty(dataTime)) {
            return "NA";
        }

        try {
            SimpleDateFormat fullDateFormat = null;
            fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdfyear = new SimpleDateFormat("yyyy");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("MM-dd HH:mm");
            Date curDate = new Date(System.currentTimeMillis());
            String nowDateStr = sdfDate.format(curDate);
            String nowYearStr = sdfyear.format(curDate);
            // dataTime must be a decimal millisecond count; any other text throws
            // NumberFormatException, which is caught below and returned as "NA".
            Date date = new Date(Long.parseLong(dataTime));
            String dateStr = sdfDate.format(date);
            String yearStr = sdfyear.format(date);
            // The same-day check only runs inside the same-year branch. A reading from an earlier
            // day this year gives "MM-dd HH:mm"; one from a previous year gives "yyyy-MM-dd
            // HH:mm". Both dates are formatted in the device's default time zone.
            if (yearStr.equals(nowYearStr)) {
                if (dateStr.equals(nowDateStr)) {
                    return sdf.format(date);
                }
                return dateFormat2.format(date);
            }
            return dateFormat.format(date);
        } catch (Exception e) {
            return "NA";
        }
    }
}
