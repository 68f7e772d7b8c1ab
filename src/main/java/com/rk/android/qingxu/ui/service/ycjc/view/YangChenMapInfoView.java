/*
 * Builds the info window shown for a map station. The constructor inflates map_info into this
 * layout and wires up clicks. bindDetail fills the texts for one station and one parameter.
 * onClick toggles the favourite, opens a town station list, or opens the station detail screen. A
 * favourite change goes back through the supplied Handler as message 10008, carrying the station
 * and the marker index, and to GuanZhuActivity as 10012. Clicks do nothing useful until bindDetail
 * has run, because detail starts null.
 */
package com.rk.android.qingxu.ui.service.ycjc.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.util.AirLevelUtil;
import com.rk.android.qingxu.db.ZhanDianDBUtil;
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.entity.ecological.XiangZhen;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.ui.service.environment.GuanZhuActivity;
import com.rk.android.qingxu.ui.service.environment.ShowZdDetailActivity;
import com.rk.android.qingxu.ui.service.environment.XiangZhenZdActivity;

public class YangChenMapInfoView extends LinearLayout implements View.OnClickListener {

    private TextView tvName;
    private TextView tvDanwei;
    private TextView tvValue;
    private TextView tvValueDes;
    private TextView tvPublishTime;
    private TextView tvGuanzhu;

    private ImageView ivImage;
    private ImageView ivGuanzhu;
    private View buttonDivider;
    private RelativeLayout toListLayout;

    /**
     * Marker position supplied by the creator; it is returned unchanged in arg1 of message 10008.
     */
    private int index = 0;

    /**
     * Mirrors whether detail's code is in the favourites table, as read in bindDetail; onClick
     * flips it with each add or delete.
     */
    private boolean guanzhu = false;
    private Activity activity = null;
    private Handler handler = null;
    private ZhanDianDetail detail;
    private LinearLayout timeLayout;
    private String paramCode;

    public YangChenMapInfoView(Context context) {
        super(context);
    }

    public YangChenMapInfoView(Activity paramContext, Handler paramHandler, int index, String paramCode) {
        // The view itself is created with the application context, while the layout below is
        // inflated through the activity's inflater.
        this(paramContext.getApplicationContext());
        this.activity = paramContext;
        this.handler = paramHandler;
        this.index = index;
        this.paramCode = paramCode;
        // attachToRoot is true, so localView is this view itself and the lookups below search its
        // newly added children.
        View localView = LayoutInflater.from(activity).inflate(R.layout.map_info, this, true);

        this.tvName = ((TextView) localView.findViewById(R.id.tvName));
        this.tvPublishTime = ((TextView) localView.findViewById(R.id.tvPublishTime));
        this.tvDanwei = ((TextView) localView.findViewById(R.id.tvDanwei));
        this.tvValue = ((TextView) localView.findViewById(R.id.tvValue));
        this.tvValueDes = ((TextView) localView.findViewById(R.id.tvValueDes));
        this.tvGuanzhu = ((TextView) localView.findViewById(R.id.tvGuanZhu));
        this.ivGuanzhu = ((ImageView) localView.findViewById(R.id.ivGuanZhu));
        this.ivImage = ((ImageView) localView.findViewById(R.id.ivVideo));
        this.ivImage.setOnClickListener(this);
        // The video icon starts hidden; bindDetail shows it only for an online station whose logo
        // path is not "0".
        ivImage.setVisibility(GONE);

        RelativeLayout guanzhuLayout = (RelativeLayout) localView.findViewById(R.id.guanZhuLayout);
        guanzhuLayout.setOnClickListener(this);

        toListLayout = (RelativeLayout) localView.findViewById(R.id.toListLayout);
        toListLayout.setOnClickListener(this);
        buttonDivider = (View) localView.findViewById(R.id.buttonDivider);

        timeLayout = (LinearLayout) localView.findViewById(R.id.llTimeLayout);

        // Clicks on the window body reach the last branch of onClick and open the detail screen.
        localView.setOnClickListener(this);
    }

    /**
     * Stores entity and paramCode even when entity is null; a null entity then returns early and
     * leaves every view as the previous bind set it.
     */
    public final void bindDetail(ZhanDianDetail entity, String paramCode) {
        this.detail = entity;
        this.paramCode = paramCode;
        if (detail == null) return;

        entity.getType();
        // Every bind hides the town list button and its divider.
        toListLayout.setVisibility(View.GONE);
        buttonDivider.setVisibility(View.GONE);

        this.tvName.setText(entity.getFullName());

        // An online state of 0 counts as offline, and the value shows the parameter name followed
        // by NA; the video icon check below is skipped, so the icon keeps its earlier visibility.
        if (entity.getOnLineState() == 0) {
            timeLayout.setVisibility(GONE);
            this.tvValue.setText(paramCode + "：NA");
            this.tvValue.setTextColor(activity.getResources().getColor(R.color.color_offline));
            this.tvValueDes.setText("NA");
            tvValueDes.setBackgroundResource(R.drawable.map_des_offline);
            this.tvDanwei.setVisibility(GONE);
        } else {
            timeLayout.setVisibility(VISIBLE);
            // AQI and 综合指数 are read from station-level fields; any other code is looked up in the
            // signal list.
            if ("AQI".equals(paramCode)) {
                this.tvValue.setText("AQI：" + entity.getWuRanWu().getAqi());
                this.tvValue.setTextColor(AirLevelUtil.getColorByLevelCode(activity, entity.getWuRanWu().getAqiLevel()));
                this.tvValueDes.setText(entity.getWuRanWu().getAqiLevelDesc());
                tvValueDes.setBackgroundResource(AirLevelUtil.getMapDescDrawable(entity.getWuRanWu().getAqiLevel()));
                this.tvPublishTime.setText(entity.getSignalFormatTime(entity.getTime()));
                this.tvDanwei.setVisibility(GONE);
            } else if ("综合指数".equals(paramCode)) {
                this.tvValue.setText("综合指数：" + entity.getTotalIndex());
                this.tvValue.setTextColor(AirLevelUtil.getColorByLevelCode(activity, entity.getIndexLevel()));
                this.tvValueDes.setText(entity.getIndexLevelDesc());
                tvValueDes.setBackgroundResource(AirLevelUtil.getMapDescDrawable(entity.getIndexLevel()));
                this.tvPublishTime.setText(entity.getSignalFormatTime(entity.getTime()));
                this.tvDanwei.setVisibility(GONE);
            } else {
                // A matching entry sets the value, level colour, badge, unit and time. If several
                // entries match, the last one wins. If none matches, those views keep whatever an
                // earlier bind wrote; for example, paramCode "PM10" with no PM10 entry leaves the
                // previous value text.
                for (int i = 0; i < entity.getSignalList().size(); i++) {
                    JcParam jcParam = entity.getSignalList().get(i);
                    if (jcParam.getParamCode().equals(paramCode)) {
                        this.tvValue.setText(paramCode + "：" + jcParam.getValueStr());
                        // The integer level becomes a string so it can go to the same level
                        // helpers that take string level codes in the AQI branch.
                        this.tvValue.setTextColor(AirLevelUtil.getColorByLevelCode(activity, jcParam.getLevel() + ""));
                        this.tvValueDes.setText(jcParam.getLevelDesc());
                        tvValueDes.setBackgroundResource(AirLevelUtil.getMapDescDrawable(jcParam.getLevel() + ""));
                        this.tvDanwei.setVisibility(VISIBLE);
                        this.tvDanwei.setText("单位：" + jcParam.getUnit());
                        this.tvPublishTime.setText(entity.getSignalFormatTime(jcParam.getTime()));
                    }
                }
            }

            // A logo path of exactly "0" hides the video icon; any other value, including null,
            // shows it.
            if ("0".equals(entity.getLogoImgPath())) {
                ivImage.setVisibility(GONE);
            } else {
                ivImage.setVisibility(VISIBLE);
            }
        }

        // 判断是否收藏
        if (detail != null) {
            // Favourite state is read from the stored table through the activity's ContentResolver
            // on each bind, so the button reflects the table rather than the last click.
            ZhanDianDBUtil util = new ZhanDianDBUtil(activity.getContentResolver());
            boolean ret = util.containsAtDB(detail.getCode());
            if (ret) {
                guanzhu = true;
                this.ivGuanzhu.setImageResource(R.drawable.station_gz_cancel);
                this.tvGuanzhu.setText("取消");
            } else {
                guanzhu = false;
                this.ivGuanzhu.setImageResource(R.drawable.station_gz);
                this.tvGuanzhu.setText("关注");
            }
        }

    }


    @Override
    public void onClick(View paramView) {
        // Favourite toggle; it does nothing until bindDetail has set a station.
        if (paramView.getId() == R.id.guanZhuLayout) {
            if (detail != null) {
                ZhanDianDBUtil util = new ZhanDianDBUtil(activity.getContentResolver());
                if (guanzhu == true) {
                    int count = util.getCount();
                    // Removal is refused while one or no station is saved, so this button can
                    // never empty the favourites table.
                    if (count <= 1) {
                        ToastUtils2.showToastText("请至少保留一个站点");
                        return;
                    }
                    guanzhu = false;
                    util.delete(detail.getCode());
                } else {
                    guanzhu = true;
                    util.addToDB(detail);
                }

                // In YangChenCloudHandler, message 10008 refreshes the info window from the
                // station in obj.
                if (handler != null) {
                    Message msg = new Message();
                    msg.what = 10008;
                    msg.obj = detail;
                    msg.arg1 = index;
                    handler.sendMessage(msg);
                }
                // Also notifies GuanZhuActivity through its static instance, but only when that
                // instance and its handler exist.
                if (GuanZhuActivity.instance != null && GuanZhuActivity.instance.getHandler() != null) {
                    Message msg = new Message();
                    msg.what = 10012;
                    msg.arg1 = 1;
                    msg.arg2 = 1;
                    GuanZhuActivity.instance.getHandler().sendMessage(msg);
                }
            }
        } else if (paramView.getId() == R.id.toListLayout) {
            if (detail != null) {
                Intent intent2 = new Intent();
                intent2.setClass(activity, XiangZhenZdActivity.class);
                Bundle bundle2 = new Bundle();
                // The town is built from the station's parent code and name and passed under
                // "entity_key".
                XiangZhen xiangZhen = new XiangZhen(detail.getParentCode(), detail.getParentName());
                bundle2.putSerializable("entity_key", xiangZhen);
                intent2.putExtras(bundle2);
                activity.startActivity(intent2);
                activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
            }
        } else if (paramView.getId() != R.id.ivVideo) {
            if (activity == null) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(activity, ShowZdDetailActivity.class);
            Bundle bundle = new Bundle();
            // detail is sent as it is, so a click before bindDetail passes null; the fixed tag
            // "YC" goes along under "other_key".
            bundle.putSerializable("entity_key", detail);
            bundle.putSerializable("other_key", "YC");
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
        }

    }
}
