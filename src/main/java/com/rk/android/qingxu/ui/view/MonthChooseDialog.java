/*
 * Offers year and month pickers, years from 1900 to the current year and months 01 to 12, and
 * returns the choice as year-dash-month. An initial value with exactly two dash parts preselects
 * that year and month. An empty value, or any other shape, falls back to the current year and
 * month. onCreate must run before getSelectedMonth, since it creates the pickers.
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
 * 选择年月的控件
 */
public final class MonthChooseDialog extends Dialog {

	/**年*/
	private PickerView yearPicker;
	/**月*/
	private PickerView monthPicker;

	/**初始化值*/
	private String initialValue;

	public MonthChooseDialog(Context context,String initialValue) {
		super(context, R.style.MyDialogStyle);
		this.initialValue = initialValue;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_month);
		yearPicker = (PickerView) findViewById(R.id.yearPicker);
		monthPicker = (PickerView) findViewById(R.id.monthPicker);
		
		// 加载年的数据
		List<String> datas = new ArrayList<>();
		// 加载月的数据
		List<String> monthDatas = new ArrayList<>();
		for (int i = 1900; i <= Integer.parseInt(currentYear()); i++) {
			datas.add(String.valueOf(i));
		}
		for (int i = 1; i <= 12; i++) {
			// Zero-padded so entries match "MM"-formatted strings and initial parts such as "05".
			monthDatas.add(i < 10 ? "0" + i : String.valueOf(i));
		}
		yearPicker.setData(datas);
		monthPicker.setData(monthDatas);

		// 如果初始化值不为空
		if (!TextUtils.isEmpty(initialValue)) {
			String[] iv = initialValue.split("-");
			// yyyy-MM splits into two parts and is used as given. yyyy or yyyy-MM-dd fall back to
			// the current year and month.
			if (iv.length==2) {
				yearPicker.setSelected(iv[0]);
				monthPicker.setSelected(iv[1]);
			} else {
				yearPicker.setSelected(currentYear());
				monthPicker.setSelected(new SimpleDateFormat("MM").format(new Date(System.currentTimeMillis())));
			}
		} else {
			yearPicker.setSelected(currentYear());
			monthPicker.setSelected(new SimpleDateFormat("MM").format(new Date(System.currentTimeMillis())));
		}
	}

	/**
	 * 获取用户选择的日期
	 */
	public final String getSelectedMonth() {
		// The result has the form yyyy-MM, built directly from the two pickers' selected items.
		return yearPicker.getSelectedItem()+"-"+monthPicker.getSelectedItem();
	}

	/**
	 * 获取当前年
	 */
	private static String currentYear() {
		return new SimpleDateFormat("yyyy").format(new Date(System.currentTimeMillis()));
	}
}
