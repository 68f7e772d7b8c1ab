/*
 * Shows a paged list of news items in a ListView and loads more pages when the footer row asks for
 * them. initData builds handler4, the footer view and the adapter, then starts a DiscoveryLifeTask
 * for page 1, or only sends message 6002 to handler4 when there is no network. Results come back
 * through showNewsList for the first page and appendNewsList for later pages, while loadMore asks
 * for the next page. All three share newsList, pageIndex2, isLoading and footerView, and a page is
 * taken to hold 10 items.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.entity.DiscoveryLife;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ProgressUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.RKApplication;
import com.rk.android.qingxu.adapter.ecological.DiscoveryLifeAdapter;
import com.rk.android.qingxu.request2.DiscoveryLifeTask;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.view.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻、公告等信息
 *
 */
public class AirNewsActivity extends BaseActivity implements View.OnClickListener {
    TextView titleView;
    ProgressBar titleProgress;

    ListView listView;
    LoadMoreFooterView footerView;
    DiscoveryLifeAdapter newsAdapter;
    /**
     * Set by loadMore so that a second tap cannot start another page request; in this class it is
     * cleared only when the network check fails.
     */
    boolean isLoading;
    /**
     * One-based number of the last requested page; appendNewsList uses it to decide whether more
     * pages may exist.
     */
    int pageIndex2 = 1;
    /**
     * Passed to both the footer and every DiscoveryLifeTask, and set to null in onDestroy.
     */
    Handler handler4;
    /**
     * Stays null until the first non-empty page arrives, and then holds every item shown so far.
     */
    List<DiscoveryLife> newsList;


    @Override
    protected final int getLayoutId() {
        return R.layout.air_news;
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {

    }

    @Override
    protected final void initViews() {
        RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.rlBack);
        backLayout.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tvTitle);
        String title=getIntent().getStringExtra("key_entity");
        titleView.setText(title);

        titleProgress = (ProgressBar) findViewById(R.id.titleProgress);
        ProgressUtil.applyIndeterminateDrawable(this, titleProgress, R.drawable.frame_loading);

        listView=(ListView)findViewById(R.id.listView);

    }

    @Override
    protected final void initData() {
        handler4 = new AirNewsHandler(this);
        footerView=new LoadMoreFooterView(this, handler4, (byte) 0);
        // 新闻
        newsAdapter=new DiscoveryLifeAdapter(this, newsList, true);
        listView.setAdapter(newsAdapter);
        // With no network, no request is started; the toast is shown and message 6002 is posted to
        // handler4.
        if(!AndroidUtil.isNetworkAvailable()){
            ToastUtils2.showToast(getString(R.string.str_connectivity_failed));
            if (handler4 != null) {
                Message message = new Message();
                message.what = 6002;
                handler4.sendMessage(message);
            }
            return;
        }
        titleProgress.setVisibility(View.VISIBLE);
        // This replaces the title set from the intent in initViews while the first page loads.
        titleView.setText(getString(R.string.str_loading_data));
        // 查询新闻数据
        pageIndex2 = 1;
        // The false flag marks a first-page request; loadMore passes true for the pages after it.
        DiscoveryLifeTask newsTask=new DiscoveryLifeTask(this, pageIndex2, false, handler4);
        newsTask.executeOnExecutor(RKApplication.executor);
    }

    @Override
    protected final void initListeners() {

    }

    @Override
    public final void finishWithSlideOut() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rlBack) {// 返回键
            finishWithSlideOut();
            return;
        }

    }

    @Override
    public void onBackPressed() {// 按手机的返回键
        finishWithSlideOut();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler4 = null;
    }

    /**
     * 显示第一页新闻，满一页时加上加载更多的底部栏
     */
    void showNewsList(List<DiscoveryLife> list) {
        // A null or empty first page changes nothing, so the list keeps its current visibility and
        // rows.
        if (list != null && list.size() != 0) {
            pageIndex2 = 1;
            listView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
            listView.setVisibility(View.VISIBLE);
            if (newsList == null) {
                newsList = new ArrayList<>();
            }
            newsList.clear();
            newsList.addAll(list);
            // The items are copied into newsList before the caller's list is emptied, so the
            // adapter keeps its rows.
            list.clear();
            if (newsAdapter != null) {
                newsAdapter.setLives(newsList);
                newsAdapter.notifyDataSetChanged();
            }
            // Only a full first page (10 or more items) suggests that a second page exists, so
            // only then is the load-more footer added.
            if (newsList.size() >= 10) {
                footerView.setTip(getString(R.string.str_click_to_load_more));
                listView.addFooterView(footerView);
            }
        }
    }

    /**
     * 加载下一页新闻
     */
    void loadMore() {
        if (!isLoading) {
            isLoading = true;
            if (!AndroidUtil.isNetworkAvailable()) {
                ToastUtils2.showToast(getString(R.string.str_connectivity_failed));
                // Resetting the flag lets the user tap again, and pageIndex2 has not been raised
                // yet, so the same page is requested next time.
                isLoading = false;
                return;
            }
            footerView.setTip(getString(R.string.str_loading_more));
            // The page number is raised before the request, and appendNewsList lowers it again if
            // that page comes back empty.
            pageIndex2++;
            DiscoveryLifeTask moreTask = new DiscoveryLifeTask(this, pageIndex2, true, handler4);
            moreTask.executeOnExecutor(RKApplication.executor);
        }
    }

    /**
     * 追加下一页新闻，没有更多数据时移除底部栏
     */
    void appendNewsList(List<DiscoveryLife> list) {
        if (list != null && list.size() != 0) {
            if (newsList == null) {
                newsList = new ArrayList<>();
            }
            newsList.addAll(list);
            list.clear();
            if (newsAdapter != null) {
                newsAdapter.setLives(newsList);
                newsAdapter.notifyDataSetChanged();
            }
            // Every earlier page must have been full. For example, on page 2 a total of 20 keeps
            // the footer, but a total of 17 removes it.
            if (newsList.size() >= pageIndex2 * 10) {
                footerView.setTip(getString(R.string.str_click_to_load_more));
                return;
            }
            listView.removeFooterView(footerView);
            return;
        }
        // An empty or null page undoes the increment from loadMore, so pageIndex2 points again at
        // the last page that had data.
        if (pageIndex2 > 1) {
            pageIndex2--;
        }
        listView.removeFooterView(footerView);
    }
}
