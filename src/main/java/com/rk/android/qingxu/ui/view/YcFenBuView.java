/*
 * Shows monitoring stations on a Baidu map around a fixed district, with three station-type
 * toggles, map-type and zoom buttons, and info windows on marker taps. Loading is driven by map
 * callbacks and clicks: onMapStatusChangeFinish centres on the district once, then starts a
 * WuRanListTask station request chosen by mode, while busy blocks repeat requests. refreshMarkers
 * merges the per-type station lists and either draws markers at once or, when a handler exists,
 * posts one message per station. resetState clears the load flags and the map's overlays before
 * every relocation and type toggle.
 */
package com.rk.android.qingxu.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.request2.ParamListTask2;
import com.rk.android.qingxu.request2.WuRanListTask;
import com.rk.android.qingxu.ui.service.environment.BigMapActivity;
import com.rk.android.qingxu.ui.service.environment.YunTuActivity;
import com.rk.android.qingxu.util.MapUtils;
import com.rk.android.qingxu.util.UserPrefs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/***
 * 异常站点分布图
 * 
 */
public class YcFenBuView extends LinearLayout implements View.OnClickListener,
		BaiduMap.OnMapClickListener, BaiduMap.OnMapStatusChangeListener,
		BaiduMap.OnMarkerClickListener {
	public static YcFenBuView instance;
	/**
	 * 地图
	 */
	BaiduMap baiduMap;
	/**
	 * 提示操作界面
	 */
	private LinearLayout mapTipLayout;
	/**
	 * 管控站标志
	 */
	private ImageView gkIcon;
	/**
	 * 标准站标志
	 */
	private ImageView bzIcon;
	/**
	 * 微观站标志
	 */
	private ImageView wgIcon;
	/**
	 * 卫星地图
	 */
	private ImageView wxButton;
	/**
	 * 普通地图
	 */
	private ImageView ptButton;
	/**
	 * 缩小地图按钮
	 */
	private ImageView zoomOutButton;
	/**
	 * 放大地图按钮
	 */
	private ImageView zoomInButton;
	/**
	 * 点击地图的信息浮动窗口
	 */
	private MapInfoView infoView;

	/**
	 * 地图上图元的位置
	 */
	private LatLng markerPosition;

/**
	 * 获取handler
	 */
	@Override
	public Handler getHandler() {
		// Overrides View.getHandler, so callers get this view's own message handler instead of the
		// one the framework attaches to views.
		return handler;
	}

	/**
	 * 主要的Handler
	 */
	private Handler handler;

	/**
	 * Posted to the handler just before a station request starts.
	 */
	private static final int GET_ZHANDIAN_LIST = 10007;
	/**
	 * Posted instead of a request when no network is available.
	 */
	private static final int GET_GAOJING_LIST_ERROR = 10010;

	/***
	 * 地图跟随缩放等级改变变化
	 * @param mapStatus
	 */
	@Override
	public void onMapStatusChangeFinish(MapStatus mapStatus) {
		// Zoom buttons are enabled or disabled from the settled zoom against the map's limits, so
		// they match after gestures as well as button taps.
		if (mapStatus == null)
			return;
		// 1、处理放大缩小按钮
		if (baiduMap != null) {
			if (baiduMap.getMapStatus().zoom >= baiduMap.getMaxZoomLevel()) {
				zoomInButton.setEnabled(false);
			} else {
				zoomInButton.setEnabled(true);
			}

			if (baiduMap.getMapStatus().zoom <= baiduMap.getMinZoomLevel()) {
				zoomOutButton.setEnabled(false);
			} else {
				zoomOutButton.setEnabled(true);
			}
		}
		// 第一次进行district定位
		centerOnCity();
		// 2、绘制Marker
		if (mode == modeOverall && !suppressLoad) {
			// Modes 1, 3 and 4 share the general loader and mode 6 uses the typed loader; mode 7
			// and any other mode load nothing here, and suppressLoad blocks all of them.
			loadStationData();
		} else if (mode == modeThree && !suppressLoad) {
			loadStationData();
		} else if (mode == modeFour && !suppressLoad) {
			loadStationData();
		} else if (mode == modeSix && !suppressLoad) {
			loadStationsOfType();
		}
	}

	/**
	 * 以城市名义居中显示
	 */
	private void centerOnCity() {
		// The flag set below limits centring to once per reset, so later status-change callbacks,
		// including the one ending this animation, do not re-animate or search again.
		if (cityCentered)
			return;

		// 固定的中心点
		LatLng latLng = new LatLng(37.612861, 112.414989);

		// zoomType 1 frames the fixed point at zoom 11.6 and any other value at 13.5; both animate
		// for 1200 ms and start the district boundary search.
		if (zoomType == 1) {
				MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(
						latLng, 11.6f);
				baiduMap.animateMapStatus(status, 1200);
				searchDistrict("清徐县");
				cityCentered = true;
			} else {
				MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(
						latLng, 13.5f);
				baiduMap.animateMapStatus(status, 1200);
				searchDistrict("清徐县");
				cityCentered = true;
			}
	}

	/**
	 * 加载站点数据
	 */
	private void loadStationData() {
		// A request already in flight blocks new ones; within this class only resetState clears
		// busy.
		if(busy) return;
		// Offline, it toasts and posts the error code but leaves busy and requested unset, so the
		// next status change or tap can try again.
		if (!AndroidUtil.isNetworkAvailable()) {
			ToastUtils2.showToastText(activityRef.get().getString(R.string.str_connectivity_failed));
			if (handler != null) {
				Message msg = new Message();
				msg.what = GET_GAOJING_LIST_ERROR;
				handler.sendMessage(msg);
			}
			return;
		} else {
			if (handler != null) {
				Message msg = new Message();
				msg.what = GET_ZHANDIAN_LIST;
				handler.sendMessage(msg);
			}
		}
		// mode and subMode go to the task as decimal strings, e.g. mode 3 and subMode 1 become "3"
		// and "1".
		new WuRanListTask(activityRef.get(), handler, mode + "", subMode + "").load();
		busy = true;
		requested = true;
		// Removing the listener stops taps on the tip bar from reaching onClick once a request has
		// started.
		mapTipLayout.setOnClickListener(null);
	}

	private void loadStationsOfType() {
		if(busy) return;
		if (!AndroidUtil.isNetworkAvailable()) {
			ToastUtils2.showToastText(activityRef.get().getString(R.string.str_connectivity_failed));
			if (handler != null) {
				Message msg = new Message();
				msg.what = GET_GAOJING_LIST_ERROR;
				handler.sendMessage(msg);
			}
			return;
		} else {
			if (handler != null) {
				Message msg = new Message();
				msg.what = GET_ZHANDIAN_LIST;
				handler.sendMessage(msg);
			}
		}
		// Unlike loadStationData, the mode string is fixed to 6, pendingLoad is cleared and
		// requested is left as it was.
		new WuRanListTask(activityRef.get(), handler, modeSix + "", subMode + "").load();
		pendingLoad = false;
		busy = true;
		mapTipLayout.setOnClickListener(null);
	}

	/**
	 * 搜索区县边界
	 * 
	 * @param district
	 */
	private void searchDistrict(String district) {
		// A new DistrictSearch is made on every call, with a listener bound to this view.
		DistrictSearch mSearch = DistrictSearch.newInstance();
		YcFenBuSearchListener node = new YcFenBuSearchListener(this);

		mSearch.setOnDistrictSearchListener(node);
		// The district is looked up by name inside a fixed city name.
		mSearch.searchDistrict(new DistrictSearchOption().cityName("太原")
				.districtName(district));
	}

	/**
	 * 在地图上绘制区县边界
	 */
	void showDistrictBoundary(DistrictResult result) {
		// A null or empty polyline list draws nothing; otherwise MapUtils adds a mask overlay
		// built from the boundary lines.
		List<List<LatLng>> polylines = result.getPolylines();
		if (polylines != null && polylines.size() != 0) {
			MapUtils.addMaskOverlay(activityRef.get(), baiduMap, polylines);
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		if (baiduMap == null)
			return false;
		// 关闭气泡
		baiduMap.hideInfoWindow();
		if (marker == null) {
			return false;
		}

		Bundle bundle = marker.getExtraInfo();
		if (bundle == null) {
			return false;
		}
		// 1、显示气泡
		ZhanDianDetail entity = (ZhanDianDetail) bundle
				.getSerializable("entity_key");
		if (entity == null) {
			return false;
		}
		markerPosition = marker.getPosition();

		// Type-3 stations in state 0 or 2 get a simple window with a fixed status label instead of
		// the data window; the negative offset of 22 dp places it above the marker.
		if (entity.getType() == 3 && entity.getState() == 0) {
			baiduMap.showInfoWindow(new InfoWindow(new MapInfoOtherView(
					activityRef.get(), entity, "已拆迁"), markerPosition,
					-getResources().getDimensionPixelSize(R.dimen.dp_size_22)));
			return true;
		} else if (entity.getType() == 3 && entity.getState() == 2) {
			baiduMap.showInfoWindow(new InfoWindow(new MapInfoOtherView(
					activityRef.get(), entity, "无信号"), markerPosition,
					-getResources().getDimensionPixelSize(R.dimen.dp_size_22)));
			return true;
		}
		int type = bundle.getInt("type");
		// The data window is built once with the first tapped marker's type; later taps only
		// rebind the entity and index name, so that first type is kept.
		if (infoView == null) {
			infoView = new MapInfoView(activityRef.get(), handler, type,
					indexName);
		}
		infoView.bind(entity, indexName);
		baiduMap.showInfoWindow(new InfoWindow(infoView, markerPosition,
				-getResources().getDimensionPixelSize(R.dimen.dp_size_22)));
		return true;
	}

	@Override
	public void onMapClick(LatLng latLng) {
		if (baiduMap == null)
			return;
		// A tap on empty map closes any open bubble.
		baiduMap.hideInfoWindow();
	}

	@Override
	public boolean onMapPoiClick(MapPoi mapPoi) {

		return false;
	}

	@Override
	public void onMapStatusChange(MapStatus mapStatus) {

	}

	@Override
	public void onMapStatusChangeStart(MapStatus mapStatus) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ivLocation:
			// Relocation clears everything, re-centres, fetches the parameter list or posts 6002
			// when offline, then reloads stations for the current mode, mode 7 included.
			resetState();
			centerOnCity();
			if (!AndroidUtil.isNetworkAvailable()) {
				ToastUtils2.showToastText(activityRef.get()
						.getString(R.string.str_connectivity_failed));
				// 失败了
				if (handler != null) {
					Message msg2 = new Message();
					msg2.what = 6002;
					handler.sendMessage(msg2);
				}
			} else {
				// 请求data
				new ParamListTask2(activityRef.get(), false, handler, mode + "")
						.requestParams();
			}
			// This runs even offline; each loader repeats the network check and posts its own
			// error code.
			if (mode == modeOverall) {
				loadStationData();
			} else if (mode == modeThree) {
				loadStationData();
			} else if (mode == modeFour) {
				loadStationData();
			} else if (mode == modeSix) {
				loadStationsOfType();
			} else if (mode == modeSeven) {
				loadStationData();
			}
			break;
		// 显示管控单位
		case R.id.rlGk:
			// Each type toggle clears the map, flips its flag and tick icon, then redraws from the
			// cached station lists without a new request.
			resetState(); // 重置状态
			centerOnCity(); // 居中显示
			if (gkEnabled) {
				gkEnabled = false;
				gkIcon.setVisibility(View.INVISIBLE);
				// 筛选Marker
				refreshMarkers();
			} else {
				gkEnabled = true;
				gkIcon.setVisibility(View.VISIBLE);
				refreshMarkers();
			}
			break;
		// 显示微观单位
		case R.id.rlWG:
			resetState(); // 重置状态
			centerOnCity(); // 居中显示
			if (wgEnabled) {
				wgEnabled = false;
				wgIcon.setVisibility(View.INVISIBLE);
				// 筛选Marker
				refreshMarkers();
			} else {
				wgEnabled = true;
				wgIcon.setVisibility(View.VISIBLE);
				refreshMarkers();
			}

			break;

		case R.id.rlBZ:
			resetState(); // 重置状态
			centerOnCity(); // 居中显示
			if (bzEnabled) {
				bzEnabled = false;
				bzIcon.setVisibility(View.INVISIBLE);
				// 筛选Marker
				refreshMarkers();
			} else {
				bzEnabled = true;
				bzIcon.setVisibility(View.VISIBLE);
				refreshMarkers();
			}

			break;
		// 正常地图
		case R.id.ivPt:
			// The selected state makes the two map-type buttons act as a pair and skips setting
			// the type already shown.
			if (baiduMap != null && !ptButton.isSelected()) {
				baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
				ptButton.setSelected(true);
				wxButton.setSelected(false);
			}
			break;
		// 大地图
		case R.id.ivToBig:
			Intent intent = new Intent();
			intent.setClass(activityRef.get(), BigMapActivity.class);
			activityRef.get().startActivity(intent);
			break;
		// 卫星地图
		case R.id.ivWx:
			if (baiduMap != null && !wxButton.isSelected()) {
				baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
				wxButton.setSelected(true);
				ptButton.setSelected(false);
			}
			break;

		// 放大
		case R.id.ivZoomIn:
			if (baiduMap != null) {
				MapStatusUpdate update = MapStatusUpdateFactory.zoomIn();
				baiduMap.animateMapStatus(update);
				// Disables zoom-in one level early: with a max of 21, a tap from zoom 20 (20 >=
				// 20) greys the button; any zoom-in re-enables zoom-out.
				if (baiduMap.getMapStatus().zoom >= baiduMap.getMaxZoomLevel() - 1) {
					zoomInButton.setEnabled(false);
				}
				if (!zoomOutButton.isEnabled()) {
					zoomOutButton.setEnabled(true);
				}
			}
			break;
		// 缩小
		case R.id.ivZoomOut:

			if (baiduMap != null) {
				MapStatusUpdate update = MapStatusUpdateFactory.zoomOut();
				baiduMap.animateMapStatus(update);
				// Mirror of zoom-in: with a min of 3, a tap from zoom 4 (4 <= 4) disables
				// zoom-out, and any zoom-out re-enables zoom-in.
				if (baiduMap.getMapStatus().zoom <= baiduMap.getMinZoomLevel() + 1) {
					zoomOutButton.setEnabled(false);
				}
				if (!zoomInButton.isEnabled()) {
					zoomInButton.setEnabled(true);
				}
			}
			break;
		case R.id.llMapTip:
			// User type code 2 never dismisses the tip; for others it fades out once, and a gone
			// tip ignores later taps.
			if (!UserPrefs.getUserTypeCode().equals("2")
					&& mapTipLayout.getVisibility() != View.GONE) {
				mapTipLayout.startAnimation(AnimationUtils.loadAnimation(
						activityRef.get(), R.anim.fade_out));
				mapTipLayout.setVisibility(View.GONE);
			}
			break;
		}
	}

	private void resetState() {
		// Clearing busy and cityCentered lets the next centring and station load run again; both
		// zoom buttons stay enabled until the next status change re-checks the limits.
		refreshing = false;
		dataReady = false;
		suppressLoad = false;
		requested = false;
		pendingLoad = false;
		busy = false;
		cityCentered = false;
		zoomInButton.setEnabled(true);
		zoomOutButton.setEnabled(true);
		if (baiduMap != null) {
			baiduMap.hideInfoWindow();
			// Clearing all overlays here is what lets refreshMarkers add markers without leaving
			// duplicates.
			baiduMap.clear(); // 清除覆盖物
		}
	}

	/**
	 * 根据3个checkBox状态重置图元
	 */
	private void refreshMarkers() {
		// The merged list is wgStations, then bzStations, then gkStations for whichever toggles
		// are on, and each marker's zIndex is its position in it.
		visibleStations.clear();
		if (wgEnabled) {
			visibleStations.addAll(wgStations);
			if (bzEnabled) {
				visibleStations.addAll(bzStations);
				if (gkEnabled) {
					visibleStations.addAll(gkStations);
				}
			} else if (gkEnabled) {
				visibleStations.addAll(gkStations);
			}
		} else if (bzEnabled) {
			visibleStations.addAll(bzStations);
			if (gkEnabled) {
				visibleStations.addAll(gkStations);
			}
		} else if (gkEnabled) {
			visibleStations.addAll(gkStations);
		}

		List<ZhanDianDetail> items = visibleStations;
		String paramName = indexName;
		// With every toggle off or every list empty the map stays empty, as resetState has already
		// cleared it.
		if (items == null || items.size() == 0)
			return;
		int index = 0;
		LatLng latLng = null;

		for (int i = 0; i < items.size(); i++) {
			ZhanDianDetail item = items.get(i);
			// 无handler，表明需要立刻处理

			if (handler == null) {
				List<JcParam> jcCodeList = item.getSignalList();
				boolean hasAqi = false;
				// AQI and the default index name match every station; any other name needs an
				// equal param code in the station's signal list.
				if (paramName.equals("AQI") || paramName.equals("综合指数")) {
					hasAqi = true;
				} else {
					if (jcCodeList.size() > 0) {
						for (int k = 0; k < jcCodeList.size(); k++) {
							if (paramName.equals(jcCodeList.get(k)
									.getParamCode())) {
								hasAqi = true;
								break;
							}
						}
					}
				}
				if (hasAqi) {
					// Stations with online state 0 are skipped but keep their index, so zIndex
					// values can have gaps.
					if (item.getOnLineState() == 0) {
						continue;
					}
					else {
						// Types 1 and 2 get a BiaozhunMapOverlayView icon and every other type a
						// MapOverlayView; both store type 3 and the station under the keys
						// onMarkerClick reads back.
						if (item.getType() == 2 || item.getType() == 1) {
							latLng = new LatLng(item.getLatitude() + 0.000000,
									item.getLongitude());
							// 在地图的指定位置添加overlay并显示
							index = i;
							MarkerOptions ooA = new MarkerOptions()
									.position(latLng).zIndex(index)
									.draggable(false);
							ooA.icon(BitmapDescriptorFactory
									.fromView(new BiaozhunMapOverlayView(
											activityRef.get(), paramName, item)));
							Bundle bundle = new Bundle();
							bundle.putInt("type", 3);
							bundle.putSerializable("entity_key", item);
							ooA.extraInfo(bundle);
							ooA.animateType(MarkerOptions.MarkerAnimateType.grow);
							baiduMap.addOverlay(ooA);
						} else {
							latLng = new LatLng(item.getLatitude() + 0.000000,
									item.getLongitude());
							// 在地图的指定位置添加overlay并显示
							index = i;
							MarkerOptions ooA = new MarkerOptions()
									.position(latLng).zIndex(index)
									.draggable(false);
							ooA.icon(BitmapDescriptorFactory
									.fromView(new MapOverlayView(
											activityRef.get(), paramName, item)));
							Bundle bundle = new Bundle();
							bundle.putInt("type", 3);
							bundle.putSerializable("entity_key", item);
							ooA.extraInfo(bundle);
							ooA.animateType(MarkerOptions.MarkerAnimateType.grow);
							baiduMap.addOverlay(ooA);
						}
					}
				}
				continue;
			}

			// With a handler, drawing is handed over one station per message: obj is the station,
			// arg1 its index and arg2 the same type code 3 the direct path stores.
			Message msg2 = new Message();
			msg2.what = 10005;
			msg2.obj = item;
			msg2.arg1 = i;
			msg2.arg2 = 3;
			handler.sendMessage(msg2);
		}
	}

	/**
	 * 正在更新标志
	 */
	private boolean refreshing;
	/**
	 * 当前城市数据是否已经加载
	 */
	private boolean dataReady;
	/**
	 * 抑制地图状态变化时自动加载
	 */
	private boolean suppressLoad;
	/**
	 * 城市是否已经居中
	 */
	private boolean cityCentered;
	/**
	 * 站点数据是否已经请求
	 */
	private boolean requested;
	private boolean pendingLoad;

	public YcFenBuView(Context context) {
		super(context);
	}

	private int modeZero = 0;
	private int defaultSubMode = 1;
	private int modeOverall = 1;
	private int modeThree = 3;
	private int modeFour = 4;
	private int modeSeven = 7;
	private int modeSix = 6;

	/**
	 * 当前模式
	 */
	private int mode = modeOverall;
	/***
	 * 默认为 1
	 */
	private int subMode = defaultSubMode;
	/**
	 * All three station types are shown at first.
	 */
	private boolean gkEnabled = true;
	private boolean bzEnabled = true;
	private boolean wgEnabled = true;
	/**
	 * True from the start of a station request until resetState clears it.
	 */
	private boolean busy;
	private List<ParamInfo> paramInfos = new ArrayList<ParamInfo>();

	/**
	 * Rebuilt from the three per-type lists on every refreshMarkers call.
	 */
	private List<ZhanDianDetail> visibleStations = new ArrayList<ZhanDianDetail>();
	private List<ZhanDianDetail> gkStations = new ArrayList<ZhanDianDetail>();
	private List<ZhanDianDetail> bzStations = new ArrayList<ZhanDianDetail>();
	private List<ZhanDianDetail> wgStations = new ArrayList<ZhanDianDetail>();
	/**
	 * Default index name, which refreshMarkers treats as matching every station.
	 */
	private String indexName = "综合指数";

	public YcFenBuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/***
	 * 地图缩放的类型
	 */
	private int zoomType = 1;

	WeakReference<YunTuActivity> activityRef;
}
