/*
 * Builds the small value badge drawn over a station on the map. All the work happens in the
 * three-argument constructor. It inflates the badge, then picks text and background from the
 * station in priority order: first the two type-3 state cases, then offline, then the reading
 * selected by type. A null station leaves the badge as the layout defines it.
 */
package com.rk.android.qingxu.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.util.AirLevelUtil;

public class MapOverlayView extends LinearLayout {
    private Context context;
    private ZhanDianDetail station;
    private String type;

    private TextView valueView;

    public MapOverlayView(Context context) {
        super(context);
    }

    public MapOverlayView(Context context, String type, ZhanDianDetail station) {
        this(context);
        this.context = context;
        this.station = station;
        this.type = type;

        View view = LayoutInflater.from(this.context).inflate(R.layout.map_overlay, this, true);

        valueView = (TextView) view.findViewById(R.id.tvValue);

        if (this.station != null) {
            // For a type-3 station, state 0 and state 2 each show a fixed label on the neutral
            // background and return before the online check, so no reading is shown; other states
            // fall through.
            if (this.station.getType() == 3 && this.station.getState() == 0) {
                valueView.setText("迁");
                valueView.setBackgroundResource(R.drawable.value_tip0);
                return;
            } else if (this.station.getType() == 3 && this.station.getState() == 2) {
                valueView.setText("无");
                valueView.setBackgroundResource(R.drawable.value_tip0);
                return;
            }

            // An offline station shows NA on the same neutral background used above.
            if (this.station.getOnLineState() == 0) { //离线
                valueView.setText("NA");
                valueView.setBackgroundResource(R.drawable.value_tip0);

            } else { //在线
                if ("AQI".equals(this.type)) { //aqi
                    valueView.setText(station.getWuRanWu().getAqi());
                    valueView.setBackgroundResource(AirLevelUtil.getValueTipDrawable(station.getWuRanWu().getAqiLevel()));
                    // Only level "2" switches the text to black; other levels keep the layout's
                    // text color.
                    if ("2".equals(station.getWuRanWu().getAqiLevel())) {
                        valueView.setTextColor(Color.BLACK);
                    }
                } else if ("综合指数".equals(this.type)) { //综合指数
                    valueView.setText(station.getTotalIndex());
                    valueView.setBackgroundResource(AirLevelUtil.getValueTipDrawable(station.getIndexLevel()));
                    if ("2".equals(station.getIndexLevel())) {
                        valueView.setTextColor(Color.BLACK);
                    }
                } else { //其他
                    // For any other type, each signal whose parameter code equals type overwrites
                    // the badge, so the last match wins. With no match, the badge keeps its layout
                    // text.
                    for (int i = 0; i < station.getSignalList().size(); i++) {
                        JcParam signal = station.getSignalList().get(i);
                        if (this.type.equals(signal.getParamCode())) {
                            valueView.setText(signal.getValueStr());
                            valueView.setBackgroundResource(AirLevelUtil.getValueTipDrawable("" + signal.getLevel()));
                            if ("2".equals("" + signal.getLevel())) {
                                valueView.setTextColor(Color.BLACK);
                            }
                        }
                    }
                }
            }
        }
    }
}
