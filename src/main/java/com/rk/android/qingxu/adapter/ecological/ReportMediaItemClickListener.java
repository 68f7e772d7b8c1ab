/*
 * Opens a tapped report attachment by type. Type 0 starts ImagePagerActivity over all type-0 paths
 * in mediaList, type 1 goes to MediaOpener.openVideoUri, and type 2 goes to openAudioUri. The
 * clicked item comes from the provider's data list at the tapped position. The pager's paths come
 * from mediaList and the activity from TaskNewAdapter.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.Report_media;
import com.rk.android.qingxu.ui.service.environment.ImagePagerActivity;
import com.rk.android.qingxu.util.MediaOpener;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交回复点击多媒体文件(查看、播放等)
 */
final class ReportMediaItemClickListener implements AdapterView.OnItemClickListener {

	final TaskNewAdapter adapter;
	final ReportMediaAdapter provider;
	final List mediaList;
	
	ReportMediaItemClickListener(TaskNewAdapter adapter, ReportMediaAdapter provider, List mediaList) {
		this.adapter = adapter;
		this.provider = provider;
		this.mediaList = mediaList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Report_media media = (Report_media) provider.getDataList().get(position);
		if (media.getType() == 0) {
			ArrayList<String> imgUrls = new ArrayList<String>();
			// Only images are collected, so image_index counts among images. For example, items
			// [image, video, image] give the third item index 1.
			for (int i = 0; i < mediaList.size(); i++) {
				if (((Report_media) mediaList.get(i)).getType() == 0) {
					imgUrls.add(((Report_media) mediaList.get(i)).getPath());
				}
			}
			Intent intent = new Intent();
			intent.setClass(adapter.activity, ImagePagerActivity.class);
			intent.putExtra("image_urls", imgUrls);
			// Without a break the last equal path wins; if none matches, no index is sent.
			for (int i = 0; i < imgUrls.size(); i++) {
				if (media.getPath().equals(imgUrls.get(i))) {
					intent.putExtra("image_index", i);
				}
			}
			adapter.activity.startActivity(intent);
			adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
		} else if (media.getType() == 1) {
			MediaOpener.openVideoUri(adapter.activity, media.getPath());
		} else if (media.getType() == 2) {
			MediaOpener.openAudioUri(adapter.activity, media.getPath());
		}
	}

}
