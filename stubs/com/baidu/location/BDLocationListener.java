// Stand-in for the Baidu Location SDK callback (native, online location service).
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
