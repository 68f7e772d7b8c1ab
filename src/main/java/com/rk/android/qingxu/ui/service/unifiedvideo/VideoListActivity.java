/*
 * Lists the cameras near a point passed in through the "latitude" and "longitude" intent extras
 * and fetches them from the server on every refresh. initData sets up the list and starts a
 * refresh. onRefresh sends the nearby-camera query, whose response goes to
 * VideoListResponseCallback with this activity. Tapping a row opens VideoPlayActivity with that
 * camera's code and name.
 */
package com.rk.android.qingxu.ui.service.unifiedvideo;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.UnifiedVideoAdapter;
import com.rk.android.qingxu.ui.service.unifiedvideo.entity.UnifiedVideoInfo;
import com.rk.android.qingxu.http.RequestServiceHk;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;
import com.rk.android.qingxu.ui.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VideoListActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemPositionClickListener, OnRefreshListener {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    /**
     * Taken from intent extras and possibly null; onRefresh sends them as they are.
     */
    private String longitude;
    private String latitude;
    /**
     * Given to VideoListResponseCallback through this activity; starts with an empty list.
     */
    UnifiedVideoAdapter adapter;

    @Override
    protected final int getLayoutId() {
        return R.layout.hk_video_activity;
    }

    @Override
    protected final void initViews() {
        tvTitle.setText("视频列表");
    }


    @Override
    protected final void initData() {
        adapter = new UnifiedVideoAdapter(this, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decorationV = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decorationV.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider_gray_v));
        recyclerView.addItemDecoration(decorationV);
        recyclerView.setAdapter(adapter);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableHeaderTranslationContent(false);
        // Only pull-to-refresh is used; every refresh asks for the full list again.
        refreshLayout.setEnableLoadMore(false);
        // Triggers the first load through onRefresh.
        refreshLayout.autoRefresh();
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
    }

    @Override
    protected final void initListeners() {
        refreshLayout.setOnRefreshListener(this);
        rlBack.setOnClickListener(this);
        adapter.setOnItemClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter quickAdapter, int position) {
        // Rows are UnifiedVideoInfo; the code and name go to VideoPlayActivity under "video_code"
        // and "video_name".
        UnifiedVideoInfo entity = (UnifiedVideoInfo) quickAdapter.getData().get(position);
        if (entity != null) {
            Intent intent = new Intent();
            intent.putExtra("video_code", entity.getIndexcode());
            intent.putExtra("video_name", entity.getNAME());
            launchIntent(VideoPlayActivity.class, intent);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        Map<String, String> map = new HashMap<>();
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        // Uses a fixed distance value of "3", where the map fragment uses "10". pid and cameraType
        // are sent as empty strings.
        map.put("dis", "3");
        map.put("pid", "");
        map.put("cameraType", "");
        RetrofitUtil_String retrofitUtil = new RetrofitUtil_String(this, false);
        // The indicator is not closed here, so closing it is left to the response path.
        retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().create(com.rk.android.qingxu.http.RequestServiceHk.class).getCircumVideoList(map), new VideoListResponseCallback(VideoListActivity.this));
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {
    }

}
