/*
 * Opens the tapped entry in PolluationActivity's media list according to its type. Images (0) open
 * ImagePagerActivity over every image in the list, videos (1) go to MediaOpener, and audio (2)
 * opens AudioActivity in playback mode. Any other type does nothing.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.Report_media;
import com.rk.android.qingxu.sound_recorder.AudioActivity;
import com.rk.android.qingxu.util.MediaOpener;

import java.util.ArrayList;

final class PolluationItemClickListener implements AdapterView.OnItemClickListener {
	final PolluationActivity activity;

	PolluationItemClickListener(PolluationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final Report_media rm = activity.mediaAdapter.getDataList().get(position); // 选择的多媒体实体
		if (rm.getType() == 0) { // 图片
			// 获取图片路径
			final ArrayList<String> imageUrls = new ArrayList<>();
			// Only type-0 items are collected, so the pager index counts images only, not all
			// media.
			for (int i = 0; i < activity.mediaAdapter.getDataList().size(); i++) {
				if (activity.mediaAdapter.getDataList().get(i).getType() == 0)
					imageUrls.add(activity.mediaAdapter.getDataList().get(i).getPath());
			}
			// 并打开图片预览器
			final Intent intent = new Intent();
			intent.setClass(activity, ImagePagerActivity.class);
			intent.putExtra("image_urls", imageUrls);
			// The start index is matched by path. For [image A, video, image B], tapping B gives
			// imageUrls [A, B] and image_index 1. If paths repeat, the last match wins.
			for (int i = 0; i < imageUrls.size(); i++)
				if (rm.getPath().equals(imageUrls.get(i)))
					intent.putExtra("image_index", i);
			activity.startActivity(intent);
			// The new screen slides in with right_in while this one stays put with no_move.
			activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
		} else if (rm.getType() == 1) { // 视频
			MediaOpener.openVideoUri(activity, rm.getPath());
		} else if (rm.getType() == 2) { // 音频
			// 打开播放音频界面
			final Intent intent = new Intent(activity, AudioActivity.class);
			intent.putExtra("type", AudioActivity.TYPE_PLAYBACK);
			intent.putExtra("path", rm.getPath());
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
		}
	}
}
