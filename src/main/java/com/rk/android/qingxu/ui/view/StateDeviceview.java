/*
 * Fills itself with a ListView from the pop_list_view_match layout and binds a DeviceNameAdapter
 * built from the activity, handler, state list and device code. The list is inflated first because
 * binding the adapter needs it.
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
import com.rk.android.qingxu.adapter.ecological.DeviceNameAdapter;
import com.rk.android.qingxu.entity.ecological.StateList;

import java.util.ArrayList;
import java.util.List;

public class StateDeviceview extends LinearLayout {

	public StateDeviceview(Context context) {
		super(context);
	}
	private Activity activity;
	private Handler handler;
	private List<StateList> stateList;
	private String deviceCode;

	public StateDeviceview(Activity activity,Handler handler,List<StateList>stateList,String deviceCode) {
		// The superclass gets the application context; the activity is kept for inflation and for
		// the adapter.
		this(activity.getApplicationContext());

		this.activity = activity;
		this.handler = handler;
		this.stateList = stateList;
		this.deviceCode = deviceCode;
		
		initListView();
		bindAdapter();
	}
	private ListView listView;
	
	private void bindAdapter() {
		// A null list is replaced with an empty one, so the adapter always gets a list and simply
		// shows no rows.
		if(stateList == null){
			stateList = new ArrayList<StateList>();
		}
		listView.setAdapter(new DeviceNameAdapter(activity, handler, stateList,deviceCode));
	}
	
	private void initListView() {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.pop_list_view_match, this, true);
		
		listView = (ListView) view.findViewById(R.id.listView);
	}

}
