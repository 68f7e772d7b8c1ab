/*
 * Lists the user's feedback entries with pull-down refresh, and leads to adding a new entry or
 * opening one in detail. Loading starts in onPullDownToRefresh, which hides the empty tip and
 * sends FeedbackListRequest. handleMessageEvent then ends the refresh on 5001, which carries a
 * list, or on 5002, which carries none. Event 5004, which AddFeedbackActivity posts after a
 * successful submit, puts the list back into its refreshing state. Event 5003 opens
 * FeedbackDetailActivity with the chosen entry.
 */
package com.rk.android.qingxu.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.FeedbackAdapter;
import com.rk.android.qingxu.request.FeedbackListRequest;
import com.rk.android.qingxu.entity.Feedback;
import com.rk.android.qingxu.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 意见反馈
 *
 */

public class FeedbackActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnPullToRefreshListener {

    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivOperate)
    ImageView ivOperate;
    @BindView(R.id.rlOperate)
    RelativeLayout rlOperate;
    @BindView(R.id.tvOperate)
    TextView tvOperate;
    @BindView(R.id.rlOperateTxt)
    RelativeLayout rlOperateTxt;
    @BindView(R.id.listView)
    PullToRefreshListView listView;
    @BindView(R.id.tvEmptyTip)
    TextView tvEmptyTip;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;

    private FeedbackAdapter adapter;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected final void initViews() {
        // Shows the text button in the title bar, labelled 新增 (add), which onClick maps to
        // AddFeedbackActivity.
        rlOperateTxt.setVisibility(View.VISIBLE);
        tvOperate.setText("新增");
    }

    @Override
    protected final void initListeners() {
        rlBack.setOnClickListener(this);
        rlOperateTxt.setOnClickListener(this);
    }

    @Override
    protected final void initData() {
        tvTitle.setText("意见反馈");
        adapter = new FeedbackAdapter(this, new ArrayList<Feedback>());
        // Only pulling from the top is enabled, which is why onPullUpToRefresh is empty.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        // Puts the list into its refreshing state as soon as the page opens; 5004 later re-enters
        // the same state.
        listView.setRefreshing();
    }

    @Override
    protected final void handleMessageEvent(MessageEvent messageEvent) {
        if (null == messageEvent) {
            return;
        }
        switch (messageEvent.getMsgWhat()) {
            case 5001:
                // The spinner is stopped first on both 5001 and 5002, so neither answer leaves a
                // refresh running.
                listView.onRefreshComplete();
                List<Feedback> feedbacks = (List<Feedback>) messageEvent.getMsgObj();
                // A null list is treated as empty: the adapter is cleared and the tip shown. For
                // example, 0 entries give VISIBLE and 3 give GONE.
                if (null == feedbacks) {
                    feedbacks = new ArrayList<>();
                }
                adapter.replaceItems(feedbacks);
                this.tvEmptyTip.setVisibility(feedbacks.size() == 0 ? View.VISIBLE : View.GONE);
                break;

            case 5002:
                listView.onRefreshComplete();

                // 5002 shows the empty tip but keeps whatever rows the adapter already holds.
                this.tvEmptyTip.setVisibility(View.VISIBLE);
                break;

            case 5004:
                listView.setRefreshing();

                break;

            case 5003:
                // A null payload opens nothing. The entry is passed under "entity_key", so
                // Feedback must be a type that an Intent extra can carry.
                Feedback fb = (Feedback) messageEvent.getMsgObj();
                if (null == fb) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("entity_key", fb);
                launchIntent(FeedbackDetailActivity.class, intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public final void onPullUpToRefresh() {

    }

    @Override
    public void onBackPressed() {
        finishWithSlideOut();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
            case R.id.rlOperateTxt:
                //跳转到新增界面
                launchPage(AddFeedbackActivity.class);
                break;
        }
    }

    @Override
    public final void onPullDownToRefresh() {
        // The tip is hidden before each request, so it shows again only after an empty answer or a
        // 5002.
        this.tvEmptyTip.setVisibility(View.GONE);
        //发送请求
        FeedbackListRequest request = new FeedbackListRequest(FeedbackActivity.this);
        request.loadFeedbackList();
    }
}
