/*
 * Opens a tapped MediaGridAdapter item according to its type. Type 1 starts ImagePagerActivity
 * over the adapter's paths, type 2 passes the path to MediaOpener.openVideoUri, and type 3 starts
 * AudioActivity in playback mode. It reads the adapter's activity and mediaList fields directly,
 * so those fields must stay reachable from this package.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.content.Intent;
import android.view.View;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.OperMedia;
import com.rk.android.qingxu.sound_recorder.AudioActivity;
import com.rk.android.qingxu.ui.service.environment.ImagePagerActivity;
import com.rk.android.qingxu.util.MediaOpener;

import java.util.ArrayList;

/**
 * 点击回复媒体文件(查看、播放等)
 */
final class MediaClickListener implements View.OnClickListener {

	final MediaGridAdapter adapter;
	final OperMedia media;

	MediaClickListener(MediaGridAdapter adapter, OperMedia media) {
		this.adapter = adapter;
		this.media = media;
	}

	@Override
	public void onClick(View v) {
		if (media.getType() == 1) {
			ArrayList<String> imgUrls = new ArrayList<String>();
			// Collects the path of every item in the grid, whatever its type, so an index here
			// equals the item's grid position.
			for (int i = 0; i < adapter.mediaList.size(); i++) {
				imgUrls.add(adapter.mediaList.get(i).getFilePath());
			}
			Intent intent2 = new Intent();
			intent2.setClass(adapter.activity, ImagePagerActivity.class);
			intent2.putExtra("image_urls", imgUrls);
			// There is no break, so with duplicate paths the last match sets image_index; with no
			// match the extra is left out.
			for (int i = 0; i < imgUrls.size(); i++) {
				if (media.getFilePath().equals(imgUrls.get(i))) {
					intent2.putExtra("image_index", i);
				}
			}
			adapter.activity.startActivity(intent2);
			adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
		} else if (media.getType() == 2) {
			MediaOpener.openVideoUri(adapter.activity, media.getFilePath());
		} else if (media.getType() == 3) {
			Intent intent = new Intent(adapter.activity, AudioActivity.class);
			intent.putExtra("type", AudioActivity.TYPE_PLAYBACK);
			intent.putExtra("path", media.getFilePath());
			adapter.activity.startActivity(intent);
			adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
		}
	}
	
}
