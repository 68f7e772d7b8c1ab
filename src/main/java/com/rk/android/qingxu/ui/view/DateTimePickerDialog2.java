/*
 * Lets the user pick a year, month, day and hour on PickerView wheels. The number of
 * dash-separated parts in the initial date decides which wheels are made visible and what the
 * getters return. onCreate inflates the layout, finds the four pickers, then initData fills the
 * lists, selects the defaults, builds the day list and attaches listeners. Changing the year or
 * month rebuilds the day list to fit that month. The chosen day is kept in dayValue, so it is
 * selected again whenever it still exists.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.rk.android.library.util.DateUtil;
import com.rk.android.qingxu.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 选择（时间、小时范围）
 *
 */
public class DateTimePickerDialog2 extends Dialog {
	private PickerView yearPicker;// 年
	private PickerView monthPicker;// 月
	private PickerView dayPicker;// 日
	private PickerView hourPicker;// 小时
	private String initDate;// 要显示的时间
	/**
	 * Last chosen day as a two-digit string; null makes updateDays fall back to today's day of the
	 * month.
	 */
	private String dayValue;

	public DateTimePickerDialog2(Context context, String initDate) {
		super(context, R.style.MyDialogStyle);
		this.initDate = initDate;
	}

	/**
	 * 获取今天日期
	 */
	private String getToday() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd");
		Date date = new Date(System.currentTimeMillis());
		return dateFormat.format(date);
	}

	/**
	 * 获取当前月
	 */
	private String getCurrentMonth() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM");
		Date date = new Date(System.currentTimeMillis());
		return dateFormat.format(date);
	}

	/**
	 * 获取当前年
	 */
	private String getCurrentYear() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
		Date date = new Date(System.currentTimeMillis());
		return dateFormat.format(date);
	}

    /**
     * Set in initData from the part count of initDate; stays 0 when initDate is empty or splits
     * into five or more parts.
     */
    private int dateType = 0;// 0 2016-06-16；1 2016；2 2016-06；3 2016-06-16；4 2016-06-16 08

	/**
	 * 初始化时间数据，有默认值
	 */
	private void initData() {
		List<String> yearList = new ArrayList<String>();
		List<String> monthList = new ArrayList<String>();
		List<String> hourList = new ArrayList<String>();
		// 初始化年
		for (int i = 1900; i <= Integer.parseInt(getCurrentYear()); i++) {
			yearList.add(String.valueOf(i));
		}

		// 初始化月
		for (int i = 1; i <= 12; i++) {
			monthList.add((i < 10 ? "0" : "") + i);
		}
		// 初始化小时
		for (int i = 0; i < 24; i++) {
            hourList.add((i < 10 ? "0" : "") + i);
        }

		yearPicker.setData(yearList);
		monthPicker.setData(monthList);

        hourPicker.setData(hourList);

        // 设置默认值
		if (!TextUtils.isEmpty(initDate)) {
			// Example: "2016-06" splits into 2 parts, giving dateType 2, the year and month wheels
			// shown and no preset day. Four parts need three dashes, e.g. "2016-06-16-08", whose
			// fourth part selects hour "08".
			String[] array = initDate.split("-");
            if (array.length == 1) {
                dateType = 1;
                yearPicker.setSelected(array[0]);
                // With a year-only string the month wheel is not made visible, but it still gets
                // the current month so the day list can be sized.
                monthPicker.setSelected(getCurrentMonth());
                yearPicker.setVisibility(View.VISIBLE);
            } else if (array.length == 2) {
                dateType = 2;
                yearPicker.setSelected(array[0]);
                monthPicker.setSelected(array[1]);
                dayValue = null;
                yearPicker.setVisibility(View.VISIBLE);
                monthPicker.setVisibility(View.VISIBLE);
            } else if (array.length == 3) {
                dateType = 3;
                yearPicker.setSelected(array[0]);
                monthPicker.setSelected(array[1]);
                dayValue = array[2];
                yearPicker.setVisibility(View.VISIBLE);
                monthPicker.setVisibility(View.VISIBLE);
                dayPicker.setVisibility(View.VISIBLE);
            } else if (array.length == 4) {
                dateType = 4;
                yearPicker.setSelected(array[0]);
                monthPicker.setSelected(array[1]);
                hourPicker.setSelected(array[3]);
                dayValue = array[2];
                yearPicker.setVisibility(View.VISIBLE);
                monthPicker.setVisibility(View.VISIBLE);
                dayPicker.setVisibility(View.VISIBLE);
                hourPicker.setVisibility(View.VISIBLE);
            } else {
                yearPicker.setSelected(getCurrentYear());
                monthPicker.setSelected(getCurrentMonth());
                dayValue = null;
            }
		} else {
			yearPicker.setSelected(getCurrentYear());
			monthPicker.setSelected(getCurrentMonth());
            dayValue = null;
		}

        // The year and month selections must be in place first because updateDays reads them.
        // Listeners are attached last, once the defaults are set.
        updateDays();

        bindListeners();
    }

	/**
	 * 更新天数
	 */
	private void updateDays() {
		// Rebuilds the day list from DateUtil.daysInMonth for the selected year and month. For
		// example, if it returns 29 for 2016-02, the days are 01 to 29.
		List<String> dayList = new ArrayList<String>();
		// 初始化天，按所选年月计算天数
		for (int i = 1; i <= DateUtil.daysInMonth(
                Integer.parseInt(yearPicker.getSelectedItem()),
                Integer.parseInt(monthPicker.getSelectedItem())); i++) {

			dayList.add((i < 10 ? "0" : "") + i);
		}

		dayPicker.setData(dayList);

        if (TextUtils.isEmpty(dayValue)) {
            dayValue = getToday();
        }

        // Example: a day of "31" kept from January is missing after switching to February, so the
        // selection falls back to "01".
        if (!dayList.contains(dayValue)) {// 天不在列表中，默认选择01
            dayValue = "01";
        }

        dayPicker.setSelected(dayValue);
	}

	/**
	 * 获取UI
	 */
	private void findViews() {
		yearPicker = (PickerView) findViewById(R.id.yearPicker);
		monthPicker = (PickerView) findViewById(R.id.monthPicker);
		dayPicker = (PickerView) findViewById(R.id.dayPicker);
		hourPicker = (PickerView) findViewById(R.id.hourPicker);
	}

    private void bindListeners() {
        yearPicker.setOnSelectListener(new PickerView.OnSelectListener() {

            @Override
            public void onSelect(String text) {
                updateDays();
            }
        });

        monthPicker.setOnSelectListener(new PickerView.OnSelectListener() {

            @Override
            public void onSelect(String text) {
                updateDays();
            }
        });

        dayPicker.setOnSelectListener(new PickerView.OnSelectListener() {

            @Override
            public void onSelect(String text) {
                // Only records the day; the day list is rebuilt only when the year or month
                // changes.
                dayValue = text;
            }
        });

    }

	/**
	 * 获取选择的日期（格式化后）
	 */
	public String getFormattedDate() {
        // m is used only in the final branch, i.e. for dateType 0 or 4, so the hour never reaches
        // the formatted result.
        String m = yearPicker.getSelectedItem() + "-"
                + monthPicker.getSelectedItem() + "-"
                + dayPicker.getSelectedItem();

        // Type 1 appends "-01" so the year alone can be parsed as a month. The output shape
        // depends on DateUtil.formatDate.
        if (dateType == 1)
            return DateUtil.formatDate(DateUtil.parseMonth(yearPicker.getSelectedItem() + "-01"));
        else if (dateType == 2)
            return DateUtil.formatDate(DateUtil.parseMonth(yearPicker.getSelectedItem() + "-" + monthPicker.getSelectedItem()));
        else if (dateType == 3)
            return DateUtil
                    .formatDate(DateUtil.parseDay(yearPicker.getSelectedItem() + "-" + monthPicker.getSelectedItem() + "-"
                            + dayPicker.getSelectedItem()));
        else
		    return DateUtil.formatDate(DateUtil.parseDay(m));
	}

	/**
	 * 获取年月
	 */
	public String getYearMonth() {
		String m = yearPicker.getSelectedItem() + "-"
				+ monthPicker.getSelectedItem();
		return m;
	}

	/**
	 * 获取月
	 */
	public String getMonth() {
		return monthPicker.getSelectedItem();
	}

	/**
	 * 获取年
	 */
	public String getYear() {
		return yearPicker.getSelectedItem();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_date);
		// findViews must precede initData, which dereferences all four pickers.
		findViews();
		initData();
	}

    /**
     * 返回一个选择时间，如：2016、2016-05、2016-05-18、2016-05-18 08格式
     */
    public String getSelectedDate() {
        // Builds the string straight from the wheels. Type 4 joins day and hour with a space, e.g.
        // "2016-05-18 08". Type 0 returns the full year-month-day, like type 3.
        if (dateType == 1)
            return yearPicker.getSelectedItem();
        else if (dateType == 2)
            return yearPicker.getSelectedItem() + "-" + monthPicker.getSelectedItem();
        else if (dateType == 3)
            return yearPicker.getSelectedItem() + "-" + monthPicker.getSelectedItem() + "-" + dayPicker.getSelectedItem();
        else if (dateType == 4)
            return yearPicker.getSelectedItem() + "-" + monthPicker.getSelectedItem() + "-" + dayPicker.getSelectedItem() + " " + hourPicker.getSelectedItem();
        else
            return yearPicker.getSelectedItem() + "-" + monthPicker.getSelectedItem() + "-" + dayPicker.getSelectedItem();
    }
}
