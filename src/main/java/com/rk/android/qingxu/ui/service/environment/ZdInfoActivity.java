/*
 * Shows a pull-to-refresh list of 重点源 entries below a ZdInfoHeaderView, with paging thresholds
 * that assume 15 entries per page. Pulling down calls refresh, which resets pageIndex to 1, and
 * pulling up calls loadMore, which advances it; both start a ZdInfoTask that is handed the
 * activity's handler. The static showFirstPage and appendPage apply a returned page to the shared
 * entities list and adapter and switch the list between pull-down only and both directions. The
 * public static instance and getHandler let other screens post to this one while it is alive.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.ZdInfoAdapter;
import com.rk.android.qingxu.entity.ecological.ZdInfo;
import com.rk.android.qingxu.request2.ZdInfoTask;
import com.rk.android.qingxu.ui.view.ZdInfoHeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 重点源信息首页
 */
public class ZdInfoActivity extends RKBaseActivity implements View.OnClickListener {

	/** 可供其他类直接調用Activity中的方法 */
	public static ZdInfoActivity instance;

	PullToRefreshListView listView; // 列表控件

	List<ZdInfo> entities; // 列表数据
	ZdInfoAdapter adapter; // 适配器

	/**
	 * loadMore increments this before requesting, and appendPage rolls it back when that page
	 * comes back empty, so it matches the last page actually shown.
	 */
	int pageIndex = 1; // 当前页码

	/**
	 * Set in onCreate and set to null in onDestroy; refresh and loadMore check it for null before
	 * posting 6002.
	 */
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setStatusBarRes(R.color.common_title_color);
		setContentView(R.layout.zd_info);

		instance = this;

		setupGestures();

		// 初始化消息处理器
		handler = new ZdInfoMessageHandler(this);

		// 初始化返回按钮
		((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);

		RelativeLayout rlOperate = (RelativeLayout) findViewById(R.id.rlOperate);
		rlOperate.setVisibility(View.VISIBLE);
		rlOperate.setOnClickListener(this);

		// 标题
		((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.str_zd_info));
		// 操作图标
		((ImageView) findViewById(R.id.ivOperate)).setImageResource(R.drawable.search_w);

		listView = (PullToRefreshListView) findViewById(R.id.listView);
		// Only pull-down works until a full page arrives; showFirstPage and appendPage switch to
		// BOTH to allow pull-up loading.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new RefreshListener());

		// 在 ListView 中添加头部布局
		ListView lv = listView.getRefreshableView();

		// The header is added before setAdapter, the order older ListView versions require.
		lv.addHeaderView(new ZdInfoHeaderView(this));

		entities = new ArrayList<ZdInfo>();
		// The adapter is built on this same list; showFirstPage and appendPage change it in place
		// and hand it to setInfos again.
		adapter = new ZdInfoAdapter(this, entities);
		listView.setAdapter(adapter);

		listView.setRefreshing();
	}

	/**
	 * 获取消息处理器
	 * 
	 * @return 消息处理器
	 */
	public final Handler getHandler() {
		return handler;
	}

	/**
	 * 关闭当前界面
	 */
	@Override
	public final void finishWithSlideOut() {
		// overridePendingTransition comes right after finish so the right_out exit animation
		// replaces the default one.
		finish();
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlBack: // 返回
			finishWithSlideOut();
			break;
		case R.id.rlOperate: // 查询
			Intent intent = new Intent(this, ZdInfoSearchActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.fade_in, R.anim.no_move);

			break;

		default:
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

		// With instance cleared, ZdInfoDetailActivity.onSaveSuccess stops posting to this
		// destroyed screen, and with handler cleared, refresh and loadMore skip their 6002
		// message.
		handler = null;
		instance = null;
	}

	/**
	 * 结束列表的刷新状态
	 */
	static void completeRefresh(ZdInfoActivity activity) {
		if (activity.listView != null) {
			activity.listView.onRefreshComplete();
		}
	}

	/**
	 * 显示第一页数据
	 */
	static void showFirstPage(ZdInfoActivity activity, List<ZdInfo> list) {
		// A null or empty result leaves the current entries, page and mode untouched.
		if (list == null || list.size() == 0) {
			return;
		}

		// Resetting to 1 makes the next loadMore ask for page 2; with fewer than 15 entries the
		// mode is left as it was.
		activity.pageIndex = 1;
		activity.listView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
		activity.listView.setVisibility(View.VISIBLE);

		if (activity.entities == null) {
			activity.entities = new ArrayList<ZdInfo>();
		}
		activity.entities.clear();
		activity.entities.addAll(list);
		// The caller's list is emptied after copying, so its contents are not available to it
		// afterwards.
		list.clear();

		if (activity.adapter != null) {
			activity.adapter.setInfos(activity.entities);
			activity.adapter.notifyDataSetChanged();
		}

		// 满一页时允许上拉加载更多
		if (activity.entities.size() >= 15) {
			activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
		}
	}

	/**
	 * 上拉加载更多
	 */
	static void loadMore(ZdInfoActivity activity) {
		if (!AndroidUtil.isNetworkAvailable()) {
			ToastUtils2.showToastText(activity.getString(R.string.str_connectivity_failed));
			if (activity.handler != null) {
				// 6002 ends the pull's refreshing state, as for a pull-down without network.
				activity.handler.sendEmptyMessage(6002);
			}
			return;
		}

		// Incremented before the request: if page 3 is asked for and comes back empty, appendPage
		// brings it back to 2.
		activity.pageIndex++;

		// The last argument is true here and false in refresh; the page number and this flag are
		// the only differences between the two requests.
		new ZdInfoTask(activity, activity.handler, activity.pageIndex, true).load();
	}

	/**
	 * 追加下一页数据
	 */
	static void appendPage(ZdInfoActivity activity, List<ZdInfo> list) {
		if (list == null || list.size() == 0) {
			// 没有更多数据，回退页码
			if (activity.pageIndex > 1) {
				activity.pageIndex--;
			}
			// Turning pull-up off stops further load-more requests until a new full page switches
			// it back on.
			activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			return;
		}

		if (activity.entities == null) {
			activity.entities = new ArrayList<ZdInfo>();
		}
		activity.entities.addAll(list);
		list.clear();

		if (activity.adapter != null) {
			activity.adapter.setInfos(activity.entities);
			activity.adapter.notifyDataSetChanged();
		}

		// Pull-up stays on only while every page so far was full: after page 2, 30 or more entries
		// keep BOTH, while 22 (15 plus 7) means the last page was short and pull-up is turned off.
		if (activity.entities.size() >= activity.pageIndex * 15) {
			activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
			return;
		}
		activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
	}

	/**
	 * 下拉刷新
	 */
	static void refresh(ZdInfoActivity activity) {
		if (!AndroidUtil.isNetworkAvailable()) {
			ToastUtils2.showToastText(activity.getString(R.string.str_connectivity_failed));
			if (activity.handler != null) {
				// Same 6002 message as in loadMore, built as a Message instead of sent with
				// sendEmptyMessage.
				Message msg = new Message();
				msg.what = 6002;
				activity.handler.sendMessage(msg);
			}

			return;
		}

		activity.pageIndex = 1;

		new ZdInfoTask(activity, activity.handler, activity.pageIndex, false).load();
	}

	/**
	 * 刷新行为监听器实现类
	 */
	private final class RefreshListener implements PullToRefreshBase.OnPullToRefreshListener<ListView> {

		@Override
		public final void onPullDownToRefresh() { // 下拉刷新
			refresh(ZdInfoActivity.this);
		}

		@Override
		public final void onPullUpToRefresh() { // 上拉加载更多
			loadMore(ZdInfoActivity.this);
		}

	}

}
