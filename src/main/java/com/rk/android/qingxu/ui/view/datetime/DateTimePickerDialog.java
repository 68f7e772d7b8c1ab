/*
 * Builds a date/time picker dialog whose visible columns come from the chosen type's layout, keeps
 * each column's allowed values inside an optional start/end limit, and reports the confirmed
 * choice to a listener. Each constructor first builds the dialog and looks up the picker views.
 * initLimits then fills the year, month, day, week and quarter columns and binds listeners, and
 * updateTimeColumns fills hour, minute and second. A picker absent from the layout stays null, and
 * each update method skips it. Selecting any value stores it in a selected* field and calls
 * refreshPickers, which rebuilds every column except years from coarse to fine, so each list
 * reflects the choices above it; confirming turns the selection into a string and milliseconds for
 * the listener.
 */
package com.rk.android.qingxu.ui.view.datetime;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.rk.android.library.util.DateUtils;
import com.rk.android.qingxu.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期时间选择Dialog｜DateTimePickerDialog
 */
public class DateTimePickerDialog {
    /**
     * Passed as type to the constructors; initDialog maps each value to a layout and a parse
     * pattern, and any other value keeps the full layout and the default pattern.
     */
    public static final int TYPE_YYYY = 1; // 时间类型1：年
    public static final int TYPE_YYYYMM = 2; // 时间类型2：年月
    public static final int TYPE_YYYYMMDD = 3; // 时间类型3：年月日
    public static final int TYPE_YYYYMMDDHH = 4; // 时间类型4：年月日时
    public static final int TYPE_YYYYMMDDHHMM = 5; // 时间类型5：年月日时分
    public static final int TYPE_ALL = 6; // 时间类型6：正常显示所有
    public static final int TYPE_HHMMSS = 7; // 时间类型7：小时分钟秒
    public static final int TYPE_HHMM = 8; // 时间类型8：小时分钟
    public static final int TYPE_YYYYJD = 9; // 时间类型9：年月-季度
    public static final int TYPE_YYYYWEEK = 10; // 时间类型10：年月-周
    public static final int TYPE_DAY = 11; // 时间类型11：日

    /**
     * 时间限制类型
     * BEFORE  起始时间前
     * AFTER  起始时间后
     * BETWEEN  起始时间与结束时间之间
     */
    public enum LIMIT_TYPE {
        /**
         * BEFORE and AFTER are bounded by startTime alone, BETWEEN by both startTime and endTime;
         * a null limitType leaves every column unlimited, with years running from 1900 to the
         * current year plus yearOffset.
         */
        BEFORE, AFTER, BETWEEN
    }

    /**
     * Pending selections, held as the exact text shown in each column: years have four digits,
     * quarters one digit, and all others two digits with a leading zero. An update method keeps
     * its field only if the rebuilt list contains that text, so the form must match the list
     * entries exactly. They stay null until the first update or select event fills them.
     */
    private String selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute, selectedSecond, selectedWeek, selectedQuarter;

    private int requestCode;
    private OnDateTimeSelectListener listener;
    private MaterialDialog dialog;
    /**
     * Defaults to the full year-to-second layout for the constructors that take no type.
     */
    private int type = TYPE_ALL;
    /**
     * Pattern used to parse the confirmed string; initDialog sets it to match the text that
     * getSelectedDateTime builds for the type.
     */
    private String pattern = "yyyy-MM-dd HH:mm:ss";
    private PickerView yearPicker, monthPicker, dayPicker, hourPicker, minutePicker, secondPicker, quarterPicker, weekPicker;
    /**
     * Extra years added past the current year when there is no limit, or past startYear under
     * AFTER. With the default 0, an AFTER dialog lists only startYear. BEFORE and BETWEEN ignore
     * it.
     */
    private int yearOffset = 0;
    private View extraView;
    /**
     * Limit bounds in epoch milliseconds. Only the last constructor sets endTime, and it otherwise
     * stays 0, though with a limit set initLimits and updateTimeColumns still split it into end
     * fields.
     */
    private long startTime, endTime;
    private LIMIT_TYPE limitType;
    /**
     * Calendar fields of startTime: month 1-12, quarter 1-4, and week as described in initLimits.
     * initLimits sets year through quarter, and updateTimeColumns sets hour, minute and second, so
     * time limits exist only after both have run.
     */
    private int startYear, startMonth, startDay, startHour, startMinute, startSecond, startWeek, startQuarter;
    /**
     * Same split for endTime; only the BETWEEN branches read these.
     */
    private int endYear, endMonth, endDay, endHour, endMinute, endSecond, endWeek, endQuarter;

    /**
     * 时间格式化回调
     */
    public interface OnDateTimeSelectListener {
        void onDateStringSelected(int requestCode, String dateString);

        void onTimeMillisSelected(int requestCode, long timeMillis);

        /**
         * Called after the other two callbacks, and only when an extraView was passed in; it hands
         * that view back together with the string and the milliseconds.
         */
        public void onTimeStringSelected(int requestCode, long timeMillis, String timeString, View extraView);
    }

    /**
     * No limit. initLimits and updateTimeColumns both need the picker fields that initDialog
     * fills, so initDialog must run first.
     */
    public DateTimePickerDialog(int requestCode, Activity context, int colorRes, String title, OnDateTimeSelectListener listener) {
        this.listener = listener;
        this.requestCode = requestCode;
        initDialog(context, title, colorRes);
        initLimits();
        updateTimeColumns();
    }

    public DateTimePickerDialog(int requestCode, Activity context, int colorRes, String title, OnDateTimeSelectListener listener, int type) {
        this.listener = listener;
        this.requestCode = requestCode;
        this.type = type;
        initDialog(context, title, colorRes);
        initLimits();
        updateTimeColumns();
    }

    public DateTimePickerDialog(int requestCode, Activity context, int colorRes, String title, OnDateTimeSelectListener listener, int type, View extraView) {
        this.listener = listener;
        this.requestCode = requestCode;
        this.type = type;
        this.extraView = extraView;
        initDialog(context, title, colorRes);
        initLimits();
        updateTimeColumns();
    }

    /**
     * BEFORE or AFTER bounded at startTime; endTime stays 0 with this constructor.
     */
    public DateTimePickerDialog(int requestCode, Activity context, int colorRes, String title, OnDateTimeSelectListener listener, int type, View extraView,
                                long startTime, LIMIT_TYPE limitType) {
        this.listener = listener;
        this.requestCode = requestCode;
        this.type = type;
        this.extraView = extraView;
        this.startTime = startTime;
        this.limitType = limitType;
        initDialog(context, title, colorRes);
        initLimits();
        updateTimeColumns();
    }

    /**
     * BETWEEN needs both bounds; the limit setup runs only when startTime is not after endTime.
     */
    public DateTimePickerDialog(int requestCode, Activity context, int colorRes, String title, OnDateTimeSelectListener listener, int type, View extraView,
                                long startTime, long endTime, LIMIT_TYPE limitType) {
        this.listener = listener;
        this.requestCode = requestCode;
        this.type = type;
        this.extraView = extraView;
        this.startTime = startTime;
        this.endTime = endTime;
        this.limitType = limitType;
        // When startTime is after endTime, the constructor returns before initDialog. dialog and
        // every picker then stay null, so show and dismiss do nothing and no limits are computed.
        if (startTime > endTime) return;
        else initDialog(context, title, colorRes);
        initLimits();
        updateTimeColumns();
    }

    /**
     * 获取当前年
     */
    @SuppressLint("SimpleDateFormat")
    private String getCurrentYear() {
        // Formats in the default time zone; the four-digit text matches the entries that
        // updateYears adds, so the contains check there can find it.
        SimpleDateFormat s = new SimpleDateFormat("yyyy");
        return s.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 获取当前月
     */
    @SuppressLint("SimpleDateFormat")
    private String getCurrentMonth() {
        // Two-digit output such as 03 matches the formatTwoDigits entries in the month list.
        SimpleDateFormat s = new SimpleDateFormat("MM");
        return s.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 获取当前季度
     */
    private String getCurrentQuarter() {
        // Calendar.MONTH is zero-based, so October (9) gives 9 / 3 + 1 = 4. The result is left
        // unpadded to match the quarter list.
        return String.valueOf(Calendar.getInstance().get(Calendar.MONTH) / 3 + 1);
    }


    /**
     * 获取当前周
     */
    private String getCurrentWeek() {
        // Uses the locale's default first day of week, while initLimits, updateWeeks and
        // setCalendar set Monday; padded to match the week list entries.
        return formatTwoDigits(Calendar.getInstance().get(Calendar.WEEK_OF_YEAR));
    }

    /**
     * 获取当前日
     */
    @SuppressLint("SimpleDateFormat")
    private String getCurrentDay() {
        // Two-digit day text, matching the entries updateDays builds.
        SimpleDateFormat s = new SimpleDateFormat("dd");
        return s.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 获取当前小时
     */
    @SuppressLint("SimpleDateFormat")
    private String getCurrentHour() {
        // HH is the 0-23 clock, matching the hour list entries 00 to 23.
        SimpleDateFormat s = new SimpleDateFormat("HH");
        return s.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 获取当前分钟
     */
    @SuppressLint("SimpleDateFormat")
    private String getCurrentMinute() {
        // Two-digit minute, matching the 00-59 minute list.
        SimpleDateFormat s = new SimpleDateFormat("mm");
        return s.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 获取当前秒
     */
    @SuppressLint("SimpleDateFormat")
    private String getCurrentSecond() {
        // Two-digit second, matching the 00-59 second list.
        SimpleDateFormat s = new SimpleDateFormat("ss");
        return s.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 判断当前选中的前 needed 个字段是否与 values 相同；时间字段的比较从 values[3] 开始
     */
    private boolean matchesLimit(int needed, int[] values) {
        // needed selects the fields compared: 1 is year, 2 adds month, 3 adds day, 4 adds hour and
        // 5 adds minute. A null or empty picker makes the check fail, except in the branches below
        // for layouts without date columns. Any other value of needed returns false.
        switch (needed) {
            case 1:
                if (yearPicker == null) {
                    return false;
                }
                if (TextUtils.isEmpty(yearPicker.getSelectedItem())) {
                    return false;
                }
                return values[0] == Integer.parseInt(yearPicker.getSelectedItem());
            case 2:
                if (yearPicker == null || monthPicker == null) {
                    return false;
                }
                if (TextUtils.isEmpty(yearPicker.getSelectedItem())) {
                    return false;
                }
                if (TextUtils.isEmpty(monthPicker.getSelectedItem())) {
                    return false;
                }
                // Integer.parseInt turns padded text such as 03 into 3, so it compares equal to
                // startMonth 3.
                return values[0] == Integer.parseInt(yearPicker.getSelectedItem()) && values[1] == Integer.parseInt(monthPicker.getSelectedItem());
            case 3:
                if (yearPicker != null && monthPicker != null && dayPicker != null) {
                    if (TextUtils.isEmpty(yearPicker.getSelectedItem())) {
                        return false;
                    }
                    if (TextUtils.isEmpty(monthPicker.getSelectedItem())) {
                        return false;
                    }
                    if (TextUtils.isEmpty(dayPicker.getSelectedItem())) {
                        return false;
                    }
                    return values[0] == Integer.parseInt(yearPicker.getSelectedItem()) && values[1] == Integer.parseInt(monthPicker.getSelectedItem()) && values[2] == Integer.parseInt(dayPicker.getSelectedItem());
                }
                // 没有日期选择器时视为同一天
                return true;
            case 4:
                if (yearPicker != null && monthPicker != null && dayPicker != null) {
                    if (TextUtils.isEmpty(yearPicker.getSelectedItem())) {
                        return false;
                    }
                    if (TextUtils.isEmpty(monthPicker.getSelectedItem())) {
                        return false;
                    }
                    if (TextUtils.isEmpty(dayPicker.getSelectedItem())) {
                        return false;
                    }
                    if (TextUtils.isEmpty(hourPicker.getSelectedItem())) {
                        return false;
                    }
                    return values[0] == Integer.parseInt(yearPicker.getSelectedItem()) && values[1] == Integer.parseInt(monthPicker.getSelectedItem()) && values[2] == Integer.parseInt(dayPicker.getSelectedItem()) && values[3] == Integer.parseInt(hourPicker.getSelectedItem());
                } else if (TextUtils.isEmpty(hourPicker.getSelectedItem())) {
                    return false;
                } else {
                    return values[3] == Integer.parseInt(hourPicker.getSelectedItem());
                }
            case 5:
                if (yearPicker != null && monthPicker != null && dayPicker != null) {
                    if (TextUtils.isEmpty(yearPicker.getSelectedItem())) {
                        return false;
                    }
                    if (TextUtils.isEmpty(monthPicker.getSelectedItem())) {
                        return false;
                    }
                    if (TextUtils.isEmpty(dayPicker.getSelectedItem())) {
                        return false;
                    }
                    if (TextUtils.isEmpty(hourPicker.getSelectedItem())) {
                        return false;
                    }
                    if (TextUtils.isEmpty(minutePicker.getSelectedItem())) {
                        return false;
                    }
                    return values[0] == Integer.parseInt(yearPicker.getSelectedItem()) && values[1] == Integer.parseInt(monthPicker.getSelectedItem()) && values[2] == Integer.parseInt(dayPicker.getSelectedItem()) && values[3] == Integer.parseInt(hourPicker.getSelectedItem()) && values[4] == Integer.parseInt(minutePicker.getSelectedItem());
                } else if (TextUtils.isEmpty(hourPicker.getSelectedItem())) {
                    return false;
                } else {
                    if (TextUtils.isEmpty(minutePicker.getSelectedItem())) {
                        return false;
                    }
                    return values[3] == Integer.parseInt(hourPicker.getSelectedItem()) && values[4] == Integer.parseInt(minutePicker.getSelectedItem());
                }
        }
        return false;
    }

    /**
     * Rebuilds the day list for the selected year and month, cuts it at startDay or endDay when
     * the selection is a limit month, then restores the selection.
     */
    private void updateDays() {
        if (dayPicker == null) {
            return;
        }
        List<String> days = new ArrayList<>();

        int days2 = 0;
        if (yearPicker != null || monthPicker != null) {
            // The month length comes from the picker selections; without year and month pickers
            // the current month is used instead.
            days2 = DateUtils.getDaysInMonth(Integer.parseInt(yearPicker.getSelectedItem()), Integer.parseInt(monthPicker.getSelectedItem()));
        } else {
            days2 = DateUtils.getDaysInMonth(Integer.parseInt(getCurrentYear()), Integer.parseInt(getCurrentMonth()));
        }

        // BEFORE and AFTER compare only against the start month.
        if (limitType == LIMIT_TYPE.BEFORE || limitType == LIMIT_TYPE.AFTER) {
            if (matchesLimit(2, new int[]{startYear, startMonth})) {
                if (limitType == LIMIT_TYPE.BEFORE) {
                    // When the selected month is the start month it has at least startDay days, so
                    // the bound is startDay. A start on the 10th gives 01-10 under BEFORE, and 10
                    // to the month's last day under AFTER.
                    for (int i = 1; i <= (days2 > startDay ? startDay : days2); i++) {
                        days.add(formatTwoDigits(i));
                    }
                } else {
                    for (int i = (days2 > startDay ? startDay : days2); i <= days2; i++) {
                        days.add(formatTwoDigits(i));
                    }
                }
            } else {
                for (int i = 1; i <= days2; i++) {
                    days.add(formatTwoDigits(i));
                }
            }
        } else if (limitType == LIMIT_TYPE.BETWEEN) {
            // The start month is checked first. The end bound also applies there when the end falls
            // in the same month.
            if (matchesLimit(2, new int[]{startYear, startMonth})) {
                // Example: start 2024-03-10 and end 2024-03-20 list 10 to 20. With the end in
                // April, March lists 10 to 31.
                for (int i = (days2 > startDay ? startDay : days2); i <= (endYear == startYear && endMonth == startMonth && days2 > endDay ? endDay : days2); i++) {
                    days.add(formatTwoDigits(i));
                }
            } else if (matchesLimit(2, new int[]{endYear, endMonth})) {
                // End month only: from 01 up to endDay.
                for (int i = 1; i <= (days2 > endDay ? endDay : days2); i++) {
                    days.add(formatTwoDigits(i));
                }
            } else {
                for (int i = 1; i <= days2; i++) {
                    days.add(formatTwoDigits(i));
                }
            }
        } else {
            for (int i = 1; i <= days2; i++) {
                days.add(formatTwoDigits(i));
            }
        }
        dayPicker.setData(days);

        // Keeps the previous selection across rebuilds when the new list still holds it. Otherwise
        // the current day is used, and the first listed day when that is not listed either.
        if (TextUtils.isEmpty(selectedDay)) {
            selectedDay = getCurrentDay();
        }
        if (!days.contains(selectedDay)) {
            // Falls back to the first listed day. For example, under AFTER from the 10th, a
            // remembered 05 becomes 10.
            selectedDay = days.get(0);
        }
        dayPicker.setSelected(selectedDay);
    }

    /**
     * Rebuilds the 00-23 hour list, bounded by startHour or endHour when the selected date is the
     * start or end day.
     */
    private void updateHours() {
        if (hourPicker == null) {
            return;
        }
        List<String> hours = new ArrayList<>();

        if (limitType == LIMIT_TYPE.BEFORE || limitType == LIMIT_TYPE.AFTER) {
            // matchesLimit(3) is true whenever the layout lacks date pickers, so a time-only
            // dialog always applies the start hour.
            if (matchesLimit(3, new int[]{startYear, startMonth, startDay})) {
                if (limitType == LIMIT_TYPE.BEFORE) {
                    for (int i = 0; i <= startHour; i++) {
                        hours.add(formatTwoDigits(i));
                    }
                } else {
                    for (int i = startHour; i <= 23; i++) {
                        hours.add(formatTwoDigits(i));
                    }
                }
            } else {
                for (int i = 0; i <= 23; i++) {
                    hours.add(formatTwoDigits(i));
                }
            }
        } else if (limitType == LIMIT_TYPE.BETWEEN) {
            if (matchesLimit(3, new int[]{startYear, startMonth, startDay})) {
                // The end hour caps the list only when start and end fall on the same day. 09:xx
                // to 17:xx on one day gives 09 to 17; a later end day gives 09 to 23.
                for (int i = startHour; i <= (endYear == startYear && endMonth == startMonth && endDay == startDay ? endHour : 23); i++) {
                    hours.add(formatTwoDigits(i));
                }
            } else if (matchesLimit(3, new int[]{endYear, endMonth, endDay})) {
                for (int i = 0; i <= endHour; i++) {
                    hours.add(formatTwoDigits(i));
                }
            } else {
                for (int i = 0; i <= 23; i++) {
                    hours.add(formatTwoDigits(i));
                }
            }
        } else {
            for (int i = 0; i <= 23; i++) {
                hours.add(formatTwoDigits(i));
            }
        }
        hourPicker.setData(hours);

        // A remembered hour survives a rebuild only if it is still listed; otherwise the current
        // hour is tried, then the first listed hour.
        if (TextUtils.isEmpty(selectedHour)) {
            selectedHour = getCurrentHour();
        }
        if (!hours.contains(selectedHour)) {
            selectedHour = hours.get(0);
        }
        hourPicker.setSelected(selectedHour);
    }

    /**
     * Same scheme for minutes 00-59, bounded only when the selected date and hour equal those of a
     * limit.
     */
    private void updateMinutes() {
        if (minutePicker == null) {
            return;
        }
        List<String> minutes = new ArrayList<>();

        if (limitType == LIMIT_TYPE.BEFORE || limitType == LIMIT_TYPE.AFTER) {
            if (matchesLimit(4, new int[]{startYear, startMonth, startDay, startHour})) {
                if (limitType == LIMIT_TYPE.BEFORE) {
                    for (int i = 0; i <= startMinute; i++) {
                        minutes.add(formatTwoDigits(i));
                    }
                } else {
                    for (int i = startMinute; i <= 59; i++) {
                        minutes.add(formatTwoDigits(i));
                    }
                }
            } else {
                for (int i = 0; i <= 59; i++) {
                    minutes.add(formatTwoDigits(i));
                }
            }
        } else if (limitType == LIMIT_TYPE.BETWEEN) {
            if (matchesLimit(4, new int[]{startYear, startMonth, startDay, startHour})) {
                // Example: start 10:15 and end 10:40 on one day list 15 to 40 while hour 10 is
                // selected.
                for (int i = startMinute; i <= (endYear == startYear && endMonth == startMonth && endDay == startDay && endHour == startHour ? endMinute : 59); i++) {
                    minutes.add(formatTwoDigits(i));
                }
            } else if (matchesLimit(4, new int[]{endYear, endMonth, endDay, endHour})) {
                // End hour but not start hour: 00 up to endMinute.
                for (int i = 0; i <= endMinute; i++) {
                    minutes.add(formatTwoDigits(i));
                }
            } else {
                for (int i = 0; i <= 59; i++) {
                    minutes.add(formatTwoDigits(i));
                }
            }
        } else {
            for (int i = 0; i <= 59; i++) {
                minutes.add(formatTwoDigits(i));
            }
        }
        minutePicker.setData(minutes);

        if (TextUtils.isEmpty(selectedMinute)) {
            selectedMinute = getCurrentMinute();
        }
        if (!minutes.contains(selectedMinute)) {
            selectedMinute = minutes.get(0);
        }
        minutePicker.setSelected(selectedMinute);
    }

    /**
     * Rebuilds months 01-12, bounded by startMonth or endMonth when the selected year is a limit
     * year.
     */
    private void updateMonths() {
        if (monthPicker == null) {
            return;
        }
        List<String> months = new ArrayList<>();
        if (limitType == LIMIT_TYPE.BEFORE || limitType == LIMIT_TYPE.AFTER) {
            // matchesLimit(1) is false without a year picker, so a layout without years gets all
            // twelve months under BEFORE and AFTER.
            if (matchesLimit(1, new int[]{startYear})) {
                if (limitType == LIMIT_TYPE.BEFORE) {
                    for (int i = 1; i <= startMonth; i++) {
                        months.add(formatTwoDigits(i));
                    }
                } else {
                    for (int i = startMonth; i <= 12; i++) {
                        months.add(formatTwoDigits(i));
                    }
                }
            } else {
                for (int i = 1; i <= 12; i++) {
                    months.add(formatTwoDigits(i));
                }
            }
        } else if (limitType == LIMIT_TYPE.BETWEEN && yearPicker != null) {
            if (matchesLimit(1, new int[]{startYear})) {
                // Example: 2023-11 to 2024-02 lists 11-12 in 2023 and 01-02 in 2024. Start and end
                // in one year give startMonth to endMonth.
                for (int i = startMonth; i <= (endYear == startYear ? endMonth : 12); i++) {
                    months.add(formatTwoDigits(i));
                }
            } else if (matchesLimit(1, new int[]{endYear})) {
                for (int i = 1; i <= endMonth; i++) {
                    months.add(formatTwoDigits(i));
                }
            } else {
                for (int i = 1; i <= 12; i++) {
                    months.add(formatTwoDigits(i));
                }
            }
        } else {
            for (int i = 1; i <= 12; i++) {
                months.add(formatTwoDigits(i));
            }
        }
        monthPicker.setData(months);

        if (TextUtils.isEmpty(selectedMonth)) {
            selectedMonth = getCurrentMonth();
        }
        if (!months.contains(selectedMonth)) {
            selectedMonth = months.get(0);
        }
        monthPicker.setSelected(selectedMonth);
    }

    /**
     * Quarters are 1-4 without padding, matching getCurrentQuarter and the texts tested in
     * getSelectedDateTime.
     */
    private void updateQuarters() {
        if (quarterPicker == null) {
            return;
        }
        List<String> quarters = new ArrayList<>();
        if (limitType == LIMIT_TYPE.BEFORE || limitType == LIMIT_TYPE.AFTER) {
            if (matchesLimit(1, new int[]{startYear})) {
                if (limitType == LIMIT_TYPE.BEFORE) {
                    for (int i = 1; i <= startQuarter; i++) {
                        quarters.add(String.valueOf(i));
                    }
                } else {
                    for (int i = startQuarter; i <= 4; i++) {
                        quarters.add(String.valueOf(i));
                    }
                }
            } else {
                for (int i = 1; i <= 4; i++) {
                    quarters.add(String.valueOf(i));
                }
            }
        } else if (limitType == LIMIT_TYPE.BETWEEN && yearPicker != null) {
            if (matchesLimit(1, new int[]{startYear})) {
                // Start and end in one year give startQuarter to endQuarter; for example, May
                // (month 4, quarter 2) to November (month 10, quarter 4) gives 2 to 4.
                for (int i = startQuarter; i <= (endYear == startYear ? endQuarter : 4); i++) {
                    quarters.add(String.valueOf(i));
                }
            } else if (matchesLimit(1, new int[]{endYear})) {
                for (int i = 1; i <= endQuarter; i++) {
                    quarters.add(String.valueOf(i));
                }
            } else {
                for (int i = 1; i <= 4; i++) {
                    quarters.add(String.valueOf(i));
                }
            }
        } else {
            for (int i = 1; i <= 4; i++) {
                quarters.add(String.valueOf(i));
            }
        }
        quarterPicker.setData(quarters);

        if (TextUtils.isEmpty(selectedQuarter)) {
            selectedQuarter = getCurrentQuarter();
        }
        if (!quarters.contains(selectedQuarter)) {
            selectedQuarter = quarters.get(0);
        }
        quarterPicker.setSelected(selectedQuarter);
    }

    /**
     * Same scheme for seconds, bounded only when date, hour and minute all equal a limit's.
     */
    private void updateSeconds() {
        if (secondPicker == null) {
            return;
        }
        List<String> seconds = new ArrayList<>();

        if (limitType == LIMIT_TYPE.BEFORE || limitType == LIMIT_TYPE.AFTER) {
            if (matchesLimit(5, new int[]{startYear, startMonth, startDay, startHour, startMinute})) {
                if (limitType == LIMIT_TYPE.BEFORE) {
                    for (int i = 0; i <= startSecond; i++) {
                        seconds.add(formatTwoDigits(i));
                    }
                } else {
                    for (int i = startSecond; i <= 59; i++) {
                        seconds.add(formatTwoDigits(i));
                    }
                }
            } else {
                for (int i = 0; i <= 59; i++) {
                    seconds.add(formatTwoDigits(i));
                }
            }
        } else if (limitType == LIMIT_TYPE.BETWEEN) {
            if (matchesLimit(5, new int[]{startYear, startMonth, startDay, startHour, startMinute})) {
                // The end second caps the list only when start and end share the same minute.
                for (int i = startSecond; i <= (endYear == startYear && endMonth == startMonth && endDay == startDay && endHour == startHour && endMinute == startMinute ? endSecond : 59); i++) {
                    seconds.add(formatTwoDigits(i));
                }
            } else if (matchesLimit(5, new int[]{endYear, endMonth, endDay, endHour, endMinute})) {
                for (int i = 0; i <= endSecond; i++) {
                    seconds.add(formatTwoDigits(i));
                }
            } else {
                for (int i = 0; i <= 59; i++) {
                    seconds.add(formatTwoDigits(i));
                }
            }
        } else {
            for (int i = 0; i <= 59; i++) {
                seconds.add(formatTwoDigits(i));
            }
        }
        secondPicker.setData(seconds);

        if (TextUtils.isEmpty(selectedSecond)) {
            selectedSecond = getCurrentSecond();
        }
        if (!seconds.contains(selectedSecond)) {
            selectedSecond = seconds.get(0);
        }
        secondPicker.setSelected(selectedSecond);
    }

    /**
     * Splits startTime and endTime into hour, minute and second, then fills the time columns.
     * updateHours, updateMinutes and updateSeconds replace the full lists set first, applying the
     * limits and keeping any remembered selection.
     */
    private void updateTimeColumns() {
        // With no limit, the end fields are never read, so they are left unset.
        if (limitType != null) {
            Calendar startTimeCalendar = Calendar.getInstance();
            startTimeCalendar.setTimeInMillis(startTime);
            startHour = startTimeCalendar.get(Calendar.HOUR_OF_DAY);
            startMinute = startTimeCalendar.get(Calendar.MINUTE);
            startSecond = startTimeCalendar.get(Calendar.SECOND);
            Calendar endTimeCalendar = Calendar.getInstance();
            endTimeCalendar.setTimeInMillis(endTime);
            endHour = endTimeCalendar.get(Calendar.HOUR_OF_DAY);
            endMinute = endTimeCalendar.get(Calendar.MINUTE);
            endSecond = endTimeCalendar.get(Calendar.SECOND);
        }

        List<String> hours = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {
            hours.add(formatTwoDigits(i));
        }
        List<String> minutes = new ArrayList<>();
        for (int i = 0; i <= 59; i++) {
            minutes.add(formatTwoDigits(i));
        }
        List<String> seconds = new ArrayList<>();
        for (int i = 0; i <= 59; i++) {
            seconds.add(formatTwoDigits(i));
        }

        if (hourPicker != null) {
            hourPicker.setData(hours);
            hourPicker.setSelected(getCurrentHour());
        }
        if (minutePicker != null) {
            minutePicker.setData(minutes);
            minutePicker.setSelected(getCurrentMinute());
        }
        if (secondPicker != null) {
            secondPicker.setData(seconds);
            secondPicker.setSelected(getCurrentSecond());
        }

        // Hours before minutes before seconds, since each step compares the selection settled by
        // the one before it through matchesLimit.
        if (hourPicker != null) {
            updateHours();
        }
        if (minutePicker != null) {
            updateMinutes();
        }
        if (secondPicker != null) {
            updateSeconds();
        }
    }

    /**
     * Rebuilds the week list, numbered from 01, for selectedYear.
     */
    private void updateWeeks() {
        if (weekPicker == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // Integer.parseInt needs a year already chosen, which updateYears supplies earlier in
        // initLimits; a layout with a week column therefore also needs a year column.
        if (calendar.get(Calendar.YEAR) != Integer.parseInt(selectedYear)) {
            calendar.set(Calendar.DAY_OF_YEAR, 364);
        }
        calendar.set(Calendar.YEAR, Integer.parseInt(selectedYear));
        // getMaximum is the greatest value the field can take for this calendar type (53 for a
        // Gregorian calendar), not the week count of selectedYear, so every year lists up to that
        // value.
        int weekOfYear = calendar.getMaximum(Calendar.WEEK_OF_YEAR); //一年中可能的最大周数
        List<String> weeks = new ArrayList<>();
        if (limitType == LIMIT_TYPE.BEFORE || limitType == LIMIT_TYPE.AFTER) {
            if (matchesLimit(1, new int[]{startYear})) {
                if (limitType == LIMIT_TYPE.BEFORE) {
                    for (int i = 1; i <= startWeek; i++) {
                        weeks.add(formatTwoDigits(i));
                    }
                } else {
                    for (int i = startWeek; i <= weekOfYear; i++) {
                        weeks.add(formatTwoDigits(i));
                    }
                }
            } else {
                for (int i = 1; i <= weekOfYear; i++) {
                    weeks.add(formatTwoDigits(i));
                }
            }
        } else if (limitType == LIMIT_TYPE.BETWEEN && yearPicker != null) {
            if (matchesLimit(1, new int[]{startYear})) {
                // Start and end in one year give startWeek to endWeek.
                for (int i = startWeek; i <= (endYear == startYear ? endWeek : weekOfYear); i++) {
                    weeks.add(formatTwoDigits(i));
                }
            } else if (matchesLimit(1, new int[]{endYear})) {
                for (int i = 1; i <= endWeek; i++) {
                    weeks.add(formatTwoDigits(i));
                }
            } else {
                for (int i = 1; i <= weekOfYear; i++) {
                    weeks.add(formatTwoDigits(i));
                }
            }
        } else {
            for (int i = 1; i <= weekOfYear; i++) {
                weeks.add(formatTwoDigits(i));
            }
        }
        weekPicker.setData(weeks);

        if (TextUtils.isEmpty(selectedWeek)) {
            selectedWeek = getCurrentWeek();
        }
        if (!weeks.contains(selectedWeek)) {
            selectedWeek = weeks.get(0);
        }
        weekPicker.setSelected(selectedWeek);
    }

    /**
     * Rebuilds the year list from the limit. refreshPickers never calls this, so the list changes
     * only through initLimits, at construction and in setYearOffset.
     */
    private void updateYears() {
        if (yearPicker == null) {
            return;
        }
        List<String> years = new ArrayList<>();
        if (limitType == null) {
            // Example: current year 2024 with yearOffset 2 lists 1900 to 2026.
            for (int i = 1900; i <= Integer.parseInt(getCurrentYear()) + yearOffset; i++) {
                years.add(String.valueOf(i));
            }
        } else if (limitType == LIMIT_TYPE.BEFORE) {
            for (int i = 1900; i <= startYear; i++) {
                years.add(String.valueOf(i));
            }
        } else if (limitType == LIMIT_TYPE.AFTER) {
            // AFTER example: startYear 2024 with yearOffset 5 lists 2024 to 2029; with offset 0 it
            // lists only 2024.
            for (int i = startYear; i <= startYear + yearOffset; i++) {
                years.add(String.valueOf(i));
            }
        } else if (limitType == LIMIT_TYPE.BETWEEN) {
            for (int i = startYear; i <= endYear; i++) {
                years.add(String.valueOf(i));
            }
        }
        yearPicker.setData(years);

        if (TextUtils.isEmpty(selectedYear)) {
            selectedYear = getCurrentYear();
        }
        // A previous or current year outside the allowed list falls back to the first listed year.
        if (!years.contains(selectedYear)) {
            selectedYear = years.get(0);
        }
        yearPicker.setSelected(selectedYear);
    }

    /**
     * Each listener stores the chosen text before refreshPickers, so the rebuilt lists can keep
     * it. The limit checks in matchesLimit also read the pickers' current items directly.
     */
    private void bindListeners() {
        if (yearPicker != null) {
            yearPicker.setOnSelectListener(new PickerView.OnSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectedYear = text;
                    refreshPickers();
                }
            });
        }
        if (monthPicker != null) {
            monthPicker.setOnSelectListener(new PickerView.OnSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectedMonth = text;
                    refreshPickers();
                }
            });
        }
        if (dayPicker != null) {
            dayPicker.setOnSelectListener(new PickerView.OnSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectedDay = text;
                    refreshPickers();
                }
            });
        }
        if (hourPicker != null) {
            hourPicker.setOnSelectListener(new PickerView.OnSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectedHour = text;
                    refreshPickers();
                }
            });
        }
        if (minutePicker != null) {
            minutePicker.setOnSelectListener(new PickerView.OnSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectedMinute = text;
                    refreshPickers();
                }
            });
        }
        if (secondPicker != null) {
            secondPicker.setOnSelectListener(new PickerView.OnSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectedSecond = text;
                    refreshPickers();
                }
            });
        }
        if (weekPicker != null) {
            weekPicker.setOnSelectListener(new PickerView.OnSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectedWeek = text;
                    refreshPickers();
                }
            });
        }
        if (quarterPicker != null) {
            quarterPicker.setOnSelectListener(new PickerView.OnSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectedQuarter = text;
                    refreshPickers();
                }
            });
        }
    }

    /**
     * Coarse to fine: updateDays reads the month that updateMonths just settled, updateHours reads
     * that day, and so on. Reordering would bound a column by a stale selection. Years are not
     * rebuilt, since their list does not depend on other columns.
     */
    private void refreshPickers() {
        updateMonths();
        updateDays();
        updateHours();
        updateMinutes();
        updateSeconds();
        updateWeeks();
        updateQuarters();
    }

    /**
     * Splits the limit times into calendar fields, with Monday as first day of week. It then fills
     * the date columns, years first, because the later steps compare against the year picker's
     * selection, and binds the select listeners once the lists exist.
     */
    private void initLimits() {
        if (limitType != null) {
            Calendar startTimeCalendar = Calendar.getInstance();
            startTimeCalendar.setFirstDayOfWeek(Calendar.MONDAY);
            startTimeCalendar.setTimeInMillis(startTime);
            startYear = startTimeCalendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based; adding 1 gives the 1-12 values the month list uses,
            // while the quarter below divides the zero-based month.
            startMonth = startTimeCalendar.get(Calendar.MONTH) + 1;
            startDay = startTimeCalendar.get(Calendar.DAY_OF_MONTH);
            startWeek = startTimeCalendar.get(Calendar.WEEK_OF_YEAR);
            // A late-December date that the calendar counts as week 1 of the next year is moved to
            // one past this year's last week. If getActualMaximum gives 52, the week becomes 53,
            // which keeps it at the end of its own year.
            if ((startWeek == 1) && (startTimeCalendar.get(Calendar.DAY_OF_YEAR) > 350)) {
                startWeek = startTimeCalendar.getActualMaximum(Calendar.WEEK_OF_YEAR) + 1;
            }
            startQuarter = startTimeCalendar.get(Calendar.MONTH) / 3 + 1;

            Calendar endTimeCalendar = Calendar.getInstance();
            endTimeCalendar.setFirstDayOfWeek(Calendar.MONDAY);
            endTimeCalendar.setTimeInMillis(endTime);
            endYear = endTimeCalendar.get(Calendar.YEAR);
            endMonth = endTimeCalendar.get(Calendar.MONTH) + 1;
            endDay = endTimeCalendar.get(Calendar.DAY_OF_MONTH);
            endWeek = endTimeCalendar.get(Calendar.WEEK_OF_YEAR);
            // Same late-December rule for the end bound.
            if ((endWeek == 1) && (endTimeCalendar.get(Calendar.DAY_OF_YEAR) > 350)) {
                endWeek = endTimeCalendar.getActualMaximum(Calendar.WEEK_OF_YEAR) + 1;
            }
            endQuarter = endTimeCalendar.get(Calendar.MONTH) / 3 + 1;
        }
        updateYears();
        updateMonths();
        updateDays();
        updateWeeks();
        updateQuarters();
        bindListeners();
    }

    /**
     * Reruns initLimits so the new offset reaches the year list; the hour, minute and second lists
     * stay as they are, and selections that are still listed are kept.
     */
    public void setYearOffset(int offset) {
        this.yearOffset = offset;
        initLimits();
    }

    /**
     * Presets the selection from a calendar, first clamping it into the limit; setTimeInMillis
     * moves the caller's own Calendar when it is out of range. Example: under AFTER, a calendar
     * before startTime selects startTime's fields.
     */
    public void setCalendar(Calendar calendar) {
        if (limitType == LIMIT_TYPE.BEFORE) {
            if (calendar.getTimeInMillis() > startTime) {
                calendar.setTimeInMillis(startTime);
            }
        } else if (limitType == LIMIT_TYPE.AFTER) {
            if (calendar.getTimeInMillis() < startTime) {
                calendar.setTimeInMillis(startTime);
            }
        } else if (limitType == LIMIT_TYPE.BETWEEN) {
            if (calendar.getTimeInMillis() < startTime) {
                calendar.setTimeInMillis(startTime);
            }
            if (calendar.getTimeInMillis() > endTime) {
                calendar.setTimeInMillis(endTime);
            }
        }
        if (yearPicker != null) {
            // The year goes straight to the picker, because refreshPickers does not rebuild the
            // year list; formatTwoDigits leaves four-digit years unchanged.
            yearPicker.setSelected(formatTwoDigits(calendar.get(Calendar.YEAR)));
        }
        if (monthPicker != null) {
            // The other fields are only stored; refreshPickers below applies each one if its
            // rebuilt list contains it, and otherwise falls back.
            selectedMonth = formatTwoDigits(calendar.get(Calendar.MONTH) + 1);
        }
        if (dayPicker != null) {
            selectedDay = formatTwoDigits(calendar.get(Calendar.DAY_OF_MONTH));
        }

        if (hourPicker != null) {
            selectedHour = formatTwoDigits(calendar.get(Calendar.HOUR_OF_DAY));
        }
        if (minutePicker != null) {
            selectedMinute = formatTwoDigits(calendar.get(Calendar.MINUTE));
        }
        if (secondPicker != null) {
            selectedSecond = formatTwoDigits(calendar.get(Calendar.SECOND));
        }

        if (quarterPicker != null) {
            // Zero-based month to quarter: May (4) gives 4 / 3 + 1 = 2.
            selectedQuarter = String.valueOf(calendar.get(Calendar.MONTH) / 3 + 1);
        }

        if (weekPicker != null) {
            // Cloned so that setting Monday as first day does not change the caller's calendar;
            // the late-December rule matches initLimits.
            Calendar instance = (Calendar) calendar.clone();
            instance.setFirstDayOfWeek(Calendar.MONDAY);
            int weekOfYear = instance.get(Calendar.WEEK_OF_YEAR);
            if ((weekOfYear == 1) && (instance.get(Calendar.DAY_OF_YEAR) > 350)) {
                weekOfYear = calendar.getActualMaximum(Calendar.WEEK_OF_YEAR) + 1;
            }
            selectedWeek = formatTwoDigits(weekOfYear);
        }
        refreshPickers();
    }

    /**
     * Zero-pads 0 to 9 so values match the list entries: 7 gives 07, while 10 and above, years
     * included, are unchanged.
     */
    private String formatTwoDigits(int value) {
        if (value > 9) {
            return String.valueOf(value);
        } else {
            return "0" + value;
        }
    }

    /**
     * The first matching combination wins: year, month and day give 2024-03-05, year and month
     * give 2024-03, and a single column returns its own text. With no date pickers the result is
     * empty.
     */
    private String getDatePart() {
        if (yearPicker != null && monthPicker != null && dayPicker != null) {
            return yearPicker.getSelectedItem() + "-" + monthPicker.getSelectedItem() + "-" + dayPicker.getSelectedItem();
        } else if (yearPicker != null && monthPicker != null) {
            return yearPicker.getSelectedItem() + "-" + monthPicker.getSelectedItem();
        } else if (yearPicker != null) {
            return yearPicker.getSelectedItem();
        } else if (monthPicker != null) {
            return monthPicker.getSelectedItem();
        } else if (dayPicker != null) {
            return dayPicker.getSelectedItem();
        } else {
            return "";
        }
    }

    /**
     * Chosen by the finest time picker present, but it also reads the coarser ones. A layout with
     * seconds therefore needs hour and minute pickers, and one with minutes needs an hour picker.
     */
    private String getTimePart() {
        if (secondPicker != null) {
            return hourPicker.getSelectedItem() + ":" + minutePicker.getSelectedItem() + ":" + secondPicker.getSelectedItem();
        } else if (minutePicker != null) {
            return hourPicker.getSelectedItem() + ":" + minutePicker.getSelectedItem();
        } else if (hourPicker != null) {
            return hourPicker.getSelectedItem();
        } else {
            return "";
        }
    }

    /**
     * Quarter and week layouts return only a date. All others join the date and time parts with a
     * space, for example 2024-03-05 14:30:00, matching the pattern set in initDialog.
     */
    private String getSelectedDateTime() {
        if (quarterPicker != null || weekPicker != null) {
            if (quarterPicker != null) {
                String item = quarterPicker.getSelectedItem();
                String md = "01-01";
                // A quarter maps to the first day of its first month: 3 gives yyyy-07-01.
                if ("1".equals(item)) {
                    md = "01-01";
                } else if ("2".equals(item)) {
                    md = "04-01";
                } else if ("3".equals(item)) {
                    md = "07-01";
                } else if ("4".equals(item)) {
                    md = "10-01";
                }
                return yearPicker.getSelectedItem() + "-" + md;
            } else {
                // Week mode starts from 1 January, adds (week - 1) * 7 days and keeps that month
                // and day, so week 03 adds 14 days and gives 01-15. The date arithmetic runs in
                // the current year's calendar, while the year text comes from the picker.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.MONTH, Calendar.JANUARY);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                Calendar d = (Calendar) calendar.clone();
                d.add(Calendar.DATE, (Integer.parseInt(weekPicker.getSelectedItem()) - 1) * 7); //这里PickerView获取的选择第一个为01所以这里重新-1
                return yearPicker.getSelectedItem() + "-" + formatTwoDigits(d.get(Calendar.MONTH) + 1) + "-" + formatTwoDigits(d.get(Calendar.DAY_OF_MONTH));
            }
        }
        return this.getDatePart() + " " + this.getTimePart();
    }

    /**
     * Maps type to a layout and a pattern, builds the dialog and finds the pickers. The switch
     * starts from the full layout, and an unlisted type keeps whatever pattern the field already
     * holds.
     */
    private void initDialog(Activity context, String title, int colorRes) {
        int layoutId = R.layout.dialog_datetime_picker_all;
        switch (type) {
            case TYPE_YYYY:
                layoutId = R.layout.dialog_datetime_picker_yyyy;
                pattern = "yyyy";
                break;
            // Quarter and week types parse a full date, because getSelectedDateTime returns
            // yyyy-MM-dd for them.
            case TYPE_YYYYJD:
                layoutId = R.layout.dialog_datetime_picker_yyyyjd;
                pattern = "yyyy-MM-dd";
                break;
            case TYPE_YYYYMM:
                layoutId = R.layout.dialog_datetime_picker_yyyymm;
                pattern = "yyyy-MM";
                break;
            case TYPE_YYYYMMDD:
                layoutId = R.layout.dialog_datetime_picker_yyyymmdd;
                pattern = "yyyy-MM-dd";
                break;
            case TYPE_YYYYMMDDHH:
                layoutId = R.layout.dialog_datetime_picker_yyyymmddhh;
                pattern = "yyyy-MM-dd HH";
                break;
            case TYPE_YYYYMMDDHHMM:
                layoutId = R.layout.dialog_datetime_picker_yyyymmddhhmm;
                pattern = "yyyy-MM-dd HH:mm";
                break;
            case TYPE_ALL:
                pattern = "yyyy-MM-dd HH:mm:ss";
                break;
            case TYPE_HHMMSS:
                layoutId = R.layout.dialog_datetime_picker_hhmmss;
                pattern = "HH:mm:ss";
                break;

            case TYPE_HHMM:
                layoutId = R.layout.dialog_datetime_picker_hhmm;
                pattern = "HH:mm";
                break;
            case TYPE_YYYYWEEK:
                layoutId = R.layout.dialog_datetime_picker_yyyyweek;
                pattern = "yyyy-MM-dd";
                break;

            case TYPE_DAY:
                layoutId = R.layout.dialog_datetime_picker_day;
                pattern = "dd";
                break;
        }
        dialog = new MaterialDialog.Builder(context)
                .theme(Theme.LIGHT)
                .title(title)
                .customView(layoutId, false)
                .positiveText("确认")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Nothing is built or parsed when no listener is set.
                        if (listener != null) {
                            String dateTime = getSelectedDateTime();
                            // Parsed with the type's pattern before any callback runs; the string
                            // callback then fires before the milliseconds one.
                            long millis = DateUtils2.parseToMillis(dateTime, pattern);
                            listener.onDateStringSelected(requestCode, dateTime);
                            listener.onTimeMillisSelected(requestCode, millis);
                            if (extraView != null) {
                                listener.onTimeStringSelected(requestCode, millis, dateTime, extraView);
                            }
                        }
                    }
                })
                .positiveColorRes(colorRes)
                .negativeText("取消")
                .negativeColorRes(R.color.picker_gray)
                .build();
        // findViewById returns null for ids the chosen layout lacks, and those null fields are how
        // every other method tells which columns exist.
        yearPicker = (PickerView) dialog.getCustomView().findViewById(R.id.yearPicker);
        monthPicker = (PickerView) dialog.getCustomView().findViewById(R.id.monthPicker);
        dayPicker = (PickerView) dialog.getCustomView().findViewById(R.id.dayPicker);
        hourPicker = (PickerView) dialog.getCustomView().findViewById(R.id.hourPicker);
        minutePicker = (PickerView) dialog.getCustomView().findViewById(R.id.minutePicker);
        secondPicker = (PickerView) dialog.getCustomView().findViewById(R.id.secondPicker);
        quarterPicker = (PickerView) dialog.getCustomView().findViewById(R.id.quarterPicker);
        weekPicker = (PickerView) dialog.getCustomView().findViewById(R.id.weekPicker);
    }

    public void show() {
        // dialog is null only when the BETWEEN constructor got a startTime after endTime.
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        // Same null case as show: nothing was built, so there is nothing to dismiss.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
