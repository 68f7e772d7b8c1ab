package com.rk.android.qingxu.ui.service.lampblack;

import com.baidu.mapapi.model.LatLng;
import com.rk.android.library.util.AndroidUtil;

/**
 * 地图导航辅助
 */
public final class MapNavigationUtil
{	
    /**
     * 判断是否安装高德
     * @return 高德是否安装
     */
    public static boolean isAmapInstalled()
    {
        return isAppInstalled("com.autonavi.minimap");
    }
    
    /**
     * 判断是否安装百度
     * @return 百度是否安装
     */
    public static boolean isBaiduMapInstalled()
    {
        return isAppInstalled("com.baidu.BaiduMap");
    }
    
    /**
     * 判断应用是否已安装
     * 
     * @param pkgName 应用包名
     * 
     * @return 应用是否已安装
     */
    private static boolean isAppInstalled(String pkgName) 
    {
        // An app counts as installed when the package manager gives its version code.
        return AndroidUtil.getVersionCode(pkgName) != -1;
    }
    
    /**
     * 坐标点转换（百度坐标转高德坐标）
     * 
     * @param sourceLatLng 原始百度点
     * 
     * @return 转换后的高德经纬度点
     */
    public static LatLng convertCoordinate(LatLng sourceLatLng)
    {
    	// Fixed offsets are subtracted, the point goes to polar form, small sine and cosine
    	// corrections are applied, and the point is converted back.
    	double x = sourceLatLng.longitude - 0.0065;
		double y = sourceLatLng.latitude - 0.006;
		// 52.35987755982988 = π * 3000 / 180
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
		double newLat = z * Math.sin(theta);
		double newLon = z * Math.cos(theta);
		// LatLng takes latitude first. As an example, (0,0) converts to about (-0.0060, -0.0065).
		return new LatLng(newLat,newLon);
    }
}
