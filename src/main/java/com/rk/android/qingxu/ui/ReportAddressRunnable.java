/*
 * Fills the report's address field from a located place by joining city, district, street and
 * street number in that order.
 */
package com.rk.android.qingxu.ui;

import android.text.TextUtils;

import com.baidu.location.BDLocation;

final class ReportAddressRunnable implements Runnable {
    final PublicReportActivity activity;
    final BDLocation location;
    ReportAddressRunnable(PublicReportActivity activity,BDLocation location){
        this.activity = activity;
        this.location = location;
    }
    @Override
    public final void run() {
        // The text is set when at least one of the four parts is non-empty. If all four are empty,
        // the field is left as it was.
        if (!TextUtils.isEmpty(location.getCity()) ||
                !TextUtils.isEmpty(location.getStreet()) ||
                !TextUtils.isEmpty(location.getDistrict()) ||
                !TextUtils.isEmpty(location.getStreetNumber())) {
            // Missing parts become empty strings. For example, a city and a street alone are
            // joined with nothing between them.
            String address = orEmpty(location.getCity()) + orEmpty(location.getDistrict()) + orEmpty(location.getStreet()) + orEmpty(location.getStreetNumber());
            activity.etAddress.setText(address);
        }
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
