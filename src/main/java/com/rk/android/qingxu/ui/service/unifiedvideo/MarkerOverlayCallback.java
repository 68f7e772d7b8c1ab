/*
 * Once an overlay view has been filled with a camera's data, it is turned into a map marker at
 * that camera's coordinates. The marker is drawn from the view itself and added to the fragment's
 * Baidu map. It carries the Bundle given at construction as its extra info.
 */
package com.rk.android.qingxu.ui.service.unifiedvideo;

import android.os.Bundle;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.rk.android.qingxu.ui.service.unifiedvideo.entity.UnifiedVideoInfo;
import com.rk.android.qingxu.ui.view.UnifiedVideoMapOverlayView;

/**
 * 图元绑定实现
 */
final class MarkerOverlayCallback implements UnifiedVideoMapOverlayView.OnOverlayBoundListener {

    final UnifiedVideoMapFragment fragment;
    /**
     * The same Bundle is attached to every marker this callback adds.
     */
    final  Bundle markerExtra;

    MarkerOverlayCallback(UnifiedVideoMapFragment fra, Bundle extr) {
        this.fragment=fra;
        this.markerExtra=extr;
    }

    /**
     * The view is rendered to a bitmap at this point, so whatever the view shows when bound is
     * what the marker shows.
     */
    @Override
    public void onOverlayBound(UnifiedVideoMapOverlayView overlay, UnifiedVideoInfo info) {
        //绑定数据之后可以来设置样式
        double latitude = Double.valueOf(info.getLatitude());
        double longitude = Double.valueOf(info.getLongitude());
        // Coordinates that are zero or negative add no marker. For example, a latitude of "0" is
        // skipped. Non-numeric strings make Double.valueOf throw before this check.
        if (latitude > 0 && longitude > 0) {
            LatLng latLng = new LatLng(latitude, longitude);

            // The marker cannot be dragged and grows into view when it is added.
            MarkerOptions markerOption = new MarkerOptions()
                    .position(latLng)
                    .draggable(false);//是否允许拖拽

            // 设置自定义View
             markerOption.icon(BitmapDescriptorFactory.fromView(overlay));
            // 设置一些扩展信息
            markerOption.extraInfo(markerExtra);
            //设置动画
            markerOption.animateType(MarkerOptions.MarkerAnimateType.grow);

            // 向地图上添加覆盖物
            fragment.baiduMap.addOverlay(markerOption);
        }
    }
}
