/*
 * Shows message groups as a paged list: TimeMessageLoader fetches a page, TimeMessageAdapter shows
 * messageGroups, pull-to-refresh reloads page 1, and a footer asks for later pages. The Intent
 * extra "type" (default 1) picks the mode: type 1 loads nothing, while types 2 and 3 set the title
 * and the page-size threshold (2 and 7) and start the first load. The loader gets handler9, the
 * page number and a flag that is false for a first page and true for a later one. The static
 * methods take the activity and handle the results: showMessages replaces the list, appendMessages
 * extends it, and loadMore and clearLoading manage the loading flag. The annotated views are
 * filled by ShiBaoActivity_ViewBinding.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.annotation.SuppressLint;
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

@SuppressLint("Registered")
public class ShiBaoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
	
	int    type;
	
	LoadMoreFooterView footerView;
	/**
	 * Set by loadMore while a later page is requested, and cleared by clearLoading or by loadMore
	 * itself when offline; onRefresh does not check it.
	 */
	boolean loading;
	
	@BindView(R.id.rlBack)
	RelativeLayout  rlBack;

	@BindView(R.id.tvTitle)
	TextView  tvTitle;
	
	@BindView(R.id.lvMessage)
	ListView  lvMessage;
	
	@BindView(R.id.tvTime)
	TextView  tvTime;
	
	@BindView(R.id.refreshlayout)
	SwipeRefreshLayout refreshlayout;
	
	/**
	 * pageSize3 is the group count a page must reach to count as full, and stays 0 for types other
	 * than 2 and 3, so any page counts as full there. page counts from 1.
	 */
	int pageSize3 = 0, page = 1;
	
	List<List<MessageBean>> messageGroups = new ArrayList<List<MessageBean>>();
	TimeMessageAdapter adapter; Handler handler9;
	
	@Override
	protected final void initViews() {
		// The footer and every TimeMessageLoader receive this handler.
		handler9 = new ShiBaoHandler(this);
		rlBack.setOnClickListener(this);
		
		tvTitle.setText("清徐县");
		refreshlayout.setColorSchemeResources(R.color.common_title_color);
		refreshlayout.setOnRefreshListener(this);
		
		footerView = new LoadMoreFooterView(this, handler9, (byte) 0);
	    footerView.setTip(" ");// 先设置个空格，显示footerView
	    lvMessage.addFooterView(footerView);
	    lvMessage.setOnScrollListener(new ShiBaoScrollListener(this));
	}
	
	@Override
	protected final void initData() {
		// The adapter is built with the same messageGroups list and type that the static methods
		// later update.
		type = getIntent().getIntExtra("type", 1);
		adapter = new TimeMessageAdapter(this, messageGroups, type);
		lvMessage.setAdapter(adapter);
		// Type 1, and any value other than 2 or 3, leaves an empty list with no load and no
		// refresh spinner.
		if(type == 1) {
			return;
		} else if(type == 2) { 
			tvTitle.setText("清徐县日报");
			pageSize3 = 2;
			refreshlayout.setRefreshing(true);
		    loadMessages(type);
		} else if(type == 3) { 
			tvTitle.setText("清徐县时报");
			pageSize3 = 7;
			refreshlayout.setRefreshing(true);
		    loadMessages(type);
		}
	}
	
	private void loadMessages(int type) {
		// Resets paging so a refresh after several loadMore calls starts again at page 1, and the
		// next loadMore asks for page 2.
		page = 1; 
		new TimeMessageLoader(this, type, handler9, page, false).loadTimeMessages();
	}
	
	final void dismissLoadingDialog() {
		// Posting to the refresh layout makes the spinner stop after the current UI work has run.
		refreshlayout.post(new ShiBaoRefreshStopRunnable(this));
	}
	
	@Override
	public final void finishWithSlideOut() {
		finish();
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		    case R.id.rlBack:
		    	finishWithSlideOut();
		    	break;
		    default:
			    break;
		}
	}
	
	@Override
	public void onRefresh() {
		// When offline, a pull just stops the spinner without a toast and leaves the list
		// unchanged.
		if (!AndroidUtil.isNetworkAvailable()) {
			dismissLoadingDialog();
			return;
		}
		loadMessages(type);
	}
	
	/**
	 * Always returns false after clearing the flag.
	 */
	static boolean clearLoading(ShiBaoActivity activity) {
		activity.loading = false;
		return false;
	}
	
	// Replaces the list content with the first page of messages.
	static void showMessages(ShiBaoActivity activity, List list) {
		activity.lvMessage.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
		if(activity.messageGroups == null) {
			activity.messageGroups = new ArrayList<List<MessageBean>>();
		}
		// Clear then addAll replaces the earlier pages. For example, with type 3 and pageSize3 7,
		// a first page of 7 groups sets the load-more tip and a page of 5 leaves the footer
		// untouched.
		activity.messageGroups.clear();
		activity.messageGroups.addAll(list);
		if(activity.adapter != null) {
			activity.adapter.setGroups(activity.messageGroups);
			activity.adapter.notifyDataSetChanged();
		}
		// A short first page leaves the footer in place with its previous tip. A full one adds it
		// back if appendMessages removed it.
		if(list.size() >= activity.pageSize3) {
			if(activity.lvMessage.getFooterViewsCount() == 0) {
				activity.lvMessage.addFooterView(activity.footerView);
			}
			activity.footerView.setTip(activity.getString(R.string.str_click_to_load_more));
		}
		// The caller's list is emptied after its groups are copied into messageGroups, so it must
		// not be read again afterwards.
		list.clear();
	}
	
	// Requests the next page unless a request is already running.
	static void loadMore(ShiBaoActivity activity) {
		if(activity.loading) return;
		// The flag is set before the network check, which is why the offline branch has to reset
		// it.
		activity.loading = true;
		if(!AndroidUtil.isNetworkAvailable()) {
			ToastUtils2.showToast(activity.getString(R.string.str_connectivity_failed));
			activity.loading = false;
			return;
		}
		activity.footerView.setTip(activity.getString(R.string.str_loading_more));
		// Incremented before the request: after a first load page is 1, so this call asks for page
		// 2.
		activity.page++;
		new TimeMessageLoader(activity, activity.type, activity.handler9, activity.page, true).loadTimeMessages();
	}
	
	// Appends a further page; the footer goes once a page comes back short.
	static void appendMessages(ShiBaoActivity activity, List list) {
		if(activity.messageGroups == null) {
			activity.messageGroups = new ArrayList<List<MessageBean>>();
		}
		activity.messageGroups.addAll(list);
		if(activity.adapter != null) {
			activity.adapter.setGroups(activity.messageGroups);
			activity.adapter.notifyDataSetChanged();
		}
		// For example, with pageSize3 2, a page of 2 groups keeps the footer with the load-more
		// tip, and a page of 1 group removes it.
		if(list.size() >= activity.pageSize3) {
			activity.footerView.setTip(activity.getString(R.string.str_click_to_load_more));
		} else {
			// A later refresh through showMessages adds the footer back.
			activity.lvMessage.removeFooterView(activity.footerView);
		}
		list.clear();
	}
	
	@Override
	protected final int getLayoutId() {
		return R.layout.activity_shibao;
	}
	
	@Override
	protected final void initListeners() {
	}
	
	@Override
	protected final void handleMessageEvent(MessageEvent event) {

	}
	
}
