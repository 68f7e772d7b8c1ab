/*
 * An empty LinearLayout subclass created from a Context, holding a flag that starts false.
 */
package com.rk.android.qingxu.ui.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 地图的覆盖物
 * */
public class EventMapOverlayView extends LinearLayout {

    private boolean overlayEnabled = false;


    public EventMapOverlayView(Context context) {
        super(context);
    }


}
