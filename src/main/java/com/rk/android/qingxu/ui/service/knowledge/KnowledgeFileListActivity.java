/*
 * Lists knowledge documents for one entity key, filters them by a search word, and downloads a
 * tapped document into a share folder. A pull-to-refresh, or a tap on the search button via
 * autoRefresh, reads the search box and starts a KnowledgeListRequest. Every MessageEvent ends the
 * refresh spinner, and only code 6021 replaces the list. The first load is started from initData,
 * after the views are bound.
 */
package com.rk.android.qingxu.ui.service.knowledge;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.StoragePaths;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.KnowledgeFileAdapter;
import com.rk.android.qingxu.entity.FileInfoEntity;
import com.rk.android.qingxu.entity.Knowledge;
import com.rk.android.qingxu.request.FileDownloadRequest;
import com.rk.android.qingxu.request.KnowledgeListRequest;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.util.DocumentOpener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class KnowledgeFileListActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemPositionClickListener, OnRefreshListener{

    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private KnowledgeFileAdapter fileAdapter;
    /**
     * Read once from the launching intent. If the extra is absent it is null and is passed on to
     * every request as is.
     */
    private String entityKey;
    /**
     * Starts empty and is overwritten on each refresh, so it always holds the text of the latest
     * request.
     */
    private String searchKeyword = "";

    @Override
    protected final int getLayoutId() {
        return R.layout.knowledge_filelist_activity;
    }

    @Override
    protected final void initViews() {

    }

    @Override
    protected final void initData() {
        // The adapter starts with an empty list and is filled only by handleMessageEvent.
        entityKey = getIntent().getStringExtra("entity_key");
        refreshLayout.setEnableHeaderTranslationContent(false);
        fileAdapter = new KnowledgeFileAdapter(new ArrayList<>());
        fileAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(fileAdapter);
        // Starting the refresh programmatically runs onRefresh, so the first load goes through the
        // same path as a manual pull.
        refreshLayout.autoRefresh();
    }

    @Override
    protected final void initListeners() {
        // Only pull-to-refresh is used; the list is not paged.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        // The list cannot be touched while a load runs, which blocks taps on items that are about
        // to be replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        llSearch.setOnClickListener(this);
        llBack.setOnClickListener(this);
    }

    @Override
    protected final void handleMessageEvent(MessageEvent messageEvent) {
        // Every event code stops both refresh and load-more, not just 6021, so an unrelated event
        // also ends the spinner.
        if (refreshLayout!=null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        if (messageEvent.getMsgWhat()== 6021){
            List<Knowledge> lists = (List<Knowledge>) messageEvent.getMsgObj();
            // A null list keeps whatever was shown before; an empty list clears the screen.
            if (lists!=null){
                fileAdapter.setNewData(lists);
            }
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, int i) {
        Knowledge knowledge = (Knowledge) baseQuickAdapter.getData().get(i);
        // The saved name is the item's name plus the extension taken from its URL, so two items
        // with the same name and type share one file path.
        String fileName = knowledge.getName()+ DocumentOpener.getFileExtension(knowledge.getUrl());
        String downloadUrl = knowledge.getUrl();
        // Items without a URL are ignored on tap, and no message is shown.
        if (!TextUtils.isEmpty(downloadUrl)) {
            String targetDir = StoragePaths.getStoragePath("/rk_air_qingxu/share");
            // the save task writes into the folder but does not create it
            new File(targetDir).mkdirs();
            FileDownloadRequest fileDownloadRequest = new FileDownloadRequest(this, downloadUrl,
                    new FileInfoEntity(targetDir, fileName));
            fileDownloadRequest.downloadFile2();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.llBack:
                finishWithSlideOut();
                break;
            case R.id.llSearch:
                refreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Trimmed, so a box holding only spaces searches with an empty string.
        searchKeyword = etSearch.getText().toString().trim();
        new KnowledgeListRequest(this,entityKey,searchKeyword).loadKnowledgeList();
    }
}
