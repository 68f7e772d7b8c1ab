/*
 * Wraps a plain ListView, inflated from pop_list_view, that shows JcParam rows through a
 * JcParamAdapter. The Activity constructor stores the list, the handler and the selected
 * paramCode, and passes all three to the adapter, to which the view keeps no reference.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.JcParamAdapter;
import com.rk.android.qingxu.entity.ecological.JcParam;

import java.util.ArrayList;
import java.util.List;

public class JcParamsView extends LinearLayout {
	private Activity activity;
	private List<JcParam> paramList;
	private Handler handler;
	private ListView listView;
	private String paramCode;
	public JcParamsView(Context context) {
		super(context);
	}

	public JcParamsView(Activity activity, Handler handler,
			List<JcParam> paramList,String paramCode) {
		this(activity.getApplicationContext());
		this.activity = activity;
		this.handler = handler;
		this.paramList = paramList;
		this.paramCode=paramCode;
		View viewTree = LayoutInflater.from(this.activity).inflate(R.layout.pop_list_view, this,true);
		listView = (ListView) viewTree.findViewById(R.id.listView);
		// A null list is replaced by an empty one, so the adapter always receives a list.
		if(this.paramList==null){
			this.paramList = new ArrayList<JcParam>();
		}
		listView.setAdapter(new JcParamAdapter(this.activity, this.handler, this.paramList,this.paramCode));
	}
	
}
