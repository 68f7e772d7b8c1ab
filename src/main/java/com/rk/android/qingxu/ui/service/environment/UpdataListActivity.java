/*
 * Shows a paged list of update notes in a ListView, backed by updataList through UpdataAdapter.
 * onCreate requests page 0 through UpdateLoader with the activity's handler. The static methods
 * showFirstPage, loadMorePage and appendPage work directly on the activity's fields: the first
 * replaces the rows, the second requests the next page, and the third appends it. They share
 * pageIndex, loadingMore and the footer view. The footer appears only once a full first page of 10
 * rows is shown, loadingMore blocks a second request while one is out, and pageIndex is stepped
 * back when an appended page comes back empty.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ProgressUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.UpdataAdapter;
import com.rk.android.qingxu.entity.ecological.Updata;
import com.rk.android.qingxu.entity.ecological.UpdataContent;
import com.rk.android.qingxu.request2.UpdateLoader;
import com.rk.android.qingxu.ui.view.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 更新列表activity
 */
public class UpdataListActivity extends RKBaseActivity implements View.OnClickListener {

    //列表
    ListView listView;

    //适配器
    UpdataAdapter adapter;
    TextView titleView;
    ProgressBar progressBar;
    /**
     * Footer offering "load more"; only showFirstPage adds it, and appendPage removes it once a
     * page comes back short or empty.
     */
    LoadMoreFooterView footerView;
    Handler handler;
    /**
     * True while a next-page request is out; loadMorePage sets it, and it is cleared by
     * resetLoadingMore or when the network check fails.
     */
    boolean loadingMore;

    //数据列表
    List<Updata> updataList = new ArrayList<>();

    //当前数据的页序号
    int pageIndex = 0;

    /**
     * Clears loadingMore so that loadMorePage can send another request; the return value is always
     * false.
     */
    static boolean resetLoadingMore(UpdataListActivity activity) {
        activity.loadingMore = false;
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarRes(R.color.common_title_color);
        setContentView(R.layout.activity_updata_list);
        setupGestures();
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setText("更新说明");
        progressBar = (ProgressBar) findViewById(R.id.titleProgress);
        ProgressUtil.applyIndeterminateDrawable(this, progressBar,
                R.drawable.frame_loading);
        listView = (ListView) findViewById(R.id.lvUpdata);
        handler = new UpdataListHandler(this);
        footerView = new LoadMoreFooterView(this, handler, (byte) 0);
        adapter = new UpdataAdapter(this, updataList);
        listView.setAdapter(adapter);

        // The first page is requested with index 0 and a last loader argument of false, where
        // loadMorePage passes true.
        if (AndroidUtil.isNetworkAvailable()) {
            progressBar.setVisibility(View.VISIBLE);
            titleView.setText(getString(R.string.str_loading_data));
            pageIndex = 0;
            new UpdateLoader(this, handler, pageIndex, false).load();
        } else {
            ToastUtils2.showToastText(getString(R.string.str_connectivity_failed));
            // With no network no loader starts, so message 6002 is posted to the handler in its
            // place.
            if (handler != null) {
                Message msg = new Message();
                msg.what = 6002;
                handler.sendMessage(msg);
            }
        }
    }

    @Override
    public final void finishWithSlideOut() {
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
    }

    //显示第一页数据
    static void showFirstPage(UpdataListActivity activity, UpdataContent content) {
        // A null or empty first page returns early and leaves the list, adapter and footer as they
        // were.
        if (content == null || content.getContent() == null || content.getContent().size() == 0) {
            return;
        }
        activity.pageIndex = 0;
        activity.listView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        activity.listView.setVisibility(View.VISIBLE);
        if (activity.updataList == null) {
            activity.updataList = new ArrayList<>();
        }
        // Clearing before addAll makes a reload replace the rows instead of adding to them.
        activity.updataList.clear();
        activity.updataList.addAll(content.getContent());
        if (activity.adapter != null) {
            activity.adapter.setUpdatas(activity.updataList);
            activity.adapter.notifyDataSetChanged();
        }
        //满一页时显示加载更多
        if (activity.updataList.size() >= 10) {
            activity.footerView.setTip(activity.getString(R.string.str_click_to_load_more));
            activity.listView.addFooterView(activity.footerView);
        }
    }

    //加载下一页
    static void loadMorePage(UpdataListActivity activity) {
        // While a request is in flight this call does nothing, so repeated taps do not skip pages.
        if (activity.loadingMore) {
            return;
        }
        activity.loadingMore = true;
        // The flag is reset on this early exit; otherwise every later call would stop at the guard
        // above.
        if (!AndroidUtil.isNetworkAvailable()) {
            ToastUtils2.showToastText(activity.getString(R.string.str_connectivity_failed));
            activity.loadingMore = false;
            return;
        }
        activity.footerView.setTip(activity.getString(R.string.str_loading_more));
        // The index moves forward before the request so the loader asks for the next page;
        // appendPage steps it back if that page is empty.
        activity.pageIndex++;
        new UpdateLoader(activity, activity.handler, activity.pageIndex, true).load();
    }

    //追加下一页数据
    static void appendPage(UpdataListActivity activity, UpdataContent content) {
        // An empty result means there are no more pages. The index is rolled back so that a later
        // request asks for the same page again, and the footer is removed.
        if (content == null || content.getContent() == null || content.getContent().size() == 0) {
            //没有更多数据，回退页序号
            if (activity.pageIndex > 0) {
                activity.pageIndex--;
            }
            activity.listView.removeFooterView(activity.footerView);
            return;
        }
        if (activity.updataList == null) {
            activity.updataList = new ArrayList<>();
        }
        activity.updataList.addAll(content.getContent());
        if (activity.adapter != null) {
            activity.adapter.setUpdatas(activity.updataList);
            activity.adapter.notifyDataSetChanged();
        }
        // Example: with pageIndex 2, the footer stays while the list holds at least 30 items. At
        // 29 items it is removed.
        if (activity.updataList.size() >= (activity.pageIndex + 1) * 10) {
            activity.footerView.setTip(activity.getString(R.string.str_click_to_load_more));
        } else {
            activity.listView.removeFooterView(activity.footerView);
        }
    }
}
