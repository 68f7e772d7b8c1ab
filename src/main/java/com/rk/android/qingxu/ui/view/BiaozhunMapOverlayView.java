/*
 * A map marker label for one station. It inflates biaozhun_map_overlay and then sets the text and
 * background of tvValue through a chain of early returns: type 3 with state 0, type 3 with state
 * 2, offline, "AQI", "综合指数", and finally a search of the signal list for a parameter whose code
 * equals indexType. Every branch picks the background by getIsControlPoint: 1 uses the normal
 * marker, 2 purple, 3 cyan, and 4 or any other value blue. Text colour is set to black only when a
 * value is shown.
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

public class BiaozhunMapOverlayView extends LinearLayout
{
    private Context context;
    private TextView valueView;
    private ZhanDianDetail station;
    /**
     * Either "AQI", "综合指数" or a parameter code that is matched against the station's signal list.
     */
    private String indexType;
    public BiaozhunMapOverlayView(Context context)
    {
        super(context);
    }

    public BiaozhunMapOverlayView(Context context, String indexType, ZhanDianDetail station)
    {
        // The one-argument constructor runs first, then the fields are set and the layout is
        // attached to this view.
        this(context);
        this.context = context;
        this.station = station;
        this.indexType = indexType;
        View view = LayoutInflater.from(this.context).inflate(R.layout.biaozhun_map_overlay, this, true);
        valueView = (TextView) view.findViewById(R.id.tvValue);

        // With no station, the label keeps the layout's default text and background.
        if (this.station == null)
        {
            return;
        }

        // Fixed level-0 marker drawables are used here because no value is read; the n, p, c and b
        // variants follow the same control-point mapping as the value branches.
        if (station.getType() == 3 && station.getState() == 0)
        {
            valueView.setText("迁");
            switch (station.getIsControlPoint())
            {
                case 1:
                    valueView.setBackgroundResource(R.drawable.marker_v7_n_0);
                    break;
                case 2:
                    valueView.setBackgroundResource(R.drawable.marker_v7_p_0);
                    break;
                case 3:
                    valueView.setBackgroundResource(R.drawable.marker_v7_c_0);
                    break;
                case 4:
                    valueView.setBackgroundResource(R.drawable.marker_v7_b_0);
                    break;
                default:
                    valueView.setBackgroundResource(R.drawable.marker_v7_b_0);
                    break;
            }

            return;
        }
        else if (station.getType() == 3 && station.getState() == 2)
        {
            // Type 3 stations in any state other than 0 or 2 fall through to the online check
            // below.
            valueView.setText("无");
            switch (station.getIsControlPoint())
            {
                case 1:
                    valueView.setBackgroundResource(R.drawable.marker_v7_n_0);
                    break;
                case 2:
                    valueView.setBackgroundResource(R.drawable.marker_v7_p_0);
                    break;
                case 3:
                    valueView.setBackgroundResource(R.drawable.marker_v7_c_0);
                    break;
                case 4:
                    valueView.setBackgroundResource(R.drawable.marker_v7_b_0);
                    break;
                default:
                    valueView.setBackgroundResource(R.drawable.marker_v7_b_0);
                    break;
            }

            return;
        }

        // The type-3 state checks come first, so a type-3 station in state 0 or 2 shows "迁" or "无"
        // even when it is offline.
        if (this.station.getOnLineState() == 0)
        {
            valueView.setText("NA");
            switch (station.getIsControlPoint())
            {
                case 1:
                    valueView.setBackgroundResource(R.drawable.marker_v7_n_0);
                    break;
                case 2:
                    valueView.setBackgroundResource(R.drawable.marker_v7_p_0);
                    break;
                case 3:
                    valueView.setBackgroundResource(R.drawable.marker_v7_c_0);
                    break;
                case 4:
                    valueView.setBackgroundResource(R.drawable.marker_v7_b_0);
                    break;
                default:
                    valueView.setBackgroundResource(R.drawable.marker_v7_b_0);
                    break;
            }

            return;
        }

        // The level comes from getAqiLevel, so the colour follows the AQI level rather than the
        // displayed number.
        if ("AQI".equals(this.indexType))
        {
            valueView.setText(this.station.getWuRanWu().getAqi());
            switch (station.getIsControlPoint())
            {
                case 1:
                    valueView.setBackgroundResource(AirLevelUtil.getMarkerNormalDrawable(this.station.getWuRanWu().getAqiLevel()));
                    break;
                case 2:
                    valueView.setBackgroundResource(AirLevelUtil.getMarkerPurpleDrawable(this.station.getWuRanWu().getAqiLevel()));
                    break;
                case 3:
                    valueView.setBackgroundResource(AirLevelUtil.getMarkerCyanDrawable(this.station.getWuRanWu().getAqiLevel()));
                    break;
                case 4:
                    valueView.setBackgroundResource(AirLevelUtil.getMarkerBlueDrawable(this.station.getWuRanWu().getAqiLevel()));
                    break;
                default:
                    valueView.setBackgroundResource(AirLevelUtil.getMarkerBlueDrawable(this.station.getWuRanWu().getAqiLevel()));
                    break;
            }

            valueView.setTextColor(Color.BLACK);
            return;
        }

        if ("综合指数".equals(this.indexType))
        {
            // The composite branch takes its level from the station's getIndexLevel rather than
            // from getWuRanWu.
            valueView.setText(this.station.getTotalIndex());
            switch (station.getIsControlPoint())
            {
                case 1:
                    valueView.setBackgroundResource(AirLevelUtil.getMarkerNormalDrawable(this.station.getIndexLevel()));
                    break;
                case 2:
                    valueView.setBackgroundResource(AirLevelUtil.getMarkerPurpleDrawable(this.station.getIndexLevel()));
                    break;
                case 3:
                    valueView.setBackgroundResource(AirLevelUtil.getMarkerCyanDrawable(this.station.getIndexLevel()));
                    break;
                case 4:
                    valueView.setBackgroundResource(AirLevelUtil.getMarkerBlueDrawable(this.station.getIndexLevel()));
                    break;
                default:
                    valueView.setBackgroundResource(AirLevelUtil.getMarkerBlueDrawable(this.station.getIndexLevel()));
                    break;
            }

            valueView.setTextColor(Color.BLACK);
            return;
        }

        // The loop has no break, so if several parameters share the code, the last one wins. If
        // none match, the label keeps its layout defaults. indexType must be non-null by this
        // point, because null passes both string checks above.
        for (int i = 0; i < this.station.getSignalList().size(); i++)
        {
            JcParam param = (JcParam) this.station.getSignalList().get(i);
            if (this.indexType.equals(param.getParamCode()))
            {
                valueView.setText(param.getValueStr());
                switch (station.getIsControlPoint())
                {
                    case 1:
                        // The int level is turned into a String for the AirLevelUtil lookups, for
                        // example 3 becomes "3".
                        valueView.setBackgroundResource(AirLevelUtil.getMarkerNormalDrawable(param.getLevel() + ""));
                        break;
                    case 2:
                        valueView.setBackgroundResource(AirLevelUtil.getMarkerPurpleDrawable(param.getLevel() + ""));
                        break;
                    case 3:
                        valueView.setBackgroundResource(AirLevelUtil.getMarkerCyanDrawable(param.getLevel() + ""));
                        break;
                    case 4:
                        valueView.setBackgroundResource(AirLevelUtil.getMarkerBlueDrawable(param.getLevel() + ""));
                        break;
                    default:
                        valueView.setBackgroundResource(AirLevelUtil.getMarkerBlueDrawable(param.getLevel() + ""));
                        break;
                }

                valueView.setTextColor(Color.BLACK);
            }
        }
    }
}
