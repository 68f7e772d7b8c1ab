/*
 * Handles the navigation menu: item 0 opens route planning in Amap and item 1 opens driving
 * directions in Baidu Map, each to the enterprise device location and name taken from
 * infoView.detailYY. When the chosen app is not installed, a toast is shown and
 * MapYYInfoView.showDownloadDialog is given a prompt and that app's download page. Any other index
 * does nothing.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ToastUtils;
import com.rk.android.qingxu.util.DialogUtil;

final class NavigationMenuListener implements DialogUtil.ItemSelectCallback
{

	/**
	 * 检测信息视图
	 */
	final MapYYInfoView infoView;

	/**
	 * 导航菜单侦听器
	 * 
	 * @param infoView 检测信息视图
	 */
	NavigationMenuListener(MapYYInfoView infoView) 
	{
		this.infoView = infoView;
	}

	@Override
	public void onItemSelected(int index) {
		switch (index) {
            case 0:
                if (MapNavigationUtil.isAmapInstalled()) {
                    //高德经纬度参数
                    LatLng startLatLng = MapNavigationUtil.convertCoordinate(new LatLng(0,0));
                    Double slat = startLatLng.latitude;
                    Double slon = startLatLng.longitude;

                    Double latitude = infoView.detailYY.getEntDeviceView().getLatitude();
                    Double longitude = infoView.detailYY.getEntDeviceView().getLongitude();

                    String endName = infoView.detailYY.getEntDeviceView().getEntName();

                    // The destination goes through the same Baidu-to-Amap conversion as the start
                    // point before it is put in the Amap URI; the Baidu branch below passes the
                    // raw values.
                    LatLng endLatLng = MapNavigationUtil.convertCoordinate(new LatLng(latitude,longitude));
                    Double dlat = endLatLng.latitude;
                    Double dlon = endLatLng.longitude;

                    StringBuilder url = new StringBuilder();
                    url.append("amapuri://route/plan?sourceApplication=maxuslife");
                    // Compares the unboxed latitude with zero; only when it is nonzero are sname,
                    // slat and slon added, with an empty start name.
                    if(slat != 0){
                        url.append("&sname=");
                        url.append("");
                        url.append("&slat=");
                        url.append(slat);
                        url.append("&slon=");
                        url.append(slon);
                    }
                    url.append("&dlat=");
                    url.append(dlat);
                    url.append("&dlon=");
                    url.append(dlon);
                    url.append("&dname=");
                    url.append(endName);
                    url.append("&dev=0&t=0");

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Setting the package directs the intent to Amap alone, so no app chooser
                    // appears.
                    intent.setPackage("com.autonavi.minimap");
                    intent.setData(Uri.parse(url.toString()));
                    infoView.activity.startActivity(intent);
                }
                else {
					ToastUtils.showShort("您还未安装高德地图！");
					MapYYInfoView.showDownloadDialog(infoView, "下载高德地图？", "http://www.autonavi.com/");
				}
                break;
            case 1:
                if (MapNavigationUtil.isBaiduMapInstalled()) {
                    // The destination is written as latitude,longitude followed by a name in the
                    // Baidu Map URI, with no coordinate conversion.
                    String url = "baidumap://map/direction?mode=driving&&destination=latlng:" +
                            infoView.detailYY.getEntDeviceView().getLatitude() + "," +
                            infoView.detailYY.getEntDeviceView().getLongitude() + "|name:"+
                            infoView.detailYY.getEntDeviceView().getEntName()+
                            "&mode=driving";
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setPackage("com.baidu.BaiduMap");
                    intent.setData(Uri.parse(url));
                    infoView.activity.startActivity(intent);
                }
                else {
					ToastUtils.showShort("您还未安装百度地图！");
					MapYYInfoView.showDownloadDialog(infoView, "下载百度地图？", "http://map.baidu.com/zt/client/index/");
				}
                break;
        }
	}
}
