/*
 * Lets the user pick a year and month on two PickerView wheels and read them back as
 * year-dash-month. onCreate inflates the layout, finds both pickers, then initData fills years
 * 1900 through the current year and months 01 to 12 and selects the defaults. Only an initial
 * string with exactly two dash-separated parts is used as the default. Anything else, including
 * null or empty, selects the current year and month.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.rk.android.qingxu.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 选择时间对话框,选择年月
 *
 */
public class YearMonthPickerDialog extends Dialog {
	private PickerView yearPicker;// 年
	private PickerView monthPicker;// 月
	private String initDate;// 要显示的时间

	public YearMonthPickerDialog(Context context, String initDate) {
		super(context, R.style.MyDialogStyle);
		this.initDate = initDate;
	}

	/**
	 * 初始化时间数据，有默认值
	 */
	private void initData() {
		List<String> yearList = new ArrayList<String>();
		List<String> monthList = new ArrayList<String>();

		// 初始化年
		for (int i = 1900; i <= Integer.parseInt(getCurrentYear()); i++) {
			yearList.add(String.valueOf(i));
		}

		// 初始化月
		for (int i = 1; i <= 12; i++) {
			// Zero-padded to two digits, so an initial "06" matches an entry and getYearMonth
			// yields e.g. "2016-06".
			monthList.add((i < 10 ? "0" : "") + i);
		}

		yearPicker.setData(yearList);
		monthPicker.setData(monthList);

		// 设置默认值
		if (!TextUtils.isEmpty(initDate)) {
			String[] array = initDate.split("-");
            if (array.length == 2) {
                yearPicker.setSelected(array[0]);
                monthPicker.setSelected(array[1]);
            } else {
                yearPicker.setSelected(getCurrentYear());
                monthPicker.setSelected(getCurrentMonth());
            }
		} else {
			yearPicker.setSelected(getCurrentYear());
			monthPicker.setSelected(getCurrentMonth());
		}
    }

	/**
	 * 获取UI
	 */
	private void findViews() {
		yearPicker = (PickerView) findViewById(R.id.yearPicker);
		monthPicker = (PickerView) findViewById(R.id.monthPicker);
	}

	/**
	 * 获取当前月
	 */
	public String getCurrentMonth() {
		// Uses the default locale and time zone of the device.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM");
		Date date = new Date(System.currentTimeMillis());
		return dateFormat.format(date);
	}

	/**
	 * 获取当前年
	 */
	public String getCurrentYear() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
		Date date = new Date(System.currentTimeMillis());
		return dateFormat.format(date);
	}

	/**
	 * 获取选择的年月
	 */
	public String getYearMonth() {
		// Reads the current wheel selections. The pickers are only set in onCreate, so calling
		// this before the dialog is created throws.
		String m = yearPicker.getSelectedItem() + "-"
				+ monthPicker.getSelectedItem();
		return m;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_month);
		findViews();
		initData();
	}
}
