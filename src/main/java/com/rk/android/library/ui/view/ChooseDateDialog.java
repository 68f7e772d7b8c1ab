/*
 * Shows a dialog with year, month and day pickers and reports the chosen date as "yyyy-MM-dd"
 * style text. The constructor only stores the starting date. onCreate inflates the layout, looks
 * up the pickers and then fills them, so the pickers exist only after the dialog is created.
 * updateDays rebuilds the day list whenever the year or month changes. selectedDay carries the
 * wanted day across those rebuilds and falls back to "01" when the new list has no such entry.
 */
package com.rk.android.library.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.rk.android.library.R;
import com.rk.android.qingxu.ui.view.PickerView;
import com.rk.android.library.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 选择日期
 *
 */
public class ChooseDateDialog extends Dialog {

    private PickerView yearPicker;
    private PickerView monthPicker;
    private PickerView dayPicker;

    /**
     * Day to reselect after the day list is rebuilt. It is kept as two-digit text so it can match
     * the list entries, and null means use today's day.
     */
    private String selectedDay;
    /**
     * Starting date, split on "-". Null or empty starts on the current year and month.
     */
    private String initialDate;

    public ChooseDateDialog(Context context, String initialDate) {
        super(context, R.style.MyDialogStyle);
        this.initialDate = initialDate;
    }

    /**
     * Each of these helpers formats the current time in the default time zone. The result is
     * zero-padded text such as "07", which matches the picker entries.
     */
    private String getCurrentDay() {
        return new SimpleDateFormat("dd").format(new Date(System.currentTimeMillis()));
    }

    private String getCurrentMonth() {
        return new SimpleDateFormat("MM").format(new Date(System.currentTimeMillis()));
    }

    private String getCurrentYear() {
        return new SimpleDateFormat("yyyy").format(new Date(System.currentTimeMillis()));
    }

    private void initPickers() {
        // 年份取值范围1900-当前
        List<String> yearList = new ArrayList<String>();
        // The end year is read from the clock, so the list runs from 1900 up to and including this
        // year.
        for (int i = 1900; i <= Integer.parseInt(getCurrentYear()); i++) {
            yearList.add(String.valueOf(i));
        }
        List<String> monthList = new ArrayList<String>();
        // 月份取值范围1-12
        for (int i = 1; i <= 12; i++) {
            // Zero-padded so entries compare equal to "MM" output and to parsed date pieces; for
            // example, 3 becomes "03".
            monthList.add((i < 10 ? "0" : "") + i);
        }

        yearPicker.setData(yearList);
        monthPicker.setData(monthList);

        if (!TextUtils.isEmpty(initialDate)) {
            // "2020-02-30" gives the pieces "2020", "02" and "30". "2020/02/30" gives a single
            // piece and falls back to the current year and month.
            String[] datePieces = initialDate.split("-");
            if (datePieces.length != 3) {
                yearPicker.setSelected(getCurrentYear());
                monthPicker.setSelected(getCurrentMonth());
                selectedDay = null;
            } else {
                yearPicker.setSelected(datePieces[0]);
                monthPicker.setSelected(datePieces[1]);
                selectedDay = datePieces[2];
            }
        } else {
            yearPicker.setSelected(getCurrentYear());
            monthPicker.setSelected(getCurrentMonth());
            selectedDay = null;
        }

        // Runs after both year and month are selected because the day count depends on them.
        // Listeners are attached only afterwards, so this setup does not pass through them.
        updateDays();

        setListeners();
    }

    /**
     * 根据年份和月份更新天数
     */
    private void updateDays() {

        List<String> dayList = new ArrayList<String>();
        // days of month
        int dayOfMonth = DateUtils.getDaysInMonth(Integer.parseInt(yearPicker
                .getSelectedItem()), Integer.parseInt(monthPicker.getSelectedItem()));
        for (int i = 1; i <= dayOfMonth; i++) {
            dayList.add((i < 10 ? "0" : "") + i);
        }

        dayPicker.setData(dayList);
        // An empty selectedDay means today's day. A day missing from the rebuilt list becomes
        // "01"; examples are "30" when the count returned for 2020 and 02 is 29, or an unpadded
        // "5".
        if (TextUtils.isEmpty(selectedDay)) {
            selectedDay = getCurrentDay();
        }
        if (!dayList.contains(selectedDay)) {
            selectedDay = "01";
        }
        dayPicker.setSelected(selectedDay);
    }

    private void initViews() {
        yearPicker = (PickerView) findViewById(R.id.yearPicker);
        monthPicker = (PickerView) findViewById(R.id.monthPicker);
        dayPicker = (PickerView) findViewById(R.id.dayPicker);
    }

    private void setListeners() {
        yearPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                // 年份变化，更新月份天数
                updateDays();
            }
        });
        monthPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                // 月份变化，更新天数
                updateDays();
            }
        });
        dayPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                // Only this listener records the user's choice, so a later year or month change
                // can try to keep it.
                selectedDay = text;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_date);
        initViews();
        initPickers();
    }

    /**
     * Joins the three shown items with "-", the same separator initPickers splits on, so the
     * result can be passed back as the initial date. Call it only after onCreate.
     */
    public String getSelectedDate() {
        StringBuilder dateBuilder = new StringBuilder();
        dateBuilder.append(yearPicker.getSelectedItem()).append("-")
                .append(monthPicker.getSelectedItem()).append("-")
                .append(dayPicker.getSelectedItem());
        return dateBuilder.toString();
    }

}
