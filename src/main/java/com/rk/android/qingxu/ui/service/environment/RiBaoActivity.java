/*
 * Lists county time or daily message groups in pages, with pull to refresh and a footer for
 * loading the next page. The intent's type picks the mode: 2 and 3 set the title, a page size of 2
 * or 7 and start loading page 1, while 1 loads nothing. TimeMessageLoader gets handler8 and the
 * page index; showMessages replaces messageGroups with the first page and appendMessages adds
 * later ones. A result with at least pageSize2 groups keeps the footer's load-more tip, and a
 * shorter appended page removes the footer. loadingMore keeps loadMore from requesting two pages
 * at once until stopLoadingMore clears it.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.TimeMessageAdapter;
import com.rk.android.qingxu.entity.ecological.MessageBean;
import com.rk.android.qingxu.request2.TimeMessageLoader;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.view.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 清徐县时报/日报
 */
public class RiBaoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.lvMessage)
    ListView lvMessage;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;

    LoadMoreFooterView footerView;
    TimeMessageAdapter riBaoAdapter;
    /**
     * The adapter is given this list, and both show helpers refill it in place before notifying
     * the adapter.
     */
    List<List<MessageBean>> messageGroups = new ArrayList<>();
    /**
     * The page last requested: loadData resets it to 1 and loadMore increments it before each
     * next-page request.
     */
    int pageIndex3 = 1;
    boolean loadingMore;
    /**
     * Full page size for the current type; it stays 0 for type 1, which loads nothing.
     */
    int pageSize2 = 0;
    int type;

    Handler handler8;

    /**
     * Clears the flag so loadMore can start another page; it always returns false.
     */
    static boolean stopLoadingMore(RiBaoActivity activity) {
        activity.loadingMore = false;
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_ribao;
    }

    @Override
    protected final void initViews() {
        rlBack.setOnClickListener(this);
        tvTitle.setText("清徐县");
        refreshlayout.setColorSchemeResources(R.color.common_title_color);
        refreshlayout.setOnRefreshListener(this);
        // The footer keeps the handler it is given, so the handler is created first.
        handler8 = new RiBaoHandler(this);
        footerView = new LoadMoreFooterView(this, handler8, (byte) 0);
        // A blank tip keeps the footer in place without text until a full first page arrives.
        footerView.setTip(" ");//设置点击加载更多空文本
        lvMessage.addFooterView(footerView);
        lvMessage.setOnScrollListener(new RiBaoScrollListener(this));
    }

    @Override
    protected final void initData() {
        type = getIntent().getIntExtra("type", 1);//区分实时/日报/时报   1 实时  2 日报 3 时报
        riBaoAdapter = new TimeMessageAdapter(this, messageGroups, type);
        lvMessage.setAdapter(riBaoAdapter);
        if (type == 1) {
            //实时
        } else if (type == 2) {
            //日报
            tvTitle.setText("清徐县日报");
            pageSize2=2;
            refreshlayout.setRefreshing(true);
            loadData(type);
        } else if (type == 3) {
            tvTitle.setText("清徐县时报");
            pageSize2=7;
            refreshlayout.setRefreshing(true);
            loadData(type);
        }

    }

    @Override
    protected final void initListeners() {
    }

    @Override
    protected final void handleMessageEvent(MessageEvent messageEvent) {
    }

    /**
     * 加载 日报 时报数据
     *
     * @param type 1 实时  2 日报 3 时报
     */
    private void loadData(int type) {
        pageIndex3 = 1;
        // The last argument is false here and true in loadMore, the only difference between
        // first-page and next-page requests.
        new TimeMessageLoader(this, type, handler8, pageIndex3, false).loadTimeMessages();
    }

    final void dismissLoadingDialog() {
        // Posts RiBaoRefreshRunnable to the refresh layout rather than running it directly.
        refreshlayout.post(new RiBaoRefreshRunnable(this));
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

    @Override
    public void onRefresh() {
        // Offline, a pull only posts the runnable and requests nothing.
        if (!AndroidUtil.isNetworkAvailable()) {
            dismissLoadingDialog();
            return;
        }
        loadData(type);
    }

    /**
     * 显示第一页数据
     */
    static void showMessages(RiBaoActivity activity, List<List<MessageBean>> list) {
        activity.lvMessage.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        if (activity.messageGroups == null) {
            activity.messageGroups = new ArrayList<>();
        }
        activity.messageGroups.clear();
        activity.messageGroups.addAll(list);
        if (activity.riBaoAdapter != null) {
            activity.riBaoAdapter.setGroups(activity.messageGroups);
            activity.riBaoAdapter.notifyDataSetChanged();
        }
        // A full page means more may exist; the footer is added back if an earlier short page
        // removed it. For daily reports, 2 groups give the load-more tip.
        if (list.size() >= activity.pageSize2) {
            if (activity.lvMessage.getFooterViewsCount() == 0) {
                activity.lvMessage.addFooterView(activity.footerView);
            }
            activity.footerView.setTip(activity.getString(R.string.str_click_to_load_more));
        }
        // The caller's list is emptied after its groups are copied, so the adapter depends only on
        // messageGroups.
        list.clear();
    }

    /**
     * 加载下一页
     */
    static void loadMore(RiBaoActivity activity) {
        if (!activity.loadingMore) {
            // The flag is set before the network check and reset if offline, so only a started
            // request leaves it set.
            activity.loadingMore = true;
            if (!AndroidUtil.isNetworkAvailable()) {
                ToastUtils2.showToast(activity.getString(R.string.str_connectivity_failed));
                activity.loadingMore = false;
                return;
            }
            activity.footerView.setTip(activity.getString(R.string.str_loading_more));
            // The page number rises before the request; nothing in this class lowers it again, so
            // only a refresh resets it.
            activity.pageIndex3++;
            new TimeMessageLoader(activity, activity.type, activity.handler8, activity.pageIndex3, true).loadTimeMessages();
        }
    }

    /**
     * 追加下一页数据，不足一页时移除底部加载视图
     */
    static void appendMessages(RiBaoActivity activity, List<List<MessageBean>> list) {
        if (activity.messageGroups == null) {
            activity.messageGroups = new ArrayList<>();
        }
        activity.messageGroups.addAll(list);
        if (activity.riBaoAdapter != null) {
            activity.riBaoAdapter.setGroups(activity.messageGroups);
            activity.riBaoAdapter.notifyDataSetChanged();
        }
        // For example, with hourly pages of 7, an appended page of 7 keeps the load-more tip and a
        // page of 3 removes the footer.
        if (list.size() >= activity.pageSize2) {
            activity.footerView.setTip(activity.getString(R.string.str_click_to_load_more));
        } else {
            activity.lvMessage.removeFooterView(activity.footerView);
        }
        list.clear();
    }
}
