/*
 * Shows a paged, pull-to-refresh list of sign-in records for either the logged-in user or a
 * Contact passed in the intent. Pulling down resets pageIndex to 1 and pulling up advances it;
 * both then call requestSigns, which starts a SignListLoader. Results return as message events: a
 * first-page result replaces the list, a later page is appended, and a failed next-page load rolls
 * the page index back. The empty tip is hidden while a load runs and shown whenever the list ends
 * up with no records.
 */
package com.rk.android.qingxu.ui.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.SignListAdapter;
import com.rk.android.qingxu.request.SignListLoader;
import com.rk.android.qingxu.util.UserPrefs;
import com.rk.android.qingxu.entity.Contact;
import com.rk.android.qingxu.entity.Sign;
import com.rk.android.qingxu.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/***
 * 签到记录
 */
public class SignActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnPullToRefreshListener {
    private TextView titleTV;
    private TextView emptyTipTV;
    private PullToRefreshListView listView;

    /**
     * Null means the records are the current user's own; otherwise both the title and the request
     * use this contact.
     */
    private Contact contact;
    /**
     * Running list of every page loaded so far; the adapter is handed this list on each success.
     */
    private List<Sign> signs;
    private SignListAdapter adapter;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    protected final void initViews() {
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        titleTV = findViewById(R.id.tvTitle);
        emptyTipTV = findViewById(R.id.tvEmptyTip);
        listView = findViewById(R.id.listView);
    }

    @Override
    protected final void initListeners() {}

    @Override
    protected final void initData() {
        contact = (Contact) getIntent().getSerializableExtra("entity_key");
        if (contact == null) {
            titleTV.setText("签到记录");
        } else {
            titleTV.setText("签到记录-" + contact.getUserName());
        }

        signs = new ArrayList<>();
        // The adapter starts with its own empty list and sees signs only through replaceItems.
        adapter = new SignListAdapter(this, new ArrayList<Sign>());

        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        // Refresh state is entered last, after the mode, listener and adapter are set, so any
        // callback it fires finds them ready.
        listView.setRefreshing();
    }

    private void requestSigns() {
        emptyTipTV.setVisibility(View.GONE);
        // With no contact this assumes a stored user exists. The loader gets the current
        // pageIndex, which each pull callback sets before calling here.
        String userCode = contact == null ? UserPrefs.getUser().getId() : contact.getOid();
        new SignListLoader(this, userCode, pageIndex).loadSignList();
    }

    //下拉刷新，从第一页重新加载
    @Override
    public final void onPullDownToRefresh() {
        pageIndex = 1;
        requestSigns();
    }

    //上拉加载下一页
    @Override
    public final void onPullUpToRefresh() {
        // Example: with pages 1 and 2 shown, pulling up requests page 3; if that fails, the 8010
        // case puts pageIndex back to 2.
        ++pageIndex;
        requestSigns();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key uses the same slide-out finish as the back button in the title bar.
        finishWithSlideOut();
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {
        if (event == null) {
            return;
        }

        switch (event.getMsgWhat()) {
            case 8007://请求签到记录成功
                listView.onRefreshComplete();
                List<Sign> signList = (List<Sign>) event.getMsgObj();
                if (signList == null) {
                    signList = new ArrayList<>();
                }

                if (signs == null) {
                    signs = new ArrayList<>();
                }
                // A first-page result replaces everything, so pulling down after several pages
                // drops the older ones.
                signs.clear();
                signs.addAll(signList);
                adapter.replaceItems(signs);
                emptyTipTV.setVisibility(signs.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case 8008://请求签到记录失败
                listView.onRefreshComplete();
                // On failure the current rows stay, and the tip appears only when nothing has been
                // loaded.
                emptyTipTV.setVisibility(signs == null || signs.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case 8009://请求签到记录，加载更多成功
                listView.onRefreshComplete();
                List<Sign> signList2 = (List<Sign>) event.getMsgObj();
                if (signList2 == null) {
                    signList2 = new ArrayList<>();
                }

                if (signs == null) {
                    signs = new ArrayList<>();
                }
                // A later page is appended to the earlier ones, so an empty page leaves the list
                // unchanged.
                signs.addAll(signList2);
                adapter.replaceItems(signs);
                emptyTipTV.setVisibility(signs.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case 8010://请求签到记录，加载更多失败
                // Undo the increment from onPullUpToRefresh() so the next pull-up asks for the same page
                // again.
                pageIndex--;
                listView.onRefreshComplete();
                emptyTipTV.setVisibility(signs == null || signs.size() == 0 ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
