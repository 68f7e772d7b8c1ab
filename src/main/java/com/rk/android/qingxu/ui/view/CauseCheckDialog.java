/*
 * Shows Cause items as a checkbox list. When the confirm button is pressed, it joins the names and
 * the codes of the checked items into two strings, passes them to the callback and closes. Tapping
 * a row toggles the checkbox in that row's view holder. The confirm step reads each Cause's
 * isChecked value, not the checkboxes themselves.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.CauseAdapter;
import com.rk.android.qingxu.entity.ecological.Cause;

import java.util.ArrayList;
import java.util.List;

/**
 * 原因复选对话框
 */

public final class CauseCheckDialog extends Dialog implements View.OnClickListener,
		AdapterView.OnItemClickListener{

	private ListView listView;
	private CauseAdapter causeAdapter;
	private Button sureButton;
	/**
	 * Replaced by the constructor's list, which both the adapter and onClick read.
	 */
	private List<Cause> causes = new ArrayList<>();
	private Context context;
	CauseCheckDialog.CheckResultCallback callback;

	private CauseCheckDialog(Context context) {
		super(context, R.style.MyDialogStyle);
	}

	public CauseCheckDialog(Context context, CheckResultCallback callback, List<Cause> list) {
		this(context);
		this.context = context;
		this.causes = list;
		this.callback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_checks);
		listView = (ListView) findViewById(R.id.list);
		listView.setOnItemClickListener(this);
		sureButton = (Button) findViewById(R.id.btnSure);
		sureButton.setOnClickListener(this);
		causeAdapter = new CauseAdapter(context, causes);
		listView.setAdapter(causeAdapter);
	}

	@Override
	public final void onClick(View view) {
		// Each checked item adds its value plus a trailing comma, so checked items A and B give
		// "A,B,". With nothing checked, both strings stay empty.
		String causeNames = "";
		String causeCodes = "";
		for (int i=0; i<causes.size(); i++) {
			if (causes.get(i).isChecked()) {
				causeNames = causeNames+causes.get(i).getCauseName()+",";
				causeCodes = causeCodes+causes.get(i).getCauseCode()+",";
			}
		}
		// The callback is called without a null check, so the constructor must be given one.
		callback.onResult(causeNames, causeCodes);
		dismiss();
	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
		// Row views must carry a CauseAdapter.CauseHolder as their tag, or this cast fails.
		CauseAdapter.CauseHolder cause= (CauseAdapter.CauseHolder)view.getTag();
		cause.checkBox.toggle();
	}

	/**
	 * 复选返回的结果
	 */
	public interface CheckResultCallback {
		void onResult(String causenames, String causecodes);
	}
}
