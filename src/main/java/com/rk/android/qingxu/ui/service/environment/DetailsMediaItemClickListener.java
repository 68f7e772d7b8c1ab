/*
 * Opens a tapped media item from DetailsActivity's media list according to its type. Images open
 * ImagesActivity across all images in the list, starting at the tapped one. Videos and audio are
 * passed to MediaOpener by path.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rk.android.qingxu.entity.ImageAttr;
import com.rk.android.qingxu.entity.ecological.Report_media;
import com.rk.android.qingxu.ui.ImagesActivity;
import com.rk.android.qingxu.util.MediaOpener;

import java.util.ArrayList;

final class DetailsMediaItemClickListener implements AdapterView.OnItemClickListener {
    final DetailsActivity activity;

    DetailsMediaItemClickListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 当前选中的媒体文件
        Report_media showMedia = (Report_media) activity.mediaListAdapter.getItem(position);
        if (showMedia.getType() == 0) {// 图片类型
            ArrayList<ImageAttr> list = new ArrayList<>();
            ArrayList<String> paths = new ArrayList<>();
            int curPosition = 0;
            // Only type-0 items are collected, so positions here count images alone. For example,
            // [video, image A, image B] gives the list [A, B].
            for (int i = 0; i < activity.mediaListAdapter.getDataList().size(); i++) {
                if (activity.mediaListAdapter.getDataList().get(i).getType() == 0) {
                    ImageAttr imageAttr = new ImageAttr(activity.mediaListAdapter.getDataList().get(i).getPath());
                    list.add(imageAttr);
                    paths.add(activity.mediaListAdapter.getDataList().get(i).getPath());
                }
            }
            Intent intent = new Intent();
            intent.putExtra("image_attr", list);
            // The loop does not stop at a match, so with duplicate paths the last match sets
            // cur_position; with no match the extra is not added. Tapping B in the example above
            // gives cur_position 1.
            for (int i = 0; i < paths.size(); i++) {
                if (showMedia.getPath().equals(paths.get(i))) {
                    curPosition = i; // 在图片集合中找到当前显示的图片
                    intent.putExtra("cur_position", curPosition);
                }
            }
            activity.launchIntent(ImagesActivity.class, intent);
        } else if (showMedia.getType() == 1) {// 视频类型
            MediaOpener.openVideoUri(activity, showMedia.getPath());
        } else if (showMedia.getType() == 2) {// 音频类型
            MediaOpener.openAudioFile(activity, showMedia.getPath());
        }
    }
}
