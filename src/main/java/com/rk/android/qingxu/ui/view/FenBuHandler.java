/*
 * Routes each message code to the FenBuView it holds, reading and writing the view's
 * package-visible fields directly, on the looper of the thread that built it. A station load
 * replaces one list, redraws the markers, then ends the spinner by sending 10006 to itself. A
 * parameter choice resets the view, searches the district and redraws with the new code.
 */
package com.rk.android.qingxu.ui.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.mapapi.map.InfoWindow;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;

import java.util.List;

/**
 * Results and map events of the distribution view: parameters (10032), micro (10009) and town
 * (10056) stations, markers (10005, 10074), the locate button swap (10006, 10007), the station
 * (10008) and event (10047) bubbles and the parameter choice (10026).
 */
final class FenBuHandler extends Handler {
	final FenBuView view;

	FenBuHandler(FenBuView view) {
		super();
		this.view = view;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 10032) {
			view.onParamListLoaded((List<ParamInfo>) msg.obj);
		} else if (msg.what == 10009 || msg.what == 10056) {
			List<ZhanDianDetail> target = msg.what == 10009 ? view.monitorStations : view.pointStations;
			// Clearing before addAll replaces the stations instead of adding to the previous ones.
			target.clear();
			target.addAll((List<ZhanDianDetail>) msg.obj);
			view.refreshMarkers();
			sendEmptyMessage(10006);
		} else if (msg.what == 10010) {
			sendEmptyMessage(10006);
		} else if (msg.what == 10005) {
			// arg1 and arg2 pass through unchanged, together with the parameter code current when
			// the message is handled, not when it was sent.
			view.addStationMarker((ZhanDianDetail) msg.obj, msg.arg1, msg.arg2, view.paramCode);
		} else if (msg.what == 10074) {
			view.addTaskMarker((TaskInfo) msg.obj, msg.arg1);
		} else if (msg.what == 10006) {
			view.progressBar.setVisibility(View.GONE);
			view.locationIcon.setVisibility(View.VISIBLE);
		} else if (msg.what == 10007) {
			view.locationIcon.setVisibility(View.GONE);
			view.progressBar.setVisibility(View.VISIBLE);
		} else if (msg.what == 10008) {
			view.refreshInfoWindow((ZhanDianDetail) msg.obj);
		} else if (msg.what == 10011) {
			if (view.baiduMap != null) {
				view.baiduMap.hideInfoWindow();
			}
		} else if (msg.what == 10047) {
			// The bubble needs both the map and a selected position; without either, the event is
			// dropped.
			if (view.baiduMap == null || view.selectedPosition == null) {
				return;
			}
			// It is built once and reused, so later events only rebind its content.
			if (view.eventMapInfoView == null) {
				view.eventMapInfoView = new EventMapInfoView(view.activity, this, view);
			}
			view.eventMapInfoView.bind((TaskInfo) msg.obj);
			view.baiduMap.showInfoWindow(new InfoWindow(view.eventMapInfoView, view.selectedPosition,
					-view.getResources().getDimensionPixelSize(R.dimen.dp_size_22)));
		} else if (msg.what == 10026) {
			if (view.baiduMap == null) {
				return;
			}
			ParamInfo selected = (ParamInfo) msg.obj;
			for (ParamInfo info : view.paramList) {
				// Every entry whose display name matches gets 1 and the rest get 0; names, not
				// object identity, decide the match.
				info.setSelectType(info.getDisplayName().equals(selected.getDisplayName()) ? 1 : 0);
			}
			view.paramAdapter.setParamList(view.paramList);
			view.paramAdapter.notifyDataSetChanged();
			view.resetState();
			view.searchDistrict();
			// The code is set after resetState and searchDistrict and before refreshMarkers, so
			// the redraw uses the new parameter.
			view.paramCode = selected.getParamCode();
			view.refreshMarkers();
		}
	}
}
