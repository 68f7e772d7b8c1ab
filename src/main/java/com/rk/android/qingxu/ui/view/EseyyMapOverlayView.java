/*
 * An empty LinearLayout subclass created from a Context, with no children of its own.
 */
package com.rk.android.qingxu.ui.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 地图的覆盖物
 * */
public class EseyyMapOverlayView extends LinearLayout {

    public EseyyMapOverlayView(Context context) {
        super(context);
    }

}
