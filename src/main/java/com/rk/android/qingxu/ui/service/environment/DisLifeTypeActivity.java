/*
 * Shows a paged list of DiscoveryLife entries for the type passed under the "entity_key" extra.
 * onCreate checks that extra, builds the footer and adapter, and either posts message 6002 to its
 * handler when offline or starts DiscoveryLifeTask2 for page 1 on the background executor. The
 * static helpers take the activity as an argument and work on its shared fields: pageNum tracks
 * the page last requested, lifeList holds every loaded entry, and loadingMore blocks overlapping
 * next-page requests. showFirstPage fills the list, while loadNextPage and appendNextPage extend
 * it one page at a time.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.entity.DiscoveryLife;
import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ProgressUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.RKApplication;
import com.rk.android.qingxu.adapter.ecological.DiscoveryLifeAdapter;
import com.rk.android.qingxu.request2.DiscoveryLifeTask2;
import com.rk.android.qingxu.ui.view.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

public class DisLifeTypeActivity extends RKBaseActivity implements View.OnClickListener {

    TextView tvTitle;
    ProgressBar titleProgress;
    ListView listView;

    LoadMoreFooterView loadMoreFooter;

    DiscoveryLifeAdapter adapter;

    DiscoveryLife discoveryLife;
    List<DiscoveryLife> lifeList;
    Handler handler;
    /**
     * Set when a next-page request starts; cleared on the offline path of loadNextPage and by
     * resetLoadingMore.
     */
    boolean loadingMore;
    /**
     * Page numbers start at 1; the value is raised before each next-page request and lowered again
     * when that page comes back empty.
     */
    int pageNum = 1;

    /**
     * Clears the in-flight flag and returns false in every case.
     */
    static boolean resetLoadingMore(DisLifeTypeActivity activity) {
        activity.loadingMore = false;
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarRes(R.color.common_title_color);
        setContentView(R.layout.air_news);
        setupGestures();
        // The handler is created before the footer and the load task because both are given it.
        handler = new DisLifeTypeHandler(this);

        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        rlBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        titleProgress = (ProgressBar)findViewById(R.id.titleProgress);
        ProgressUtil.applyIndeterminateDrawable(this, titleProgress, R.drawable.frame_loading);
        listView = (ListView) findViewById(R.id.listView);

        Intent intent = getIntent();
        if (intent == null) {
            ToastUtils2.showToastText(getString(R.string.str_data_error));
            finishWithSlideOut();
            return;
        }
        discoveryLife = (DiscoveryLife) intent.getSerializableExtra("entity_key");
        // A missing entity or an empty type id ends the screen, since the type id is the key for
        // every page request.
        if (discoveryLife == null || TextUtils.isEmpty(discoveryLife.getTypeId())) {
            ToastUtils2.showToastText(getString(R.string.str_data_error));
            finishWithSlideOut();
            return;
        }

        tvTitle.setText(discoveryLife.getTypeName());

        loadMoreFooter = new LoadMoreFooterView(this, handler, (byte) 0);

        // lifeList is still null here; the adapter gets its real list later through setLives in
        // showFirstPage.
        adapter = new DiscoveryLifeAdapter(this, lifeList, false);

        if (!AndroidUtil.isNetworkAvailable()) {
            ToastUtils2.showToastText(getString(R.string.str_connectivity_failed));
            if(handler != null){
                // When offline, no request is made; the failure is posted to the handler as
                // message 6002 instead.
                Message msg = new Message();
                msg.what = 6002;
                handler.sendMessage(msg);
            }
        }else{
            titleProgress.setVisibility(View.VISIBLE);
            tvTitle.setText(getString(R.string.str_loading_data));
            // pageNum is reset so the first request always asks for page 1.
            pageNum = 1;
            DiscoveryLifeTask2 task = new DiscoveryLifeTask2(this, discoveryLife.getTypeId(), pageNum, false, handler);
            task.executeOnExecutor(RKApplication.backgroundExecutor, new Void[0]);
        }

    }

    @Override
    public final void finishWithSlideOut(){
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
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
    public void onBackPressed() {
        finishWithSlideOut();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the handler reference; the offline branch in onCreate checks it for null before
        // sending.
        handler = null;
    }

    /**
     * Replaces the list content with the first page of results.
     */
    static void showFirstPage(DisLifeTypeActivity activity, List<DiscoveryLife> list) {
        // A null or empty result changes nothing: the current list, adapter and footer stay as
        // they were.
        if (list != null && list.size() != 0) {
            activity.pageNum = 1;
            activity.listView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
            activity.listView.setVisibility(View.VISIBLE);
            if (activity.lifeList == null) {
                activity.lifeList = new ArrayList<>();
            }
            activity.lifeList.clear();
            activity.lifeList.addAll(list);
            // The caller's list is emptied after its items are copied, so lifeList is the only
            // holder of the entries.
            list.clear();
            if (activity.adapter != null) {
                activity.adapter.setLives(activity.lifeList);
                activity.adapter.notifyDataSetChanged();
            }
            // a full page means more may follow
            if (activity.lifeList.size() >= 10) {
                // For example, 7 results add no footer, while 10 results add the "load more"
                // footer.
                activity.loadMoreFooter.setTip(activity.getString(R.string.str_click_to_load_more));
                activity.listView.addFooterView(activity.loadMoreFooter);
            }
            // The adapter is set after the footer may have been added, so the footer sits in the
            // list together with the adapter's items.
            activity.listView.setAdapter(activity.adapter);
            return;
        }
    }

    /**
     * Requests the next page unless a request is already running.
     */
    static void loadNextPage(DisLifeTypeActivity activity) {
        // While a request is in flight, further calls return at once, so one tap cannot fetch the
        // same page twice.
        if (!activity.loadingMore) {
            activity.loadingMore = true;
            if (!AndroidUtil.isNetworkAvailable()) {
                ToastUtils2.showToastText(activity.getString(R.string.str_connectivity_failed));
                activity.loadingMore = false;
                return;
            }
            activity.loadMoreFooter.setTip(activity.getString(R.string.str_loading_more));
            // The page number is raised before the task is built, so after page 1 the request asks
            // for page 2; the true flag here differs from the false used for the first load.
            activity.pageNum++;
            new DiscoveryLifeTask2(activity, activity.discoveryLife.getTypeId(), activity.pageNum, true, activity.handler)
                    .executeOnExecutor(RKApplication.backgroundExecutor, new Void[0]);
        }
    }

    /**
     * Appends a further page; removes the footer once no more pages remain.
     */
    static void appendNextPage(DisLifeTypeActivity activity, List<DiscoveryLife> list) {
        if (list != null && list.size() != 0) {
            if (activity.lifeList == null) {
                activity.lifeList = new ArrayList<>();
            }
            activity.lifeList.addAll(list);
            list.clear();
            if (activity.adapter != null) {
                activity.adapter.setLives(activity.lifeList);
                activity.adapter.notifyDataSetChanged();
            }
            // The footer stays only while every requested page came back full. For example, with
            // pageNum 2, 20 entries keep it and 15 entries remove it.
            if (activity.lifeList.size() >= activity.pageNum * 10) {
                activity.loadMoreFooter.setTip(activity.getString(R.string.str_click_to_load_more));
                return;
            }
            activity.listView.removeFooterView(activity.loadMoreFooter);
            return;
        }
        // An empty page moves pageNum back, for example from 3 to 2, so pageNum again names the
        // last page that had data. The footer is removed in either case.
        if (activity.pageNum > 1) {
            activity.pageNum--;
        }
        activity.listView.removeFooterView(activity.loadMoreFooter);
    }
}
