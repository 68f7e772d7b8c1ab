package com.rk.android.qingxu.ui.service.environment;

import android.view.View;
import android.widget.AdapterView;

final class HelpItemClickListener implements AdapterView.OnItemClickListener {
    final HelpActivity activity;

    HelpItemClickListener(HelpActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row order must match the list. Rows 0 to 5 open pm25, pm10, no2, co, so2 and o3 pages.
        // Row 6 calls access$4900, and other rows do nothing.
        switch (position) {
            case 0:
                HelpActivity.access$4600(activity, "pm25.html");
                break;
            case 1:
                HelpActivity.access$4600(activity, "pm10.html");
                break;
            case 2:
                HelpActivity.access$4600(activity, "no2.html");
                break;
            case 3:
                HelpActivity.access$4600(activity, "co.html");
                break;
            case 4:
                HelpActivity.access$4600(activity, "so2.html");
                break;
            case 5:
                HelpActivity.access$4600(activity, "o3.html");
                break;
            case 6:
                HelpActivity.access$4900(activity);
                break;
            default:
                break;
        }

    }
}
