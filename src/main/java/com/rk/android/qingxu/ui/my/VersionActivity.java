/*
 * Shows a paged list of app version notes with pull-to-refresh and load-more. The refresh layout's
 * callbacks set the page counter and call loadVersions, which passes that page to
 * AppVersionChecker. Events 1009 and 1010 bring a loaded page or a failure to handleMessageEvent,
 * which stops the indicators and fills or extends the adapter. Event 1008 carries a tapped entry
 * and opens VersionDetailActivity with it in the intent. The page field is the state shared
 * between the callbacks and the result handler.
 */
package com.rk.android.qingxu.ui.my;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.VersionAdapter;
import com.rk.android.qingxu.entity.AppVersion;
import com.rk.android.qingxu.request.AppVersionChecker;
import com.rk.android.qingxu.ui.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @className VersionActivity
 * @Description 版本介绍
 */

public class VersionActivity extends BaseActivity
        implements View.OnClickListener, OnRefreshLoadMoreListener {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    //分页
    private int page = 0;

    private VersionAdapter versionAdapter;

    @Override
    protected final void handleMessageEvent(MessageEvent event) {
        // Both indicators are stopped for every non-null event, whichever one is running, so a
        // failure also ends the spinner.
        if (event == null) return;
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        switch (event.getMsgWhat()) {
            case 1009: // 版本列表加载成功
                List<AppVersion.ContentBean> content = (List<AppVersion.ContentBean>) event.getMsgObj();
                // A null result becomes an empty list, which empties the list on a refresh and
                // appends nothing on load-more.
                if (content == null) {
                    content = new ArrayList<>();
                }
                // Page 0 comes from onRefresh and replaces the data; after two load-mores page is
                // 2 and the new items are appended below the earlier ones.
                if (page == 0) {
                    versionAdapter.setNewData(content);
                } else {
                    versionAdapter.addData(content);
                }
                break;
            case 1010: // 版本列表加载失败
                // After a failed load, page is stepped back by one only when it is above 0. A
                // later load-more then asks for that page again.
                if (page > 0) {
                    --page;
                }
                break;
            case 1008: // 点击版本条目
                AppVersion.ContentBean entity = (AppVersion.ContentBean) event.getMsgObj();
                Intent intent = null;
                // The entry is stored under the key entity_key, which VersionDetailActivity reads
                // back as a serializable extra; a null entry opens nothing.
                if (entity != null) {
                    intent = new Intent();
                    intent.putExtra("entity_key", entity);
                    launchIntent(VersionDetailActivity.class, intent);
                }
                break;
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_version;
    }

    @Override
    protected final void initListeners() {
        rlBack.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected final void initViews() {
    }

    @Override
    protected final void initData() {
        tvTitle.setText("版本介绍");
        versionAdapter = new VersionAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration =
                new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(versionAdapter);

        // 上拉加载
        refreshLayout.setEnableLoadMore(true);
        // 内容不随头部移动
        refreshLayout.setEnableHeaderTranslationContent(false);
        // 加载时禁止操作内容
        refreshLayout.setDisableContentWhenLoading(true);
        // 刷新时禁止操作内容
        refreshLayout.setDisableContentWhenRefresh(true);

        // With the listener from initListeners registered, this reaches onRefresh, which sets page
        // to 0 and loads the first page without a user gesture.
        refreshLayout.autoRefresh();
    }

    private void loadVersions() {
        // The checker is built with the current page, so onRefresh or onLoadMore must set page
        // before this runs.
        AppVersionChecker checker = new AppVersionChecker(this, page);
        checker.checkVersion();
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
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The page is raised before the request, so from 0 this asks for page 1; if that load
        // fails, the 1010 branch brings it back to 0.
        page++;
        loadVersions();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 0 makes the 1009 branch replace the adapter data instead of appending.
        page = 0;
        loadVersions();
    }
}
