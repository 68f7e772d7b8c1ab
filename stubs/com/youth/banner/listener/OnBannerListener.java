// Stand-in for youth Banner 1.x's OnBannerListener (not served; 2.x is androidx).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
