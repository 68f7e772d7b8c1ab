/*
 * Shows the popup panel for a station selected on the map: its name, one reading chosen by type, a
 * level description, the publish time, the follow state and a video button. The constructor only
 * inflates and wires views. Call bind before relying on clicks, because onClick reads the station
 * and isFollowed fields that bind sets. Follow state is read from ZhanDianDBUtil on each bind.
 * Toggling it writes to that database and then notifies the owner's Handler and, when one exists,
 * the GuanZhuActivity handler.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.db.ZhanDianDBUtil;
import com.rk.android.qingxu.ui.service.unifiedvideo.entity.UnifiedVideoInfo;
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.entity.ecological.XiangZhen;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.ui.service.environment.GuanZhuActivity;
import com.rk.android.qingxu.ui.service.environment.ShowZdDetailActivity;
import com.rk.android.qingxu.ui.service.environment.XiangZhenZdActivity;
import com.rk.android.qingxu.ui.service.unifiedvideo.VideoAroundActivity;
import com.rk.android.qingxu.ui.service.unifiedvideo.VideoPlayActivity;
import com.rk.android.qingxu.util.AirLevelUtil;

import java.util.ArrayList;
import java.util.List;

public class MapInfoView extends LinearLayout implements View.OnClickListener {
    private ZhanDianDetail station;
    private Activity activity;
    private String type;
    private Handler handler;
    /**
     * Sent back as arg1 of message 10008 so the receiver can tell which item changed.
     */
    private int position;

    private TextView nameView;
    private TextView publishTimeView;
    private TextView unitView;
    private TextView valueView;
    private TextView valueDesView;
    private TextView guanZhuView;
    private ImageView guanZhuIcon;
    private ImageView videoIcon;

    private RelativeLayout toListLayout;
    private View dividerView;
    private LinearLayout timeLayout;

    public MapInfoView(Context context) {
        super(context);
    }

    /**
     * Records whether the station's code was in the follow database at the last bind or toggle;
     * onClick uses it to choose between delete and add.
     */
    private boolean isFollowed = false;

    public MapInfoView(Activity activity, Handler handler, int position, String type) {
        this(activity.getApplicationContext());
        this.activity = activity;
        this.handler = handler;
        this.position = position;
        this.type = type;

        View view = LayoutInflater.from(this.activity).inflate(R.layout.map_info, this, true);

        nameView = (TextView) view.findViewById(R.id.tvName);
        publishTimeView = (TextView) view.findViewById(R.id.tvPublishTime);
        unitView = (TextView) view.findViewById(R.id.tvDanwei);
        valueView = (TextView) view.findViewById(R.id.tvValue);
        valueDesView = (TextView) view.findViewById(R.id.tvValueDes);
        guanZhuView = (TextView) view.findViewById(R.id.tvGuanZhu);
        guanZhuIcon = (ImageView) view.findViewById(R.id.ivGuanZhu);
        videoIcon = (ImageView) view.findViewById(R.id.ivVideo);
        videoIcon.setOnClickListener(this);
        // Stays hidden until bind finds a usable video path for an online station.
        videoIcon.setVisibility(View.GONE);

        RelativeLayout guanZhuLayout = (RelativeLayout) view.findViewById(R.id.guanZhuLayout);
        guanZhuLayout.setOnClickListener(this);
        toListLayout = (RelativeLayout) view.findViewById(R.id.toListLayout);
        toListLayout.setOnClickListener(this);

        dividerView = view.findViewById(R.id.buttonDivider);
        timeLayout = (LinearLayout) view.findViewById(R.id.llTimeLayout);

        // Any tap that is not on one of the three child areas reaches the last branch of onClick
        // and opens the detail screen.
        view.setOnClickListener(this);
    }

    /**
     * The type passed here replaces the one from the constructor. A null entity returns at once,
     * so the views and isFollowed keep what the previous bind set.
     */
    public final void bind(ZhanDianDetail entity, String type) {
        this.station = entity;
        this.type = type;

        if (this.station == null) {
            return;
        }

        station.getType();

        // The parent-list button and its divider are hidden on every bind.
        toListLayout.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);

        nameView.setText(station.getFullName());
        // An offline station shows the type followed by NA in the offline color and hides the time
        // row and the unit; the video icon keeps its previous visibility.
        if (station.getOnLineState() == 0) {  //离线
            timeLayout.setVisibility(View.GONE);
            valueView.setText(type + "：NA");
            valueView.setTextColor(activity.getResources().getColor(R.color.color_offline));

            valueDesView.setText("NA");
            valueDesView.setBackgroundResource(R.drawable.map_des_offline);

            unitView.setVisibility(View.GONE);

        } else { //在线
            timeLayout.setVisibility(View.VISIBLE);
            // AQI and 综合指数 read station-level fields; any other type is treated as a parameter
            // code and looked up in the station's signal list.
            if ("AQI".equals(type)) { //aqi
                valueView.setText("AQI：" + station.getWuRanWu().getAqi());
                valueView.setTextColor(AirLevelUtil.getColorByLevelCode(activity, station.getWuRanWu().getAqiLevel()));

                valueDesView.setText(station.getWuRanWu().getAqiLevelDesc());
                valueDesView.setBackgroundResource(AirLevelUtil.getMapDescDrawable(station.getWuRanWu().getAqiLevel()));
                publishTimeView.setText(station.getSignalFormatTime(station.getTime()));

                unitView.setVisibility(View.GONE);

            } else if ("综合指数".equals(type)) { //综合指数
                valueView.setText("综合指数：" + station.getTotalIndex());
                valueView.setTextColor(AirLevelUtil.getColorByLevelCode(activity, station.getIndexLevel()));

                valueDesView.setText(station.getIndexLevelDesc());
                valueDesView.setBackgroundResource(AirLevelUtil.getMapDescDrawable(station.getIndexLevel()));
                publishTimeView.setText(station.getSignalFormatTime(station.getTime()));

                unitView.setVisibility(View.GONE);

            } else { //其他
                // Each matching signal overwrites the views, so with duplicate codes the last
                // match wins. With no match, the value, description, unit and time keep what an
                // earlier bind put there.
                for (int i = 0; i < station.getSignalList().size(); i++) {
                    JcParam signal = station.getSignalList().get(i);
                    if (signal.getParamCode().equals(type)) {
                        valueView.setText(type + "：" + signal.getValueStr());
                        valueView.setTextColor(AirLevelUtil.getColorByLevelCode(activity, "" + signal.getLevel()));

                        valueDesView.setText(signal.getLevelDesc());
                        valueDesView.setBackgroundResource(AirLevelUtil.getMapDescDrawable("" + signal.getLevel()));

                        unitView.setVisibility(View.VISIBLE);
                        unitView.setText("单位：" + signal.getUnit());

                        publishTimeView.setText(station.getSignalFormatTime(signal.getTime())); //时间根据具体的因子确定
                    }
                }
            }

            // A logo path that is empty or exactly "0" counts as no linked video; any other value
            // shows the icon, and tapping it hands the path to playVideo.
            if (TextUtils.isEmpty(station.getLogoImgPath()) || "0".equals(station.getLogoImgPath())) {
                videoIcon.setVisibility(View.GONE);
            } else {
                videoIcon.setVisibility(View.VISIBLE);
            }
        }

        if (this.station != null) {
            ZhanDianDBUtil zdDbUtil = new ZhanDianDBUtil(activity.getContentResolver());
            if (zdDbUtil.containsAtDB(this.station.getCode())) {
                isFollowed = true;
                guanZhuIcon.setImageResource(R.drawable.station_gz_cancel);
                guanZhuView.setText("取消");
            } else {
                isFollowed = false;
                guanZhuIcon.setImageResource(R.drawable.station_gz);
                guanZhuView.setText("关注");
            }
        }
    }

    /**
     * Parses the logo path as video references. A value containing ";" is split into entries, and
     * each entry is split on "," into code and name; for example "a,cam1;b,cam2" gives two
     * UnifiedVideoInfo, sent as a Gson JSON list to VideoAroundActivity. If any entry has fewer
     * than two parts, nothing opens. Without ";", the first two comma parts open
     * VideoPlayActivity, but only when both are non-empty.
     */
    private void playVideo() {
        if (station == null || TextUtils.isEmpty(station.getLogoImgPath())) {
            ToastUtils2.showToast("暂无关联视频监测点");
            return;
        }
        String sValue = station.getLogoImgPath();

        if (sValue.contains(";")) {
            String[] sValues = sValue.split(";");

            List<UnifiedVideoInfo> videos = new ArrayList<>();
            for (int i = 0; i < sValues.length; i++) {
                String[] sa = sValues[i].split(",");
                if (sa.length < 2) {
                    return;
                }
                videos.add(new UnifiedVideoInfo(sa[0], sa[1]));
            }

            Intent intent = new Intent(activity, VideoAroundActivity.class);
            String name = new Gson().toJson(videos);
            intent.putExtra("entity_key", name);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
            return;
        }

        String[] sa = sValue.split(",");
        if (sa.length < 2) {
            return;
        }

        if (!TextUtils.isEmpty(sa[0]) && !TextUtils.isEmpty(sa[1])) {
            Intent intent = new Intent(activity, VideoPlayActivity.class);
            intent.putExtra("video_code", sa[0]);
            intent.putExtra("video_name", sa[1]);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.guanZhuLayout) {
            if (this.station != null) {
                ZhanDianDBUtil zdDbUtil = new ZhanDianDBUtil(activity.getContentResolver());
                if (isFollowed) {
                    // With one or no stations stored, the unfollow is refused, so this path never
                    // removes the last followed station.
                    if (zdDbUtil.getCount() <= 1) {
                        ToastUtils2.showToastText("请至少保留一个站点");
                        return;
                    }
                    isFollowed = false;
                    zdDbUtil.delete(this.station.getCode());
                } else {
                    isFollowed = true;
                    zdDbUtil.addToDB(station);
                }

                // Message 10008 carries the station and this panel's position after either an add
                // or a delete.
                if (handler != null) {
                    Message msg = new Message();
                    msg.what = 10008;
                    msg.obj = this.station;
                    msg.arg1 = position;
                    handler.sendMessage(msg);
                }

                // GuanZhuActivity exposes a static instance; when one exists and has a handler, it
                // receives message 10012 with both args set to 1.
                if (GuanZhuActivity.instance != null && GuanZhuActivity.instance.getHandler() != null) {
                    Message message = new Message();
                    message.what = 10012;
                    message.arg1 = 1;
                    message.arg2 = 1;
                    GuanZhuActivity.instance.getHandler().sendMessage(message);
                }
            }
        } else if (view.getId() == R.id.toListLayout) {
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
        } else if (view.getId() == R.id.ivVideo) {
            playVideo();
        } else {
            // Taps on the panel body send the bound station to ShowZdDetailActivity under
            // entity_key.
            if (activity == null) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(activity, ShowZdDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("entity_key", station);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
        }
    }
}
