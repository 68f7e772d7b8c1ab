/*
 * Shows the cameras around the current map center on a Baidu map and reloads them when the map
 * stops moving, when the region or camera type changes, and after a location fix. The center is
 * kept as two strings, longitude and latitude, written by moveToLocation and updateCoordinates and
 * read by loadCircumVideos as query parameters together with regionIndexCode and cameraType. While
 * depts or videoTypes is empty, resetState asks for the department list instead of the camera
 * list. Server responses go to callback objects that receive this fragment; addVideoOverlays
 * builds one overlay per camera and onMarkerClick opens playback from the entity stored on the
 * marker.
 */
package com.rk.android.qingxu.ui.service.unifiedvideo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.listener.LocationCallback;
import com.rk.android.library.util.LocationHelper;
import com.rk.android.library.util.ProgressUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.UnifiedVideoMapDeptTypeAdapter;
import com.rk.android.qingxu.adapter.UnifiedVideoMapVideoTypeAdapter;
import com.rk.android.qingxu.entity.UnifiedVideoClassify;
import com.rk.android.qingxu.entity.UnifiedVideoDept;
import com.rk.android.qingxu.ui.service.unifiedvideo.entity.UnifiedVideoInfo;
import com.rk.android.qingxu.entity.UnifiedVideoType;
import com.rk.android.qingxu.http.RequestServiceHk;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;
import com.rk.android.qingxu.ui.BaseFragment;
import com.rk.android.qingxu.ui.view.UnifiedVideoMapOverlayView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在地图上展示周边摄像头
 */
public class UnifiedVideoMapFragment extends BaseFragment implements BaiduMap.OnMapClickListener, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener, LocationCallback {

    @BindView(R.id.bmapView)
    MapView mapView;
    @BindView(R.id.tvLongitude)
    TextView tvLongitude;
    @BindView(R.id.tvLatitude)
    TextView tvLatitude;
    @BindView(R.id.locationProgress)
    ProgressBar locationProgress;
    @BindView(R.id.locationLayout)
    LinearLayout locationLayout;
    @BindView(R.id.llInitLocation)
    LinearLayout llInitLocation;
    @BindView(R.id.entTypeRv)
    RecyclerView entTypeRv;
    @BindView(R.id.videoTypeRv)
    RecyclerView videoTypeRv;
    /**
     * Obtained from mapView in initData and null before that, which is why loadCircumVideos,
     * onLocation and onMarkerClick check it first.
     */
    BaiduMap baiduMap;
    /**
     * Map center as text, null until the first moveToLocation or map movement; loadCircumVideos
     * sends these strings as they are.
     */
    private String longitude;
    private String latitude;
    /**
     * Replaced by a new helper on each tap of locationLayout; onDestroy stops the helper held at
     * that time.
     */
    private LocationHelper locator;
    /**
     * 当前选中的区域编码
     **/
    String regionIndexCode = "";

    /**
     * 当前选中的视频类型
     **/
    String cameraType = "";
    /**
     * Whether these two lists are empty decides if a reload fetches departments (resetState) or
     * cameras (loadCircumVideos); addVideoOverlays also adds nothing while depts is empty.
     */
    List<UnifiedVideoDept> depts = new ArrayList<>();
    List<UnifiedVideoType> videoTypes = new ArrayList<>();
    /**
     * Both adapters are created with empty lists in initData.
     */
    UnifiedVideoMapDeptTypeAdapter deptTypeAdapter;
    UnifiedVideoMapVideoTypeAdapter videoTypeAdapter;
    /**
     * Set to true when a region event arrives with an empty code, false otherwise.
     */
    boolean noRegionSelected = true;

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.unified_video_map_fragment, container, false);
        return rootView;
    }

    @Override
    protected final void initViews() {
        ProgressUtil.applyIndeterminateDrawable(getActivity(), locationProgress, R.drawable.location_loading);
    }

    @Override
    protected final void initListeners() {
    }

    @Override
    protected final void initData() {
        // Hides the map view's second child, but only when it is an ImageView or ZoomControls, so
        // an unexpected view in that slot is left alone.
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }

        //隐藏地图上的比例尺
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        baiduMap.setOnMapStatusChangeListener(this);
        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setOnMapClickListener(this);

        // Turns on the my-location layer in NORMAL mode with direction shown and a null custom
        // marker, so the SDK's default icon is used.
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));

        //地图放大比例范围
        float maxZoomLevel = 20;
        float minZoomLevel = 3;
        baiduMap.setMaxAndMinZoomLevel(maxZoomLevel, minZoomLevel);
        //地图不能手势旋转
        UiSettings mapUiSettings = baiduMap.getUiSettings();
        mapUiSettings.setCompassEnabled(false);
        mapUiSettings.setRotateGesturesEnabled(false);
        mapUiSettings.setScrollGesturesEnabled(true);
        //取消2D、3D地图切换手势
        mapUiSettings.setOverlookingGesturesEnabled(false);
        //设置地图缩放功能
        mapUiSettings.setZoomGesturesEnabled(true);

        deptTypeAdapter = new UnifiedVideoMapDeptTypeAdapter(getActivity(), new ArrayList<>());
        entTypeRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        entTypeRv.setAdapter(deptTypeAdapter);
        videoTypeAdapter = new UnifiedVideoMapVideoTypeAdapter(getActivity(), new ArrayList<>());
        videoTypeRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        videoTypeRv.setAdapter(videoTypeAdapter);
    }

    @Override
    protected final void lazyLoad() {
        super.lazyLoad();
        // Moving to the fixed start point first sets latitude and longitude, so the request made
        // below does not go out with null coordinates.
        moveToLocation(37.613295, 112.364554);

        // With both lists already present only cameras are reloaded; otherwise the department list
        // is requested first.
        if (depts.size() > 0 && videoTypes.size() > 0) {
            loadCircumVideos();
        } else {
            resetState();
        }
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {
        switch (event.getMsgWhat()) {
            // A region change clears cameraType when the new code is empty, then requests that
            // region's camera types and the camera list back to back as two separate requests.
            case 200001://切换区域
                regionIndexCode = (String) event.getMsgObj();
                if (TextUtils.isEmpty(regionIndexCode)) {
                    //未选择区域
                    noRegionSelected = true;
                    cameraType = "";
                } else {
                    noRegionSelected = false;
                }
                loadVideoTypes();
                loadCircumVideos();
                break;
            // A type change keeps the current region and reloads only the cameras.
            case 200002://切换视频类型
                cameraType = (String) event.getMsgObj();
                loadCircumVideos();
                break;
        }
    }

    /**
     * 获取部门类型列表
     **/
    private void resetState() {
        RetrofitUtil_String retrofitUtil = new RetrofitUtil_String(getActivity(), true);
        // The department list response is handled by UnifiedVideoMapClassifyCallback, which holds
        // this fragment.
        retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().create(com.rk.android.qingxu.http.RequestServiceHk.class).getDeptTypeList(), new UnifiedVideoMapClassifyCallback(this));
    }

    /**
     * 加载当前区域的视频类型列表
     **/
    void loadVideoTypes() {
        RetrofitUtil_String retrofitUtil = new RetrofitUtil_String(getActivity(), true);
        // Types are requested for the current regionIndexCode, so the field must be set before
        // this call.
        retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().create(com.rk.android.qingxu.http.RequestServiceHk.class).getVideoTypeList(regionIndexCode), new UnifiedVideoMapTypeCallback(this));
    }

    /**
     * 加载周边视频
     **/
    void loadCircumVideos() {
        // Closes the open info window and clears all overlays before the request, so markers
        // around an old center do not stay on screen beside the new results.
        if (baiduMap != null) {
            baiduMap.hideInfoWindow();
            baiduMap.clear();
        }
        RetrofitUtil_String retrofitUtil = new RetrofitUtil_String(getActivity(), true);
        Map<String, String> map = new HashMap<>();
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        // The distance value is fixed at "10" here. Region and type go out as empty strings when
        // nothing is selected.
        map.put("dis", "10");
        map.put("regionIndexCode", regionIndexCode);
        map.put("cameraType", cameraType);
        Log.e("http", "map = " + map.toString());
        retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().create(com.rk.android.qingxu.http.RequestServiceHk.class).getCircumVideoList(map), new UnifiedVideoMapInfoCallback(this));
    }

    /**
     * locationLayout starts a new location request whose result arrives in onLocation;
     * llInitLocation returns to the fixed start point.
     */
    @OnClick({R.id.locationLayout, R.id.llInitLocation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.locationLayout:
                locator = new LocationHelper(getActivity(), this);
                locator.startLocating();
                break;
            case R.id.llInitLocation:
                moveToLocation(37.613295, 112.364554);
                break;
        }
    }

    /**
     * 地图移动到某一点
     **/
    private void moveToLocation(double viewLatitude, double viewLongitude) {
        // A zero in either coordinate counts as "no position" and is ignored, so a point such as
        // (0, 112.36) never moves the map.
        if (viewLatitude == 0 || viewLongitude == 0) {
            return;
        }
        // The double values stored here are overwritten at once by updateCoordinates, so the
        // fields end up holding the float form with about seven significant digits.
        longitude = String.valueOf(viewLongitude);
        latitude = String.valueOf(viewLatitude);
        updateCoordinates(Float.parseFloat(String.valueOf(viewLatitude)), Float.parseFloat(String.valueOf(viewLongitude)));
        LatLng center = new LatLng(viewLatitude, viewLongitude);

        // Centers the map at zoom 15 and animates the move over 1200 ms.
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(center, 15f);
        //动画的方式到中间
        baiduMap.animateMapStatus(status, 1200);
    }

    /***
     * 定位返回的数据（点击定位按钮触发）
     **/
    @Override
    public final void onLocation(BDLocation location) {
        if (location == null || baiduMap == null) {
            return;
        }
        // Only network, GPS and offline fixes move the map; any other location type is ignored.
        if (location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeOffLineLocation) {
            moveToLocation(location.getLatitude(), location.getLongitude());
        }
    }

    /**
     * 当前中心点坐标
     **/
    private void updateCoordinates(float viewLatitude, float viewLongitude) {
        longitude = String.valueOf(viewLongitude);
        latitude = String.valueOf(viewLatitude);
        tvLatitude.setText(String.valueOf(viewLatitude));
        tvLongitude.setText(String.valueOf(viewLongitude));
    }

    /**
     * 移动结束后重新获取地图上的视频数据
     *
     * @param mapStatus 当前地图状态
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        if (mapStatus == null) {
            return;
        }
        // Runs after every pan or zoom: the new center replaces the stored one before the reload,
        // so the next request is centered on what the user now sees.
        updateCoordinates(Float.parseFloat(String.valueOf(mapStatus.target.latitude)), Float.parseFloat(String.valueOf(mapStatus.target.longitude)));
        //重新加载周边列表
        if (depts.size() <= 0 || videoTypes.size() <= 0) {
            resetState();
        } else {
            loadCircumVideos();
        }
    }

    /**
     * 点击摄像头标记时跳转视频播放界面
     **/
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (baiduMap == null) {
            return false;
        }
        // The info window is hidden before the marker is checked, so a tap always closes it even
        // when nothing opens.
        baiduMap.hideInfoWindow();
        if (marker == null) {
            return false;
        }
        // The bundle is the one built in addVideoOverlays, with the camera entity stored under
        // "key_entity".
        Bundle bundle = marker.getExtraInfo();
        if (bundle == null) {
            return false;
        }
        UnifiedVideoInfo entity = (UnifiedVideoInfo) bundle.getSerializable("key_entity");
        // A camera with an empty index code opens nothing, yet the click is still reported as
        // handled.
        if (!TextUtils.isEmpty(entity.getIndexcode())) {
            Intent intent = new Intent(activity, VideoPlayActivity.class);
            intent.putExtra("video_code", entity.getIndexcode());
            intent.putExtra("video_name", entity.getName());
            activity.startActivity(intent);
            // Plays a slide-in-from-right transition while the current screen stays in place.
            activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mapView) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mapView) {
            mapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        //停止定位
        super.onDestroy();
        if (locator != null) {
            locator.stopLocating();
        }
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (null != mapView) {
            mapView.onDestroy();
            mapView = null;
        }
    }

    /**
     * 从分类列表中取出上级编码为parentIndexCode的部门
     **/
    static List getChildDepts(List classifies, String parentIndexCode) {
        List childDepts = new ArrayList<>();
        for (UnifiedVideoClassify classify : (List<UnifiedVideoClassify>) classifies) {
            if (parentIndexCode.equals(classify.getParentIndexCode())) {
                childDepts.add(new UnifiedVideoDept(classify.getIndexCode(), classify.getName()));
            }
        }
        return childDepts;
    }

    /**
     * 在地图上为每个视频添加标记，无数据时提示
     **/
    static void addVideoOverlays(UnifiedVideoMapFragment fragment, List videos) {
        if (videos != null && videos.size() > 0) {
            if (fragment.depts != null && fragment.depts.size() > 0) {
                for (int index = 0; index < videos.size(); index++) {
                    UnifiedVideoInfo info = (UnifiedVideoInfo) videos.get(index);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_entity", info);
                    new UnifiedVideoMapOverlayView(fragment.getActivity(), bundle, fragment.depts, fragment.regionIndexCode, fragment.cameraType,
                            new MarkerOverlayCallback(fragment, bundle));
                }
                return;
            }
            return;
        }
        ToastUtils2.showToast(fragment.getString(R.string.error_no_data));
    }

    /**
     * Empty bodies that the map listener interfaces require; onMapPoiClick returns false, so POI
     * taps are not handled here.
     */
    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }
}
