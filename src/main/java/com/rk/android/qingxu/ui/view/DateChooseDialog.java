/*
 * Builds year, month, day and hour pickers. The number of dash-separated parts in the initial
 * value sets pickerLevel from 1 to 4, which chooses the visible pickers and the format
 * getSelectedDate returns. refreshDays rebuilds the day list from the selected year and month, and
 * the year and month listeners call it again. The day listener writes selectedDay back, so the
 * chosen day carries over a rebuild. onCreate must run before refreshDays or getSelectedDate,
 * since it creates the pickers.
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
 * 选择年月日的控件，支持到年，到月，到日，到日时四个级别的选择
 */
public final class DateChooseDialog extends Dialog {

	/**年*/
	private PickerView yearPicker;
	/**月*/
	private PickerView monthPicker;
	/**日*/
	private PickerView dayPicker;
	/**时*/
	private PickerView hourPicker;

	/**选择控件的级别，对应关系1:年，2:月，3:日，4:时*/
	private int pickerLevel=0;
	/**日选择控件的值*/
	String selectedDay;
	/**初始化值*/
	private String initialValue;

	/**
	 * initialValue may be empty or null; then the current year and month are preselected and
	 * pickerLevel stays 0.
	 */
	public DateChooseDialog(Context context,String initialValue) {
		super(context, R.style.MyDialogStyle);
		this.initialValue = initialValue;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_date);
		yearPicker = (PickerView) findViewById(R.id.yearPicker);
		monthPicker = (PickerView) findViewById(R.id.monthPicker);
		dayPicker = (PickerView) findViewById(R.id.dayPicker);
		hourPicker = (PickerView) findViewById(R.id.hourPicker);
		
		// 加载年的数据
		List<String> datas = new ArrayList<>();
		// 加载月的数据
		List<String> monthDatas = new ArrayList<>();
		//加载日时的数据
		List<String> hourDatas = new ArrayList<>();
		// Years run from 1900 up to the current year inclusive, read when onCreate runs.
		for (int i = 1900; i <= Integer.parseInt(currentYear()); i++) {
			datas.add(String.valueOf(i));
		}
		for (int i = 1; i <= 12; i++) {
			// Zero-padded to two digits so entries match "MM"-formatted strings and split parts
			// such as "05".
			monthDatas.add(i < 10 ? "0" + i : String.valueOf(i));
		}
		for (int i=0; i<24; i++) {
			hourDatas.add(i<10?"0"+i:String.valueOf(i));
		}

		yearPicker.setData(datas);
		monthPicker.setData(monthDatas);
		hourPicker.setData(hourDatas);

		// 如果初始化值不为空
		if (!TextUtils.isEmpty(initialValue)) {
			// A value shaped like yyyy-MM-dd-HH splits into four parts and gives level 4. yyyy-MM
			// gives two parts and level 2.
			String[] iv = initialValue.split("-");
			if (iv.length==1) {
				// At level 1 the month is still preselected, because refreshDays parses the month
				// picker's selection.
				pickerLevel=1;
				yearPicker.setSelected(iv[0]);
				monthPicker.setSelected(currentMonth());
				yearPicker.setVisibility(View.VISIBLE);
			} else if (iv.length==2) {
				pickerLevel=2;
				yearPicker.setSelected(iv[0]);
				monthPicker.setSelected(iv[1]);
				selectedDay=null;
				yearPicker.setVisibility(View.VISIBLE);
				monthPicker.setVisibility(View.VISIBLE);
			} else if (iv.length==3) {
				pickerLevel=3;
				yearPicker.setSelected(iv[0]);
				monthPicker.setSelected(iv[1]);
				selectedDay=iv[2];
				yearPicker.setVisibility(View.VISIBLE);
				monthPicker.setVisibility(View.VISIBLE);
				dayPicker.setVisibility(View.VISIBLE);
			} else if (iv.length==4) {
				pickerLevel=4;
				yearPicker.setSelected(iv[0]);
				monthPicker.setSelected(iv[1]);
				hourPicker.setSelected(iv[3]);
				selectedDay=iv[2];
				yearPicker.setVisibility(View.VISIBLE);
				monthPicker.setVisibility(View.VISIBLE);
				dayPicker.setVisibility(View.VISIBLE);
				hourPicker.setVisibility(View.VISIBLE);
			} else {
				yearPicker.setSelected(currentYear());
				monthPicker.setSelected(currentMonth());
				selectedDay=null;
			}
		} else {
			yearPicker.setSelected(currentYear());
			monthPicker.setSelected(currentMonth());
			selectedDay = null;
		}

		// Must follow the year and month selection, because the day count depends on both.
		refreshDays();
		// Listeners are attached only after the initial selections, so the setup above triggers no
		// refresh through them.
		yearPicker.setOnSelectListener(new DateYearSelectListener (this));
		monthPicker.setOnSelectListener(new DateMonthSelectListener (this));
		dayPicker.setOnSelectListener(new DateDaySelectListener (this));
	}

	/**
	 * 天数选择控件刷新其数据
	 */
	final void refreshDays() {
		// 加载天的数据
		List<String> dayDatas = new ArrayList<>();
		// One entry per day of the selected month, as DateUtil.daysInMonth counts it. Both
		// selections must parse as integers.
		for (int i = 1; i <= DateUtil.daysInMonth(Integer.parseInt(yearPicker.getSelectedItem()), Integer.parseInt(monthPicker.getSelectedItem())); i++) {
			dayDatas.add(i < 10 ? "0" + i : String.valueOf(i));
		}
		dayPicker.setData(dayDatas);
		// With no remembered day, today's day of the month is used.
		if (TextUtils.isEmpty(selectedDay)) {
			selectedDay = new SimpleDateFormat("dd").format(new Date(System.currentTimeMillis()));
		}
		// A remembered day missing from the new month resets to "01". For example, "31" after
		// switching to a 30-day month.
		if (!dayDatas.contains(selectedDay)) {
			selectedDay = "01";
		}
		dayPicker.setSelected(selectedDay);
	}

	/**
	 * 获取用户选择的日期
	 */
	public final String getSelectedDate() {
		if (pickerLevel==1) {
			return yearPicker.getSelectedItem();
		} else if (pickerLevel==2) {
			return yearPicker.getSelectedItem()+"-"+monthPicker.getSelectedItem();
		} else if (pickerLevel==3) {
			return yearPicker.getSelectedItem() + "-" + monthPicker.getSelectedItem() + "-" + dayPicker.getSelectedItem();
		} else if (pickerLevel==4) {
			// Level 4 separates the hour with a space, giving yyyy-MM-dd HH.
			return yearPicker.getSelectedItem()+"-"+monthPicker.getSelectedItem() + "-" + dayPicker.getSelectedItem()+" "+hourPicker.getSelectedItem();
		} else {
			// Level 0 returns year, month and day even though the layout alone decides which
			// pickers are shown.
			return yearPicker.getSelectedItem()+"-"+monthPicker.getSelectedItem() + "-" + dayPicker.getSelectedItem();
		}
	}

	/**
	 * 获取当前年
	 */
	private static String currentYear() {
		return new SimpleDateFormat("yyyy").format(new Date(System.currentTimeMillis()));
	}

	/**
	 * 获取当前月
	 */
	private static String currentMonth() {
		return new SimpleDateFormat("MM").format(new Date(System.currentTimeMillis()));
	}
}
