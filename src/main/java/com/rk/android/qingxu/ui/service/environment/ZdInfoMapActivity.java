/*
 * Map screen for picking a coordinate with the Baidu map, where the map centre is the selection.
 * onCreate reads latitude and longitude floats from the intent. If both are non-zero the map
 * animates there; otherwise a LocationHelper starts with a ZdInfoMapLocationListener that holds
 * this activity. Each finished pan or zoom writes the new centre into the selected fields and both
 * labels through setCoordinates. btnChange returns the values as strings in the result intent,
 * while back, cancel and the back key close without setting a result.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.LocationHelper;
import com.rk.android.qingxu.R;

public class ZdInfoMapActivity extends RKBaseActivity implements View.OnClickListener, BaiduMap.OnMapStatusChangeListener {

    /**
     * Set to null in onDestroy after the map is released; the onResume and onPause guards test for
     * that.
     */
    private MapView mapView;
    BaiduMap baiduMap;

    private TextView latitudeText;
    private TextView longitudeText;

    /**
     * A zero in either field counts as no point chosen; both the startup branch and btnChange test
     * for it.
     */
    private float selectedLatitude;
    private float selectedLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarRes(R.color.common_title_color);
        setContentView(R.layout.zd_info_map);
        setupGestures();
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.str_select_xy));

        latitudeText = (TextView) findViewById(R.id.tvLatitude);
        longitudeText = (TextView) findViewById(R.id.tvLongitude);

        mapView = (MapView) findViewById(R.id.bmapView);
        ((Button) findViewById(R.id.btnChange)).setOnClickListener(this);
        ((Button) findViewById(R.id.btnCancel)).setOnClickListener(this);

        // 去掉放大缩小和比例尺控件
        View bootView = mapView.getChildAt(1);
        // The type check means that a different kind of child at index 1 is left untouched, and
        // that a missing child is skipped.
        if (bootView != null && (bootView instanceof ImageView || bootView instanceof ZoomControls)) {
            bootView.setVisibility(View.INVISIBLE);
        }
        // 是否显示比例尺控件
        mapView.showScaleControl(false);
        // 是否显示缩放控件
        mapView.showZoomControls(false);

        // baiduMap must be assigned before the listener and settings below are applied; moveMapTo
        // relies on it too.
        baiduMap = mapView.getMap();
        // 对地图状态的更改完成、开始改变时发出的通知
        baiduMap.setOnMapStatusChangeListener(this);
        // 是否允许定位图层
        baiduMap.setMyLocationEnabled(true);
        // 定位的模式
        MyLocationConfiguration configuration = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, null);
        baiduMap.setMyLocationConfigeration(configuration);
        // 缩放等级范围
        baiduMap.setMaxAndMinZoomLevel(20, 3);
        // 设置地图手势
        UiSettings uiSettings = baiduMap.getUiSettings();
        //设置是否显示指南针，true：显示，false：不显示
        uiSettings.setCompassEnabled(false);
        //设置是否允许旋转手势，true：允许，false：不允许
        uiSettings.setRotateGesturesEnabled(false);
        //设置是否允许拖动手势，true：允许，false：不允许
        uiSettings.setScrollGesturesEnabled(true);
        //设置是否允许俯视手势，true：允许，false：不允许
        uiSettings.setOverlookingGesturesEnabled(false);
        //设置是否允许缩放手势，true：允许，false：不允许
        uiSettings.setZoomGesturesEnabled(true);

        // Missing extras default to 0, which the check below reads as no given point.
        float latitudeGiven = getIntent().getFloatExtra("latitude_key", 0);
        float longitudeGiven = getIntent().getFloatExtra("longitude_key", 0);
        // This runs before the check, so the labels show the given values, or 0.0 when none were
        // passed.
        setCoordinates(latitudeGiven, longitudeGiven);

        // Both values must be non-zero to use the given point; for example, (34.5, 0) counts as
        // missing and a location lookup starts instead. The return skips that lookup when a point
        // was given.
        if (selectedLatitude != 0 && selectedLongitude != 0) {
            moveMapTo(selectedLatitude, selectedLongitude);
            return;
        }
        LocationHelper locationHelper = new LocationHelper(getApplicationContext(), new ZdInfoMapLocationListener(this));
        locationHelper.startLocating();
    }

    /**
     * Keeps the stored selection and the two labels in step; String.valueOf prints a float such as
     * 34.5 as "34.5".
     */
    private void setCoordinates(float latitude, float longitude) {
        selectedLatitude = latitude;
        selectedLongitude = longitude;
        latitudeText.setText(String.valueOf(latitude));
        longitudeText.setText(String.valueOf(longitude));
    }

    /**
     * 将地图中心移动到指定位置
     */
    void moveMapTo(double latitude, double longitude) {
        // A zero in either coordinate is ignored, so the map never jumps to (0,0). Zoom 15 lies
        // inside the 3 to 20 range set in onCreate, and the animation lasts 1200 ms.
        if (latitude != 0 && longitude != 0) {
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(
                    new LatLng(latitude, longitude), 15.0f);
            baiduMap.animateMapStatus(msu, 1200);
        }
    }

    /**
     * Back, cancel, confirm and the back key all leave through here, so every exit uses the
     * right_out animation.
     */
    @Override
    public final void finishWithSlideOut() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
            case R.id.btnChange:
                // Nothing happens while either value is 0, so the caller never receives an unset
                // point. The values go back as strings although they came in as floats, so the
                // caller has to parse them.
                if (selectedLatitude != 0 && selectedLongitude != 0) {
                    Intent intent = new Intent();
                    intent.putExtra("latitude_key", String.valueOf(selectedLatitude));
                    intent.putExtra("longitude_key", String.valueOf(selectedLongitude));
                    setResult(RESULT_OK, intent);
                    finishWithSlideOut();
                }
                break;
            case R.id.btnCancel:
                finishWithSlideOut();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finishWithSlideOut();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mapView is null after onDestroy, and the guard keeps the code from calling into a
        // released map.
        if (mapView == null) {
            return;
        }
        //MapView的生命周期与Activity同步
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView == null) {
            return;
        }
        //MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location layer is switched off before the map view is destroyed.
        if (baiduMap != null) {
            // 关闭定位图层
            baiduMap.setMyLocationEnabled(false);
        }
        if (mapView == null) {
            return;
        }
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
        // Nulling marks the view as released for the guards in onResume and onPause.
        mapView = null;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        if (mapStatus != null && mapStatus.target != null) {
            // Going through String and Float.parseFloat narrows the double to a float, which keeps
            // about seven significant digits; for example, 34.123456789 is stored as roughly
            // 34.12346.
            setCoordinates(Float.parseFloat(String.valueOf(mapStatus.target.latitude)), Float.parseFloat(String.valueOf(mapStatus.target.longitude)));
        }
    }
}
