/*
 * Shows the progress records of one task. The TaskInfo from the "key_entity" extra supplies an
 * instance id, and a ProgressLoader fetches the records with the activity's handler.
 * showProgressList sorts a received list with TaskProCommonComparator and gives it to the adapter.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.ProgressAdapter;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.entity.ecological.TaskProCommonComparator;
import com.rk.android.qingxu.request2.ProgressLoader;

import java.util.Collections;
import java.util.List;

public class ProgressActivity extends RKBaseActivity implements
		SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {

	private ListView listView;
	ProgressAdapter adapter;
	private Handler handler;
	private TaskInfo task;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_progress);
		listView = (ListView) findViewById(R.id.listview);
		handler = new ProgressHandler(this);

		adapter = new ProgressAdapter(this, this);
		listView.setAdapter(adapter);
		task = (TaskInfo)getIntent().getSerializableExtra("key_entity");
		// The extra must be present; when the instance id is empty no load starts and the list
		// stays blank.
		if (!TextUtils.isEmpty(task.getInstanceId())) {
			ProgressLoader loader = new ProgressLoader(this, handler,
					task.getInstanceId());
			loader.loadProgress();
		}
	}

	@Override
	public final void finishWithSlideOut() {
		finish();
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}
	
	@Override
	public void onBackPressed() {
		finishWithSlideOut();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 排序并显示进度列表
	 */
	void showProgressList(List list) {
		// A null list is ignored. The list is sorted in place, so the caller's own list changes
		// order too.
		if (list != null) {
			Collections.sort(list, new TaskProCommonComparator());
			adapter.setProgressList(list);
		}
	}

	@Override
	public void onClick(View arg0) {
	}

	@Override
	public void onRefresh() {
	}


}
