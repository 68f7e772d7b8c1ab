/*
 * An info panel for a map item that shows its name, department, library type and leader, plus a
 * details link. The Activity constructor inflates the panel and wires the link; bind stores the
 * item and an extra string and fills the texts. A click on the details view opens
 * EseyyDetailActivity with the stored item and string as extras.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.EseyyInfo;
import com.rk.android.qingxu.ui.service.project.EseyyDetailActivity;

public class EseyyMapInfoView extends LinearLayout implements View.OnClickListener {

    private Activity activity;
    private TextView nameView;
    private TextView departmentView;
    private TextView typeView;
    private TextView leaderView;
    private TextView detailsView;
    private EseyyInfo info;
    private String extra;

    public EseyyMapInfoView(Activity activity) {
        // The view uses the application context, while the activity is kept for inflating and for
        // starting the detail screen.
        this(activity.getApplicationContext());
        this.activity = activity;
        View view = LayoutInflater.from(this.activity).inflate(R.layout.eseyy_map_info, this, true);
        nameView = view.findViewById(R.id.tvName);
        departmentView = view.findViewById(R.id.tvEnt);
        typeView = view.findViewById(R.id.tvType);
        leaderView = view.findViewById(R.id.tvLeader);
        detailsView = view.findViewById(R.id.tvDetails);
        detailsView.setOnClickListener(this);
    }

    /**
     * Looks up no child views, so bind and the details click need the Activity constructor.
     */
    public EseyyMapInfoView(Context context) {
        super(context);
    }

    /**
     * Must run before a details click, since onClick sends the info and extra stored here.
     */
    public final void bind(EseyyInfo item, String ra) {
        info = item;
        extra = ra;
        nameView.setText(info.getName());
        departmentView.setText(info.getDepartmentName());
        typeView.setText(info.getLibType());
        leaderView.setText(info.getBbLeaderName());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvDetails:
            {
                Intent intent = new Intent();
                // EseyyDetailActivity receives the item under key_entity and the extra string
                // under key_entity_1.
                intent.putExtra("key_entity", info);
                intent.putExtra("key_entity_1", extra);
                intent.setClass(activity, EseyyDetailActivity.class);
                // right_in slides the new screen in while no_move keeps the current one still.
                ActivityUtils.startActivity(intent, R.anim.right_in, R.anim.no_move);
            }
                break;
            default:
                break;
        }
    }

}
