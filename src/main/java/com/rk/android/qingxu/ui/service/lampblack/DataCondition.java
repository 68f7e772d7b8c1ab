/*
 * Serializable set of filter choices plus a time stamp, with the logic that turns that stamp into
 * display text. shuJu is an int code: getShuJuStr and setShuJuStr map 0, 1, 2, 4 and 5 to and from
 * 实时, 小时, 日, 月 and 年. Unlisted codes and unknown strings fall back to 1 and 小时. getTime picks a
 * formatter by shuJu, and when time is empty it returns the shuJu label instead. time holds epoch
 * milliseconds as a decimal string; each formatter returns null when it is empty or not a number.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DataCondition implements Serializable {

    /**
     * Java serialization rejects a stream whose stored id differs from this value.
     */
    private static final long serialVersionUID = -7015301074153909481L;

    public DataCondition() {
        super();
    }

    /**
     * chengQuCode, leixing and time stay null with this constructor.
     */
    public DataCondition(String chengQu, int shuJu, String shunXu,
                         String wuRanWu) {
        super();
        this.chengQu = chengQu;
        this.shuJu = shuJu;
        this.shunXu = shunXu;
        this.wuRanWu = wuRanWu;
    }
    /** 历史数据用到需要传递的类型编号组成的string集合*/
    private List<String> leixing;
    /**
     * Set together with chengQu by ConditionAdapter.setDataCondition.
     */
    private String chengQuCode;
    /**城区*/
    private String chengQu;
    /**数据*/
    private int shuJu;
    /**顺序*/
    private String shunXu;
    /**污染物*/
    private String wuRanWu;
    /**时间*/
    private String time;


    public List<String> getLeixing() {
        return leixing;
    }

    public void setLeixing(List<String> leixing) {
        this.leixing = leixing;
    }

    public String getChengQuCode() {
        return chengQuCode;
    }

    public void setChengQuCode(String chengQuCode) {
        this.chengQuCode = chengQuCode;
    }

    public String getChengQu() {
        return chengQu;
    }

    public void setChengQu(String chengQu) {
        this.chengQu = chengQu;
    }

    public int getShuJu() {
        return shuJu;
    }

    public void setShuJu(int shuJu) {
        this.shuJu = shuJu;
    }

    public String getShunXu() {
        return shunXu;
    }

    public void setShunXu(String shunXu) {
        this.shunXu = shunXu;
    }

    public String getWuRanWu() {
        return wuRanWu;
    }

    public void setWuRanWu(String wuRanWu) {
        this.wuRanWu = wuRanWu;
    }

    /**
     * Example: with shuJu 2, a stamp from today gives 今日, and an empty time gives 日. Code 3 and
     * any other unlisted code go through getFormatTime, the hourly form.
     */
    public String getTime() {
        if (TextUtils.isEmpty(time)){
            return getShuJuStr();
        }
        switch (shuJu){
            case 0:
                return getFormatMinuteTime();
            case 1:
                return getFormatTime();
            case 2:
                return getFormatDayTime();
            case 4:
                return getFormatMonthTime();
            case 5:
                return getFormatYearTime();
            default:
                return getFormatTime();
        }
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Code 3 has no case, so it reads as 小时 like any unlisted value.
     */
    public String getShuJuStr() {
        switch (shuJu) {
            case 0:
               return"实时";
            case 1:
                return "小时";
            case 2:
                return "日";
            case 4:
                return "月";
            case 5:
                return"年";
            default:
                return "小时";
        }
    }

    /**
     * A null argument throws NullPointerException, as does any switch on a null String. Round
     * trip: passing 月 sets 4, and getShuJuStr then returns 月.
     */
    public void setShuJuStr(String type) {

        switch (type) {
            case "实时":
                shuJu = 0;
                break;
            case "小时":
                shuJu = 1;
                break;

            case "日":
                shuJu = 2;
                break;

            case "月":
                shuJu = 4;
                break;

            case "年":
                shuJu = 5;
                break;

            default:
                shuJu = 1;
                break;

        }
    }
    /**
     * Picks precision by distance from the present, using the device's default time zone. The same
     * day gives HH时mm分, the same year gives MM月dd日 HH时mm分, and anything older adds the year.
     * Example: a stamp at 09:05 today gives 09时05分.
     */
    public String getFormatMinuteTime() {
        if (TextUtils.isEmpty(time)){
            return null;
        }
        String formatDate = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sdf_minute = new SimpleDateFormat("HH时mm分");
            SimpleDateFormat sdf_day = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf_year = new SimpleDateFormat("yyyy");
            SimpleDateFormat sdf_day_format = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
            SimpleDateFormat sdf_month_day = new SimpleDateFormat("MM月dd日 HH时mm分");

            // The present moment is read on every call, so the same stamp can format differently
            // on a later day.
            Date now = new Date(System.currentTimeMillis());
            String now_day = sdf_day.format(now);
            String now_year = sdf_year.format(now);

            // Long.parseLong throws for non-numeric text, and the catch below turns that into a
            // null result.
            Date date = new Date(Long.parseLong(time));
            String time_day = sdf_day.format(date);
            String time_year = sdf_year.format(date);

            // The day string already contains the year, so the inner same-day test can only
            // succeed within a matching year.
            if (time_year.equals(now_year)) {/*同一年*/
                if (time_day.equals(now_day)) {/*同一天*/
                    formatDate = sdf_minute.format(date);
                } else {
                    formatDate = sdf_month_day.format(date);
                }

            } else {
                formatDate = sdf_day_format.format(date);
            }
        } catch (Exception e) {
            formatDate = null;
        }
        return formatDate;
    }

    /**
     * Same scheme as the minute form, but to the hour: today gives HH时, earlier this year gives
     * MM月dd日 HH时, and older stamps also carry the year.
     */
    public String getFormatTime() {
        if (TextUtils.isEmpty(time)){
            return null;
        }
        String formatDate = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sdf_hour = new SimpleDateFormat("HH时");
            SimpleDateFormat sdf_day = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf_year = new SimpleDateFormat("yyyy");
            SimpleDateFormat sdf_day_format = new SimpleDateFormat("yyyy年MM月dd日 HH时");
            SimpleDateFormat sdf_month_day = new SimpleDateFormat("MM月dd日 HH时");

            Date now = new Date(System.currentTimeMillis());
            String now_day = sdf_day.format(now);
            String now_year = sdf_year.format(now);

            Date date = new Date(Long.parseLong(time));
            String time_day = sdf_day.format(date);
            String time_year = sdf_year.format(date);

            if (time_year.equals(now_year)) {/*同一年*/
                if (time_day.equals(now_day)) {/*同一天*/
                    formatDate = sdf_hour.format(date);
                } else {
                    formatDate = sdf_month_day.format(date);
                }

            } else {
                formatDate = sdf_day_format.format(date);
            }
        } catch (Exception e) {
            formatDate = null;
        }
        return formatDate;
    }

    /**
     * Within the current year, today reads 今日 and the previous day 昨日; other days show MM月dd日.
     * Stamps from another year show the full date with the year.
     */
    public String getFormatDayTime() {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        String formatDate = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sdf_day1 = new SimpleDateFormat("HH:mm");
            SimpleDateFormat sdf_day = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf_year = new SimpleDateFormat("yyyy");
            SimpleDateFormat sdf_day_format = new SimpleDateFormat("yyyy年MM月dd日");
            SimpleDateFormat sdf_month_day = new SimpleDateFormat("MM月dd日");
            SimpleDateFormat sdf_month = new SimpleDateFormat("MM");
            SimpleDateFormat sdf_day_m = new SimpleDateFormat("dd");

            Date now = new Date(System.currentTimeMillis());
            String now_day = sdf_day.format(now);
            String now_year = sdf_year.format(now);
            String now_month = sdf_month.format(now);
            String now_day_m = sdf_day_m.format(now);

            Date date = new Date(Long.parseLong(time));
            String time_day = sdf_day.format(date);
            String time_year = sdf_year.format(date);
            String time_month = sdf_month.format(date);
            String time_day_m = sdf_day_m.format(date);

            if (time_year.equals(now_year)) {/*同一年*/

                if (time_day.equals(now_day)) {/*同一天*/
                    formatDate = "今日";
                } else if ((time_month.equals(now_month)) && (Integer.parseInt(time_day_m) == Integer.parseInt(now_day_m) - 1)) {
                    formatDate = "昨日";
                } else {
                    formatDate = sdf_month_day.format(date);
                }

            } else {
                formatDate = sdf_day_format.format(date);
            }
        } catch (Exception e) {
            formatDate = null;
        }
        return formatDate;
    }
    /**
     * Only the two-digit month followed by 月 is shown, without the year.
     */
    public String getFormatMonthTime() {
        if (TextUtils.isEmpty(time)){
            return null;
        }
        String formatDate = null;
        try {
            SimpleDateFormat sdf_day = new SimpleDateFormat("MM月");
            Date date =new Date(Long.parseLong(time));
            formatDate = sdf_day.format(date);
        } catch (Exception e) {
            formatDate = null;
        }
        return formatDate;
    }

    /**
     * Only the four-digit year followed by 年 is shown.
     */
    public String getFormatYearTime() {
        if (TextUtils.isEmpty(time)){
            return null;
        }
        String formatDate = null;
        try {
            SimpleDateFormat sdf_day = new SimpleDateFormat("yyyy年");
            Date date =new Date(Long.parseLong(time));
            formatDate = sdf_day.format(date);
        } catch (Exception e) {
            formatDate = null;
        }
        return formatDate;
    }
}
