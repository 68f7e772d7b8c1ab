/*
 * Shows a camera list passed in as a JSON array under the "entity_key" extra, without any network
 * request. initData reads the extra and starts a refresh. onRefresh closes the refresh indicator,
 * parses the JSON into UnifiedVideoInfo entries and replaces the adapter's data, or shows a
 * no-data toast when the extra is empty. Tapping a row opens VideoPlayActivity with that camera's
 * code and name.
 */
package com.rk.android.qingxu.ui.service.unifiedvideo;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.UnifiedVideoAdapter;
import com.rk.android.qingxu.ui.service.unifiedvideo.entity.UnifiedVideoInfo;
import com.rk.android.qingxu.ui.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 展示传入的视频列表
 */
public class VideoAroundActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemPositionClickListener, OnRefreshListener {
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
    private String longitude;
    private String latitude;
    private UnifiedVideoAdapter adapter;
    /**
     * Raw JSON from the intent; each refresh parses it again from the start.
     */
    private String videoListJson;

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
        // Read before autoRefresh so that the refresh has data to parse.
        videoListJson = getIntent().getStringExtra("entity_key");
        adapter = new UnifiedVideoAdapter(this, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decorationV = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decorationV.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider_gray_v));
        recyclerView.addItemDecoration(decorationV);
        recyclerView.setAdapter(adapter);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableHeaderTranslationContent(false);
        // Load-more is off because the whole list arrives in one extra.
        refreshLayout.setEnableLoadMore(false);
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
        // Rows are UnifiedVideoInfo; the name is taken from getNAME, the same getter
        // VideoListActivity uses for its rows.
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
        // The indicator is closed before parsing, so it also closes on the empty-data path.
        if(this.refreshLayout!=null)
            this.refreshLayout.finishRefresh();
        if (TextUtils.isEmpty(videoListJson)) {
            ToastUtils.showShort(getString(R.string.error_no_data));
            return;
        }
        //解析传入的视频列表
        List<UnifiedVideoInfo> entities = Arrays.asList(new Gson().fromJson(videoListJson, UnifiedVideoInfo[].class));
        adapter.setNewData(entities);
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {
    }

}
