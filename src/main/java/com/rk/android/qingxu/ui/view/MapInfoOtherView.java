/*
 * Builds a map info panel for one station that shows only its full name and a tip text passed in
 * by the caller, with one tappable area that opens the station list of the station's parent area.
 * The Activity constructor does all the setup: it inflates the layout into this view, fills the
 * labels when a station is given, and registers the list area with onClick, which reads the same
 * station field.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.XiangZhen;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.ui.service.environment.XiangZhenZdActivity;

public class MapInfoOtherView extends LinearLayout implements View.OnClickListener {
    private Activity activity;
    private ZhanDianDetail station;
    private String text;

    private TextView nameView;
    private TextView tipView;

    public MapInfoOtherView(Context context) {
        super(context);
    }

    public MapInfoOtherView(Activity activity, ZhanDianDetail station, String text) {
        // The view is created with the application context, while inflation, startActivity and the
        // transition animation use the passed Activity.
        this(activity.getApplicationContext());
        this.activity = activity;
        this.station = station;
        this.text = text;

        View view = LayoutInflater.from(this.activity).inflate(R.layout.map_info_other, this, true);

        nameView = (TextView) view.findViewById(R.id.tvName);
        tipView = (TextView) view.findViewById(R.id.tvTip);
        RelativeLayout toListLayout = (RelativeLayout) view.findViewById(R.id.toListLayout);
        toListLayout.setOnClickListener(this);

        // Clearing the root's listener means taps outside the list area do nothing.
        view.setOnClickListener(null);

        // With a null station the labels keep their layout defaults and onClick opens nothing.
        if (this.station != null) {
            nameView.setText(this.station.getFullName());
            tipView.setText(this.text);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.toListLayout) {
            if (this.station != null) {
                Intent intent = new Intent();
                intent.setClass(activity, XiangZhenZdActivity.class);
                Bundle bundle = new Bundle();
                XiangZhen xiangZhen = new XiangZhen(station.getParentCode(), station.getParentName());
                bundle.putSerializable("entity_key", xiangZhen);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
            }
        }
    }
}
