/*
 * Lists water-quality readings for one monitoring station and opens the station's linked video.
 * The constructor wires the radio groups and immediately calls loadWater, which clears the held
 * rows and asks WaterdataLoader for the current periodType. Replies reach handler only while their
 * request is still the newest. showWaterdata then copies the first dataset group into waterList
 * and lists it through showList. Period buttons reload, sort buttons re-sort the held rows, and a
 * tap on the video area reads the image path of the adapter's first row.
 */
package com.rk.android.qingxu.ui.service.environment.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.WaterRankAdapter;
import com.rk.android.qingxu.request2.WaterdataLoader;
import com.rk.android.qingxu.ui.service.unifiedvideo.entity.UnifiedVideoInfo;
import com.rk.android.qingxu.entity.ecological.RankWaterComparator;
import com.rk.android.qingxu.entity.ecological.WaterValueItem;
import com.rk.android.qingxu.entity.ecological.Waterdata;
import com.rk.android.qingxu.ui.service.unifiedvideo.VideoAroundActivity;
import com.rk.android.qingxu.ui.service.unifiedvideo.VideoPlayActivity;
import com.rk.android.qingxu.ui.view.MyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 水质排名
 */
public class RankWaterView extends LinearLayout implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private Activity activity;
    boolean requesting;

    private Handler handler;
    /**
     * Identity of the newest loadWater call; the anonymous handler in loadWater forwards a reply
     * only while its captured token is still this object.
     */
    private Object rankRequestToken;

    private TextView titleView; // 标题
    TextView timeView; // 数据时间
    private RelativeLayout videoLayout;
    private MyListView listView;
    View bottomLine;
    // 排序
    private RadioGroup timeGroup; // 时间
    private RadioGroup gslEhlGroup;
    private RadioGroup sortGroup; // 排序

    private Map<String, List<WaterValueItem>> waterCache; // 参数缓存
    private List<WaterValueItem> waterList; // 站点列表
    private WaterRankAdapter adapter;

    private String areaCode = "jd";
    private String timeType = "1";
    private String dataType = "2";
    private String periodType = "1"; // 统计周期 1 = 时，2 = 天 ， 3 = 月，4 = 年

    private boolean descending = false;

    public RankWaterView(Context context) {
        super(context);
    }

    public RankWaterView(Activity activity) {
        // The superclass receives the application context, but inflation and activity launches go
        // through the Activity kept below.
        this(activity.getApplicationContext());

        this.activity = activity;
        handler = new RankWaterHandler(this);

        View view = LayoutInflater.from(this.activity).inflate(R.layout.rank_water_view, this, true);

        listView = view.findViewById(R.id.listView);
        listView.setFocusable(false);
        bottomLine = view.findViewById(R.id.view_lv_bot_line);

        // 时间
        timeGroup = view.findViewById(R.id.rg_time);
        timeGroup.setOnCheckedChangeListener(this);

        gslEhlGroup = view.findViewById(R.id.rg_gslAndehl);
        gslEhlGroup.setOnCheckedChangeListener(this);

        // 排序方式
        sortGroup = view.findViewById(R.id.rg_paixu);
        sortGroup.setOnCheckedChangeListener(this);

        // 标题
        titleView = view.findViewById(R.id.tv_title);
        titleView.setText("南白石河美锦桥断面水质监测标准站");
        timeView = view.findViewById(R.id.tv_time);
        videoLayout = view.findViewById(R.id.rlVideo);
        videoLayout.setOnClickListener(this);

        waterCache = new HashMap<>();
        waterList = new ArrayList<>();
        adapter = new WaterRankAdapter(this.activity, waterList);
        listView.setAdapter(adapter);

        // The first load starts here with periodType "1", before any time button is checked.
        loadWater();
    }

    // 加载站点信息
    private void loadWater() {
        // Cache, list and adapter are emptied first, so rows of the previous period are not shown
        // while the new request runs. When offline, the list stays empty and handler receives a
        // 6002 message.
        requesting = false;

        if (waterCache == null) {
            waterCache = new HashMap<>();
        }
        waterCache.clear();

        if (waterList == null) {
            waterList = new ArrayList<>();
        }
        waterList.clear();

        if (adapter != null) {
            adapter.setData(waterList);
            adapter.notifyDataSetChanged();
        }

        final Object token = new Object();
        rankRequestToken = token;
        // 网络可用
        if (AndroidUtil.isNetworkAvailable()) {
            // Only the latest request's replies are passed on to handler.
            Handler requestHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // The reply runs straight through handler.handleMessage on the main looper,
                    // and replies from a superseded request are dropped.
                    if (token == rankRequestToken && handler != null) {
                        handler.handleMessage(msg);
                    }
                }
            };
            // 请求当前要素排名数据
            new WaterdataLoader(activity, requestHandler, periodType).load();
        } else {
            ToastUtils2.showToastText(activity.getString(R.string.str_connectivity_failed));
            if (handler != null) {
                Message msgServer = new Message();
                msgServer.what = 6002;
                handler.sendMessage(msgServer);
            }
        }
    }

    /**
     * Rows with an empty or "NA" value keep their order and go after the sorted rows, which are
     * ascending, or descending for 倒序. For example, values 3, NA, 1 become 1 and 3 (3 and 1 for
     * 倒序), then NA. A null or empty list hands null to the adapter.
     */
    final void showList(List<WaterValueItem> waterList) {
        if (adapter != null) {
            List<WaterValueItem> sortList = null;
            if (waterList != null && waterList.size() != 0) {
                sortList = new ArrayList<>();
                List<WaterValueItem> unknownList = new ArrayList<>();
                for (WaterValueItem vt : waterList) {
                    String val = vt.getSignalValue();
                    if (!TextUtils.isEmpty(val) && !"NA".equals(val)) {
                        sortList.add(vt);
                    } else {
                        unknownList.add(vt);
                    }
                }
                Collections.sort(sortList, new RankWaterComparator());
                if (descending) {
                    Collections.reverse(sortList);
                }
                sortList.addAll(unknownList);
            }

            // The adapter receives a new list, or null when there are no rows. waterList itself
            // stays in load order, so each sort button starts from the same rows.
            adapter.setData(sortList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Period buttons set periodType from "1" to "4" and reload before the adapter's sort type is
     * set: 0 for rb_shi and rb_ri, 2 for rb_yue and rb_nian. gslEhlGroup is hidden in every case,
     * and its own buttons have no branch here.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_shi) {
            periodType = "1";
            loadWater();

            gslEhlGroup.setVisibility(GONE);
            adapter.setSortType(0);
        } else if (checkedId == R.id.rb_ri) {
            periodType = "2";
            loadWater();

            gslEhlGroup.setVisibility(GONE);
            adapter.setSortType(0);
        } else if (checkedId == R.id.rb_yue) {
            periodType = "3";
            loadWater();

            gslEhlGroup.setVisibility(GONE);
            adapter.setSortType(2);
        } else if (checkedId == R.id.rb_nian) {
            periodType = "4";
            loadWater();

            gslEhlGroup.setVisibility(GONE);
            adapter.setSortType(2);
        } else if (checkedId == R.id.rb_zheng) {
            // Sort buttons re-sort waterList without a new request.
            descending = false;
            showList(waterList);
        } else if (checkedId == R.id.rb_dao) {
            descending = true;
            showList(waterList);
        }
    }

    @Override
    public void onClick(View v) {
        // The video link comes from the adapter's row at index 0. Without that row, or with an
        // empty image path, only a toast appears.
        if (v.getId() == R.id.rlVideo) {
            WaterValueItem water = adapter.getItemAt(0);
            if (water == null || TextUtils.isEmpty(water.getEnvImgPath())) {
                ToastUtils2.showToast("暂无关联视频监测点");
                return;
            }

            String devValue = water.getEnvImgPath();
            // A path containing ";" is a list of "code,name" entries. For example, "a,1;b,2" gives
            // two UnifiedVideoInfo entries, which are sent as JSON under "entity_key" to
            // VideoAroundActivity. An entry with fewer than two comma-separated parts ends the
            // click without opening anything.
            if (devValue.contains(";")) {
                // split drops trailing empty strings, so "a,1;" still yields one entry and opens
                // VideoAroundActivity.
                String[] devs = devValue.split(";");
                List<UnifiedVideoInfo> videoList = new ArrayList<>();
                for (int i = 0; i < devs.length; i++) {
                    String[] vals = devs[i].split(",");
                    if (vals.length < 2) {
                        return;
                    }

                    videoList.add(new UnifiedVideoInfo(vals[0], vals[1]));
                }

                Intent intent = new Intent(activity, VideoAroundActivity.class);
                Gson gson = new Gson();
                String vValue = gson.toJson(videoList);
                intent.putExtra("entity_key", vValue);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
            } else {
                // A path without ";" must be a single "code,name" pair with both parts non-empty,
                // passed as video_code and video_name to VideoPlayActivity.
                String[] vals = devValue.split(",");
                if (vals.length < 2) {
                    return;
                }

                if (TextUtils.isEmpty(vals[0]) || TextUtils.isEmpty(vals[1])) {
                    return;
                }

                Intent intent = new Intent(activity, VideoPlayActivity.class);
                intent.putExtra("video_code", vals[0]);
                intent.putExtra("video_name", vals[1]);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
            }
        }
    }

    // 展示水质数据：时间与第一组监测值
    static void showWaterdata(RankWaterView view, Waterdata waterdata) {
        // The bottom line is hidden on every reply, even a null one, and a null waterdata changes
        // nothing else.
        view.bottomLine.setVisibility(View.GONE);
        if (waterdata != null) {
            view.timeView.setText(waterdata.getDateTime());
            // The time label is set before the empty-dataset check, so an empty reply still shows
            // its time beside the list that loadWater emptied.
            if (waterdata.getDataset() == null || waterdata.getDataset().size() <= 0) {
                ToastUtils2.showToast("暂无数据");
                return;
            }
            // Only the first group of the dataset is listed, and kept for re-sorting. The raw cast
            // skips element type checks.
            view.waterList.clear();
            view.waterList.addAll((List) waterdata.getDataset().get(0));
            view.showList(view.waterList);
        }
    }
}
