/*
 * Starts video playback for a clicked row. The video's index code goes as "video_code" and its
 * name as "video_name", and the slide-in transition follows.
 */
package com.rk.android.qingxu.adapter;

import android.content.Intent;
import android.view.View;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.service.unifiedvideo.entity.UnifiedVideoInfo;
import com.rk.android.qingxu.ui.service.unifiedvideo.VideoPlayActivity;

final class UnifiedVideoClickListener implements View.OnClickListener {
    final UnifiedVideoAdapter adapter;
    final UnifiedVideoInfo video;

    UnifiedVideoClickListener(UnifiedVideoAdapter adapter, UnifiedVideoInfo video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.activity, VideoPlayActivity.class);
        intent.putExtra("video_code", video.getIndexcode());
        intent.putExtra("video_name", video.getNAME());
        adapter.activity.startActivity(intent);
        // This is called right after startActivity so that the right_in/no_move animation applies
        // to this launch.
        adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }
}
