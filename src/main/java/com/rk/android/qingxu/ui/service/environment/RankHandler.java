/*
 * Handles RankActivity's load and selection messages. Codes 10032/10033 end the parameter-list
 * load with and without data, 6001/6002 end the rank-data load, and 10026 applies a newly chosen
 * ParamInfo.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.rk.android.qingxu.entity.ecological.ParamInfo;

import java.util.List;
import java.util.Map;

final class RankHandler extends Handler {
	final RankActivity activity;

	RankHandler(RankActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 10032) {
			RankActivity.hideLoading(activity);
			RankActivity.showParams(activity, (List) msg.obj);
		} else if (msg.what == 10033) {
			RankActivity.hideLoading(activity);
		} else if (msg.what == 6001) {
			// 加载完成
			activity.isLoading = true;
			RankActivity.hideLoading(activity);
			RankActivity.showRankMap(activity, (Map) msg.obj);
		} else if (msg.what == 6002) {
			// 加载失败
			activity.isLoading = false;
			RankActivity.hideLoading(activity);
		} else if (msg.what == 10026) {
			// 正在执行加载，请稍等再切换参数
			if (activity.titleProgress.getVisibility() == View.VISIBLE)
				return;
			activity.selectedParam = (ParamInfo) msg.obj;
			RankActivity.updateSelectedParam(activity);
			// 如果源数据已经加载完成
			if (activity.isLoading)
				activity.showRankList();
			else // 否则重新加载
				activity.reloadRankData();
		}
	}
}
