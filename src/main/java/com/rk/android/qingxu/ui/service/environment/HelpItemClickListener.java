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
        // Row 6 opens the operation guide, and other rows do nothing.
        switch (position) {
            case 0:
                activity.openValueDes("pm25.html");
                break;
            case 1:
                activity.openValueDes("pm10.html");
                break;
            case 2:
                activity.openValueDes("no2.html");
                break;
            case 3:
                activity.openValueDes("co.html");
                break;
            case 4:
                activity.openValueDes("so2.html");
                break;
            case 5:
                activity.openValueDes("o3.html");
                break;
            case 6:
                activity.openGuide();
                break;
            default:
                break;
        }

    }
}
