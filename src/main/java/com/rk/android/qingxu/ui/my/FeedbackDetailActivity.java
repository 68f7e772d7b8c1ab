/*
 * Shows one feedback entry taken from the launching Intent, plus the replies to it. The entry's
 * own fields fill a header view placed above a pull-to-refresh list, and the replies fill the list
 * rows below it. initData reads the entry, saves its oid, fills the header, wires the adapter and
 * starts a refresh. Replies are only requested from onPullDownToRefresh using that saved oid, and
 * the outcome is handled only in handleMessageEvent, which fills the adapter and ends the refresh.
 */
package com.rk.android.qingxu.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.ui.view.ScrollViewForGridView;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.FeedbackReplyAdapter;
import com.rk.android.qingxu.adapter.PhotoAdapter;
import com.rk.android.qingxu.entity.Feedback;
import com.rk.android.qingxu.entity.FeedbackReply;
import com.rk.android.qingxu.entity.PicEntity;
import com.rk.android.qingxu.entity.RKPhoto;
import com.rk.android.qingxu.request.FeedbackReplyRequest;
import com.rk.android.qingxu.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈详情界面
 */
public class FeedbackDetailActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnPullToRefreshListener {

    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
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

    private FeedbackReplyAdapter replyAdapter;
    /**
     * Starts empty and is handed to the adapter in initData, so the list shows only the header
     * until a reply event arrives.
     */
    private List<FeedbackReply> replies = new ArrayList<>();

    /**
     * Views inside the header layout; they are looked up from the inflated header in initViews
     * because the view bindings below cover only the activity layout.
     */
    private TextView addReplyText,timeText,titleText,nameText,replyUserText,replyContentText;
    private TextView replyTimeText,contentText;
    private ScrollViewForGridView photoGridView;
    private  Feedback feedback;

    /**
     * Key of the shown feedback, set once in initData and sent with every reply request; it stays
     * null if the entry was missing.
     */
    private String oid;

    @Override
    public void onClick(View v) {
        // Only the back button is registered in initListeners, so every other id is ignored.
        int i = v.getId();
        if (i == R.id.rlBack) {
            finishWithSlideOut();
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through the same slide-out finish as the title bar back
        // button.
        finishWithSlideOut();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_feedback_detail;
    }

    /**
     * 进行某些View对象的初始化操作，即通过findViewById初始化得到对象
     */
    @Override
    protected final void initViews() {
        // Inflated with a null parent because ListView attaches header views itself; adding it
        // here, before initData calls setAdapter, keeps it usable on ListView versions that reject
        // headers added after an adapter is set.
        View headView = LayoutInflater.from(this).inflate(R.layout.headview_feedback_detail, null, false);
        listView.getRefreshableView().addHeaderView(headView);
         // The header uses tvTitle1 so it does not collide with the title bar's tvTitle, which
         // holds the screen title instead.
         titleText = (TextView) headView.findViewById(R.id.tvTitle1);
         nameText = (TextView) headView.findViewById(R.id.tvName);
         timeText = (TextView) headView.findViewById(R.id.tvTime);
         contentText = (TextView) headView.findViewById(R.id.tvContent);
         photoGridView = (ScrollViewForGridView) headView.findViewById(R.id.gvPhoto);
         replyUserText = (TextView) headView.findViewById(R.id.tvReplyUser);
         replyContentText = (TextView) headView.findViewById(R.id.tvReplyContent);
         addReplyText = (TextView) headView.findViewById(R.id.addReply);
         replyTimeText = (TextView) headView.findViewById(R.id.tvReplyTime);


    }

    /**
     * 初始化数据。
     */
    @Override
    protected final void initData() {
        tvTitle.setText("反馈详情");
         // The entry must arrive as a Serializable extra under "entity_key"; any other key or type
         // leaves it null.
         feedback = (Feedback) getIntent().getSerializableExtra("entity_key");
        if (feedback == null) {
            ToastUtils2.showToast(getString(R.string.str_data_error));
            // The return keeps the rest of the method from using a null entry while the activity
            // is closing.
            finishWithSlideOut();
            return;
        }
        this.oid =feedback.getOid();

        // trim is called directly, so each of these five getters must return a non-null string
        // here.
        nameText.setText(feedback.getFeedbackUser().trim());
        titleText.setText(feedback.getTitle().trim());
        timeText.setText(feedback.getTime().trim());
        contentText.setText(feedback.getContent().trim());
        replyTimeText.setText(feedback.getReplyTime().trim());

        // A null or empty image list hides the grid entirely instead of showing an empty grid.
        if (feedback.getImgList() == null || feedback.getImgList().size() == 0) {
            photoGridView.setVisibility(View.GONE);
        } else {
            photoGridView.setVisibility(View.VISIBLE);
            List<RKPhoto> photos = new ArrayList<RKPhoto>();
            // Null entries and blank URLs are skipped, so three entries with one null and one
            // empty URL give a single photo; if every entry is skipped the grid stays visible with
            // no photos.
            for (PicEntity photo : feedback.getImgList()) {
                if (photo != null && !TextUtils.isEmpty(photo.getUrl())) {
                    RKPhoto rkPhoto = new RKPhoto(1, photo.getUrl());
                    photos.add(rkPhoto);
                }
            }
            photoGridView.setAdapter(new PhotoAdapter(this, photos));
        }
        // Every branch applies the same state color and reply content; only the label differs:
        // state 0 shows the state text, states 1 to 3 show the reply user, and any other state
        // shows the fixed "not replied" text.
        switch (feedback.getState()){
            case 0:
                replyUserText.setTextColor(feedback.getStateColor(getApplicationContext()));
                replyUserText.setText(feedback.getStateStr());
                replyContentText.setText(feedback.getReplyContent());
                break;
            case 1:
                replyUserText.setTextColor(feedback.getStateColor(getApplicationContext()));
                replyUserText.setText(feedback.getReplyUser());
                replyContentText.setText(feedback.getReplyContent());
                break;
            case 2:
                replyUserText.setTextColor(feedback.getStateColor(getApplicationContext()));
                replyUserText.setText(feedback.getReplyUser());
                replyContentText.setText(feedback.getReplyContent());
                break;
            case 3:
                replyUserText.setTextColor(feedback.getStateColor(getApplicationContext()));
                replyUserText.setText(feedback.getReplyUser());
                replyContentText.setText(feedback.getReplyContent());
                break;
            default:
                replyUserText.setTextColor(feedback.getStateColor(getApplicationContext()));
                replyUserText.setText("未回复");
                replyContentText.setText(feedback.getReplyContent());
                break;
        }

         replyAdapter = new FeedbackReplyAdapter(this, replies);

        // Only pulling from the top refreshes, which is why onPullUpToRefresh can stay empty.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(this);
        listView.setAdapter(replyAdapter);
        // Puts the list into its refreshing state right away, so the screen opens with the refresh
        // indicator already showing.
        listView.setRefreshing();
    }

    /**
     * 为View对象进行事件绑定操作
     */
    @Override
    protected final void initListeners() {
        rlBack.setOnClickListener(this);
    }

    /**
     * 处理接收到的MessageEvent消息的回调函数
     *
     * @param event 接收到的MessageEvent对象实例
     */
    @SuppressWarnings("unchecked")
    @Override
    protected final void handleMessageEvent(MessageEvent event) {
        switch (event.getMsgWhat()) {
            case 5006:
                // Unchecked cast: the event object must be a List of FeedbackReply or null for
                // this case.
                List<FeedbackReply> mReplies = (List<FeedbackReply>) event.getMsgObj();
                // A null or empty result hides the "add reply" label and leaves the adapter's
                // current rows unchanged; only a non-empty list replaces them.
                if (mReplies != null && mReplies.size() > 0) {
                    addReplyText.setVisibility(View.VISIBLE);
                    replyAdapter.replaceItems(mReplies);
                } else {
                    addReplyText.setVisibility(View.GONE);
                }
                finishRefresh();
                break;
            // This event carries no data and only stops the refresh indicator.
            case 5007:
                finishRefresh();
                break;
            default:
                break;
        }
    }
    private void finishRefresh() {
        // The null check covers a list field that has already been cleared by unbinding, and the
        // isRefreshing check makes a second result event do nothing.
        if (listView != null && listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    /**
     * 下拉刷新时加载回复列表
     */
    @Override
    public final void onPullDownToRefresh() {
        // A new request is made on every pull; this activity learns its outcome only through
        // events 5006 and 5007, so without one of them the refresh indicator keeps spinning.
        new FeedbackReplyRequest(this,oid).loadFeedbackReplies();
    }

    @Override
    public final void onPullUpToRefresh() {

    }
}
